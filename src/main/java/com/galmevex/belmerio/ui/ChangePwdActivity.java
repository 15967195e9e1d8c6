/*
 * Lets a logged-in user change their password. The confirm button checks three fields, then
 * changePwd sends the current user's token with the old and new passwords through LoginApiService.
 * The request runs on the io scheduler, is observed on the main thread and is bound to the
 * activity lifecycle. A progress dialog is shown on subscribe and dismissed on error or
 * completion. A result code of "1" clears the stored user and restarts at LoginActivity; any other
 * code, or a failed request, shows a fixed failure toast.
 */
package com.galmevex.belmerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmevex.belmerio.App;
import com.galmevex.belmerio.R;
import com.galmevex.belmerio.api.LoginApiService;
import com.galmevex.belmerio.base.BaseActivity;
import com.galmevex.belmerio.bean.Result;
import com.galmevex.belmerio.net.NetWorkManager;
import com.galmevex.belmerio.utils.ActivityManager;
import com.galmevex.belmerio.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String old = etOldPwd.getText().toString();
                // Checks run in a fixed order: old password present, then new password present,
                // then the two new fields equal. The first failing check toasts and returns, so
                // only one message appears. With old "a", new "b" and confirm "", the first two
                // checks pass and the equality check rejects it.
                if(TextUtils.isEmpty(old)){
                    ToastUtils.showShortToast("原密码不能为空！");
                    return;
                }
                String pwd1 = etPwd.getText().toString();
                String pwd2 = etPwd2.getText().toString();
                if(TextUtils.isEmpty(pwd1)){
                    ToastUtils.showLongToast("新密码不能为空！");
                    return;
                }
                if(!pwd1.equals(pwd2)){
                    ToastUtils.showLongToast("两次密码不一致，请重新输入");
                    return;
                }
                // The token is read from the current user held by App at the moment of the tap,
                // not cached in this activity.
                changePwd(App.getInstance().getCurrentUser().token,old,pwd1);
            }
        });
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected String getToolbartitle() {
        return "修改密码";
    }

    /**
     * The old session is dropped before anything else. ClearUser runs first, then
     * finishAllActivity, then LoginActivity starts. Because the login screen starts after the
     * finish call, it is not among the activities that call finishes.
     */
    private void onSuccess(String msg){
        ToastUtils.showLongToast(msg);
        App.getInstance().ClearUser();
        ActivityManager.getAppManager().finishAllActivity();
        startActivity(new Intent(this,LoginActivity.class));
    }

    private void onError(String msg){
        ToastUtils.showLongToast(msg);
    }



    private void changePwd(String token,String oldpwd,String newpwd){
        NetWorkManager.getRetrofit().create(LoginApiService.class)
                .changePwd(token,oldpwd,newpwd)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override public void onSubscribe(@NonNull Disposable d) {
                        showProgressDialog("正在修改",true);
                    }
                    @Override public void onNext(@NonNull Result result) {
                        // Comparing with "1".equals stays false rather than throwing when code is
                        // null. On success the server's msg is shown, but a failing code shows
                        // fixed text instead of result.msg.
                        if("1".equals(result.code)){
                            onSuccess(result.msg);
                        }else{
                            ChangePwdActivity.this.onError("修改密码失败！");
                        }

                    }
                    // RxJava does not call onComplete after onError, so this path has to dismiss
                    // the progress dialog itself.
                    @Override public void onError(@NonNull Throwable e) {
                        ChangePwdActivity.this.onError("修改密码失败！");
                        cancelProgressDialog();
                    }
                    @Override public void onComplete() {
                        cancelProgressDialog();
                    }
                });
    }
}
