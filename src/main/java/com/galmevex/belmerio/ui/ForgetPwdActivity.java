/*
 * Resets a forgotten password using a verification code requested for a phone number. Tapping
 * txtCode with an 11-digit number calls getCode and disables txtCode. A successful request starts
 * a 60-second countdown shown in the label and re-enables it at the end; a failed one re-enables
 * it at once. The confirm button validates phone, code and password, then resetPwd sends all
 * three; code "1" toasts and closes the screen, otherwise the server's message is shown. count and
 * cdt are shared by getCodeSuccess, the timer callbacks and onDestroy.
 */
package com.galmevex.belmerio.ui;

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
import com.galmevex.belmerio.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    /**
     * Seconds left in the countdown shown on txtCode. Set to 60 in getCodeSuccess and lowered once
     * per timer tick.
     */
    private int count;
    /**
     * The running countdown. It stays null until the first successful code request, which is why
     * onDestroy checks it before cancelling.
     */
    private CountDownTimer cdt;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        setClick();
    }


    private void setClick(){
        txtCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etNumber.getText().toString();
                // TextUtils.isDigitsOnly returns true for an empty string, so the length check is
                // what rejects empty input. A 5-digit "12345" passes the digit test but fails at
                // length 5.
                if(TextUtils.isDigitsOnly(phone) && phone.length() ==  11){
                    getCode(phone);
                    // The label is disabled as soon as the request is sent, to block repeated
                    // requests. It stays disabled until the countdown's onFinish or getCodeError
                    // re-enables it.
                    txtCode.setClickable(false);
                }else{
                    ToastUtils.showShortToast("请输入正确的手机号");
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etNumber.getText().toString();
                // The confirm path repeats the phone check on its own, so it does not depend on a
                // code having been requested in this session.
                if(TextUtils.isDigitsOnly(phone) && phone.length() ==  11){
                    String code = etCode.getText().toString();
                    if(TextUtils.isEmpty(code)){
                        ToastUtils.showShortToast("请输入验证码");
                        return;
                    }
                    String pwd = etPwd2.getText().toString();
                    if(TextUtils.isEmpty(pwd)){
                        ToastUtils.showShortToast("请输入密码");
                        return;
                    }
                    resetPwd(phone,code,pwd);
                }else{
                    ToastUtils.showShortToast("请输入正确的手机号");
                }
            }
        });
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected String getToolbartitle() {
        return "忘记密码";
    }

    private void getCodeSuccess(){
        count = 60;
        txtCode.setText(count+"s");
        // The timer runs for count*1000 = 60000 ms with a tick every 1000 ms.
        cdt = new CountDownTimer(count*1000,1000) {
            @Override public void onTick(long millisUntilFinished) {
                // The label is built from count rather than millisUntilFinished, so it shows how
                // many ticks have arrived, counting down from 60s.
                count --;
                txtCode.setText(count+"s");
            }
            // Restores the request label and makes it tappable again, allowing a new code request.
            @Override public void onFinish() {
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

    private void getCodeError(String msg){
        ToastUtils.showLongToast(msg);
        // Re-enabling here lets the user retry at once, since no countdown was started.
        txtCode.setClickable(true);
    }

    private void getCode(String mobile){
        NetWorkManager.getRetrofit().create(LoginApiService.class)
                .getCode(mobile)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Result result) {
                        // Only code "1" starts the countdown. Any other code re-enables the label
                        // and shows the server's message.
                        if("1".equals(result.code)){
                            getCodeSuccess();
                        }else{
                            getCodeError(result.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request gets fixed text, because there is no server message to
                        // show.
                        getCodeError("获取验证码失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resetSuccess(){
        ToastUtils.showLongToast("找回密码成功，请重新登陆");
        // Closing this screen returns the user to whichever activity started it, where they are
        // told to log in again.
        finish();
    }

    private void resetError(String msg){
        ToastUtils.showShortToast(msg);
    }

    private void resetPwd(String mobile,String code,String password){
        NetWorkManager.getRetrofit().create(LoginApiService.class)
                .resetPwd(mobile,code,password)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        showProgressDialog("正在修改密码",true);
                    }

                    @Override
                    public void onNext(@NonNull Result result) {
                        if("1".equals(result.code)){
                            resetSuccess();
                        }else{
                            // A failing code shows the server's msg. The progress dialog is still
                            // dismissed by onComplete after this.
                            resetError(result.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // onComplete is skipped after onError, so the dialog is cancelled on this
                        // path.
                        resetError("找回密码失败");
                        cancelProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelProgressDialog();
                    }
                });
    }
}
