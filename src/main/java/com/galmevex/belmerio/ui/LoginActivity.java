/*
 * Shows the phone-and-password sign-in screen, with the phone field prefilled from ConfigSp. A
 * login tap validates the input in onClick, then login sends it through LoginApiService and
 * handles the Result on the main thread. Code "1" with isedit "1" goes to isEdit, any other code
 * "1" answer goes to loginSuccess, and any other code or a network error goes to loginError. Other
 * buttons open the forgot-password or register screen, or a dialog that copies a support id to the
 * clipboard. onActivityResult passes each result on to UMShareAPI.
 */
package com.galmevex.belmerio.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmevex.belmerio.App;
import com.galmevex.belmerio.R;
import com.galmevex.belmerio.api.LoginApiService;
import com.galmevex.belmerio.base.BaseActivity;
import com.galmevex.belmerio.bean.Result;
import com.galmevex.belmerio.bean.User;
import com.galmevex.belmerio.net.NetWorkManager;
import com.galmevex.belmerio.sp.ConfigSp;
import com.galmevex.belmerio.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these view fields, so they stay null until then.
     */
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_forget)
    TextView btnForget;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_iwant)
    TextView btnIwant;
    @BindView(R.id.btn_contact)
    TextView btnContact;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag exists only from API 23, so both window calls sit behind this
        // check; older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
        }
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout, and init uses them, so it comes last.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        btnLogin.setOnClickListener(this);
        btnForget.setOnClickListener(this);
        btnIwant.setOnClickListener(this);
        btnContact.setOnClickListener(this);

        // loginSuccess saves the typed phone after a successful sign-in, so the last number used
        // reappears here.
        etNumber.setText(ConfigSp.getInstance().getPhone());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String number = etNumber.getText().toString();
                // The phone must be exactly 11 digits: "1380013800" (10 digits) or "1380013800a"
                // shows the phone toast, and an empty field passes isDigitsOnly but fails the
                // length check.
                if (TextUtils.isDigitsOnly(number) && number.length() == 11) {
                    String pwd = etPwd.getText().toString();
                    // Only emptiness is checked for the password; any non-empty text is sent.
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.showShortToast("请输入密码");
                    } else {
                        login(number, pwd);
                    }
                } else {
                    ToastUtils.showShortToast("请输入正确的手机号");
                }
                break;
            case R.id.btn_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.btn_iwant:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_contact:
                // Copying puts the support id on the clipboard as plain text labelled "wx"; both
                // buttons dismiss the dialog first.
                new AlertDialog.Builder(this)
                        .setTitle("联系我们")
                        .setMessage("请添加微信客服与我们取得联系")
                        .setPositiveButton("复制微信号", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipboardManager clipManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("wx", "example_support");
                                clipManager.setPrimaryClip(clip);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Saves the nickname and the phone text as it stands in the field now, publishes the user on
     * App, opens the home screen and finishes so Back does not return to sign-in.
     */
    private void loginSuccess(User user) {
        ConfigSp.getInstance().setCurrentUser(user.getNicename());
        ConfigSp.getInstance().setPhone(etNumber.getText().toString());
        App.getInstance().setUser(user);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * The password field is cleared and the server token is handed to EditFirstPwdActivity as the
     * "token" extra; this screen is not finished, so it stays underneath.
     */
    private void isEdit(User user) {
        etPwd.setText("");
        Intent intent = new Intent(this, EditFirstPwdActivity.class);
        intent.putExtra("token", user.token);
        startActivity(intent);

    }

    /**
     * Shows the server or fallback message and recolours the forgot-password link with
     * R.color.blue2.
     */
    private void loginError(String msg) {
        ToastUtils.showLongToast(msg);
        btnForget.setTextColor(getResources().getColor(R.color.blue2));
    }

    /**
     * bindToLifecycle ties the request to this activity's lifecycle; the call runs on an io thread
     * and every callback arrives on the main thread, so the view methods can be called directly.
     */
    private void login(String mobile, String pwd) {
        NetWorkManager.getRetrofit().create(LoginApiService.class).login(mobile, pwd)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<User>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        showProgressDialog("正在登陆", true);
                    }

                    @Override
                    public void onNext(@NonNull Result<User> userResult) {
                        // Code "1" is success; isedit "1" on the returned user routes it to isEdit
                        // instead of loginSuccess.
                        if (userResult.code.equals("1")) {
                            if(userResult.data.isedit.equals("1")){
                                isEdit(userResult.data);
                            } else{
                                loginSuccess(userResult.data);
                            }
                        } else {
                            loginError(userResult.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only one of onError and onComplete ends a stream, so each path closes
                        // the progress dialog itself.
                        loginError("登陆失败！");
                        cancelProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelProgressDialog();
                    }
                });
    }

}
