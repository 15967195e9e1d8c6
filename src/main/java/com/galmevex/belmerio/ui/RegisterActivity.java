/*
 * Runs the registration screen, where a phone number, an SMS code, a password and a company name
 * are sent to LoginApiService.register. The code label checks the phone, calls getCode and makes
 * itself unclickable; getCodeSuccess then starts a 60-second countdown on the label, and
 * getCodeError or the end of the countdown makes it clickable again. The confirm button checks the
 * fields in order and calls register, which shows a progress dialog and finishes the screen on
 * code "1". A protocol link opens the agreement page in BrowserActivity.
 */
package com.galmevex.belmerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmevex.belmerio.R;
import com.galmevex.belmerio.api.LoginApiService;
import com.galmevex.belmerio.base.BaseActivity;
import com.galmevex.belmerio.bean.Result;
import com.galmevex.belmerio.net.NetWorkManager;
import com.galmevex.belmerio.ui.browser.BrowserActivity;
import com.galmevex.belmerio.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_protocol)
    TextView btnProtocol;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regisger);
        ButterKnife.bind(this);
        setClick();
    }

    /**
     * Title and toolbar are handed to BaseActivity through these overrides; the toolbar field is
     * filled only once bind has run in onCreate.
     */
    @Override
    protected String getToolbartitle() {
        return "注册";
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    private void setClick() {
        txtCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = etNumber.getText().toString();
                if (TextUtils.isDigitsOnly(mobile) && mobile.length() == 11) {
                    getCode(mobile);
                    // The label is disabled as soon as a request goes out, so repeated taps cannot
                    // send more requests; getCodeError or the countdown's onFinish enables it
                    // again.
                    txtCode.setClickable(false);
                } else {
                    ToastUtils.showShortToast("请输入正确的手机号");
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = etNumber.getText().toString();
                // Checks run in order (phone, then code, then password), and the first failure
                // shows its toast and stops; the company field is never checked and may be sent
                // empty.
                if (TextUtils.isDigitsOnly(mobile) && mobile.length() == 11) {
                    String code = etCode.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShortToast("请输入验证码");
                    } else {
                        String pwd2 = etPwd2.getText().toString();
                        if (TextUtils.isEmpty(pwd2)) {
                            ToastUtils.showShortToast("请输入密码");
                        } else {
                            String company = etCompany.getText().toString();
                            register(mobile, code, pwd2, company);
                        }
                    }
                } else {
                    ToastUtils.showShortToast("请输入正确的手机号");
                }
            }
        });
        btnProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, BrowserActivity.class);
                intent.putExtra("url", "https://api.example/index.php?g=opinion&m=index&a=Agreement");
                startActivity(intent);
            }
        });

    }

    /**
     * count is the number shown on the label; cdt holds the timer from the latest successful code
     * request so onDestroy can cancel it.
     */
    private int count;
    private CountDownTimer cdt;

    private void getCodeSuccess() {
        count = 60;
        txtCode.setText(count + "s");
        // 60 × 1000 = 60000 ms with 1000 ms ticks; the label is taken from count, decremented on
        // each tick, not from the milliseconds left.
        cdt = new CountDownTimer(count * 1000, 1000) {
            @Override
            public void onTick(long l) {
                count--;
                txtCode.setText(count + "s");
            }

            @Override
            public void onFinish() {
                // When the timer ends, the label text returns and the label can be tapped again.
                txtCode.setText("获取验证码");
                txtCode.setClickable(true);
            }
        };
        cdt.start();
    }

    @Override
    protected void onDestroy() {
        // A countdown still running must not outlive the screen.
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }

    /**
     * Re-enables the code label so the user can retry after a server refusal or a network error.
     */
    private void getCodeError(String msg) {
        ToastUtils.showLongToast(msg);
        txtCode.setClickable(true);
    }

    private void getCode(String mobile) {
        NetWorkManager.getRetrofit().create(LoginApiService.class).getRegisterCode(mobile)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Result result) {
                        // Only code "1" starts the countdown; any other code shows the server
                        // message.
                        if ("1".equals(result.code)) {
                            getCodeSuccess();
                        } else {
                            getCodeError(result.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getCodeError("获取验证码失败！");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Closing the screen returns to the one that opened it, where the user signs in with the new
     * account.
     */
    private void registerSuccess() {
        ToastUtils.showLongToast("注册成功，请重新登陆");
        finish();
    }

    private void registerError(String msg) {
        ToastUtils.showShortToast(msg);
    }

    private void register(String mobile, String code, String pass, String company) {
        NetWorkManager.getRetrofit().create(LoginApiService.class).register(mobile, code, pass, company)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        showProgressDialog("注册中...", true);
                    }

                    @Override
                    public void onNext(@NonNull Result result) {
                        if ("1".equals(result.code)) {
                            registerSuccess();
                        } else {
                            registerError(result.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only one of onError and onComplete ends a stream, so the progress dialog
                        // is closed on both paths.
                        registerError("注册失败");
                        cancelProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelProgressDialog();
                    }
                });
    }

}
