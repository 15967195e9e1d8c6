/*
 * Sends feedback the user has typed. onCreateOptionsMenu adds a submit action that is always shown
 * in the toolbar. Its click reads the text field and, when the text is non-empty, calls feedBack.
 * feedBack posts the current user's uid, token and text through ApplistApiService.feedback, runs
 * on the io scheduler, observes on the main thread and is bound to the lifecycle. Code "1" toasts
 * success and closes the screen; any other code or a failure toasts a failure and keeps the screen
 * open so the text can be sent again.
 */
package com.galmevex.belmerio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmevex.belmerio.App;
import com.galmevex.belmerio.R;
import com.galmevex.belmerio.api.ApplistApiService;
import com.galmevex.belmerio.base.BaseActivity;
import com.galmevex.belmerio.bean.Result;
import com.galmevex.belmerio.net.NetWorkManager;
import com.galmevex.belmerio.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedActivity extends BaseActivity {

    @BindView(R.id.et_feed)
    EditText etFeed;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add("提交");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String content = etFeed.getText().toString();
                // Empty text sends nothing and shows no message, so a tap with an empty field does
                // nothing visible.
                if(!TextUtils.isEmpty(content)){
                    feedBack(content);
                }
                // Returning false marks the click as not consumed, so the menu's normal item
                // handling still runs after this listener.
                return false;
            }
        });
        // Returning true is what makes the menu, with its single submit item, display.
        return true;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected String getToolbartitle() {
        return "反馈";
    }


    private void onSuccess(){
        ToastUtils.showShortToast("反馈成功");
        finish();
    }

    private void error(){
        ToastUtils.showLongToast("反馈失败");
    }

    private void feedBack(String content){
        NetWorkManager.getRetrofit().create(ApplistApiService.class)
                .feedback(App.getInstance().getCurrentUser().uid,App.getInstance().getCurrentUser().token,content)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    // No progress indicator is shown while the request is in flight.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Result result) {
                        // A null code compares false here, so it takes the failure branch instead
                        // of throwing.
                        if("1".equals(result.code)){
                            onSuccess();
                        }else{
                            error();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
