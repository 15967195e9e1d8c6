/*
 * Replaces an initial password, using a token passed in the starting Intent rather than the
 * current user's. onClick validates two password fields and calls changePwd, which sends the token
 * and new password through LoginApiService.changeFirstPwd. The request runs on the io scheduler,
 * is observed on the main thread and is bound to the lifecycle, with a progress dialog from
 * subscribe until error or completion. Code "1" toasts the server message and closes the screen.
 * Other codes show the server's message, and a failed request shows fixed text.
 */
package com.galmevex.belmerio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

public class EditFirstPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    /**
     * Starts as an empty string and is overwritten in init from the "token" extra. getStringExtra
     * returns null when that extra is absent, so the value sent can be null.
     */
    private String token = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_first_pwd);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        token = getIntent().getStringExtra("token");
        btnConfirm.setOnClickListener(this);
    }


    private void onSuccess(String msg){
        ToastUtils.showLongToast(msg);
        finish();

    }

    private void onError(String msg){
        ToastUtils.showLongToast(msg);
    }



    @Override
    public void onClick(View v) {
        // The activity itself is the listener, and the id check limits the handling to the confirm
        // button, the only view init registers it on.
        if(v.getId() == R.id.btn_confirm){
            String pwd1 = etPwd.getText().toString();
            String pwd2 = etPwd2.getText().toString();
            if(TextUtils.isEmpty(pwd1)){
                ToastUtils.showLongToast("密码不能为空！");
                return;
            }
            // Runs only after pwd1 is known to be non-empty. An empty second field therefore fails
            // here as a mismatch, not as a missing value.
            if(!pwd1.equals(pwd2)){
                ToastUtils.showLongToast("两次密码不一致，请重新输入");
                return;
            }
            changePwd(token,pwd1);
        }
    }

    @Override
    protected String getToolbartitle() {
        return "修改初始密码";
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    private void changePwd(String token, String pwd){
        NetWorkManager.getRetrofit().create(LoginApiService.class)
                .changeFirstPwd(token,pwd)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override public void onSubscribe(@NonNull Disposable d) {
                        showProgressDialog("正在重置密码",true);
                    }
                    @Override public void onNext(@NonNull Result result) {
                        // Unlike the old-password screen, a failing code here shows the server's
                        // own msg rather than a fixed text.
                        if(result.code.equals("1")){
                            onSuccess(result.msg);
                        }else{
                            EditFirstPwdActivity.this.onError(result.msg);
                        }

                    }
                    // onComplete does not follow onError, so the dialog is cancelled here as well.
                    @Override public void onError(@NonNull Throwable e) {
                        EditFirstPwdActivity.this.onError("重置密码失败！");
                        cancelProgressDialog();
                    }
                    @Override public void onComplete() {
                        cancelProgressDialog();
                    }
                });
    }
}
