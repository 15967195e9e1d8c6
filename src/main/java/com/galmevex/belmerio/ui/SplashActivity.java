/*
 * Shows a full-screen splash for a fixed 3 seconds, after which goToActivity opens MainActivity
 * when the current user has a token and LoginActivity otherwise. While the timer runs, getSplash
 * asks SplashApiService for splash entries, and onSuccess shows the first entry's image. If that
 * entry also has a URL, tapping the image skips the wait, records the click and opens the URL in
 * BrowserActivity above the next screen. The timer moves on whether or not the request succeeds.
 */
package com.galmevex.belmerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galmevex.belmerio.App;
import com.galmevex.belmerio.R;
import com.galmevex.belmerio.StatisticsService;
import com.galmevex.belmerio.api.SplashApiService;
import com.galmevex.belmerio.base.BaseActivity;
import com.galmevex.belmerio.bean.Result;
import com.galmevex.belmerio.bean.SplashBean;
import com.galmevex.belmerio.net.NetWorkManager;
import com.galmevex.belmerio.ui.browser.BrowserActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity {

    @BindView(R.id.img_splash)
    ImageView imgSplash;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The timer starts before the request, so a slow or failed request never delays leaving
        // the splash.
        mCountDownTimer.start();
        getSplash();
    }

    private void goToActivity() {
        // A null or empty token sends the user to sign in; any other token goes straight to the
        // home screen.
        if (!TextUtils.isEmpty(App.getInstance().getCurrentUser().token)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }


    /**
     * Ticks do nothing; only onFinish, after 3000 ms, matters.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            goToActivity();
        }
    };

    @Override
    protected void onDestroy() {
        // Leaving the splash (Back) before the timer ends must not open the next screen.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    private void onSuccess(final SplashBean bean) {
        // With no image URL, the default splash stays and no click handler is added.
        if (!TextUtils.isEmpty(bean.thumb)) {
            Glide.with(this).load(bean.thumb).into(imgSplash);
            if (!TextUtils.isEmpty(bean.url)) {
                imgSplash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling stops onFinish from calling goToActivity a second time.
                        mCountDownTimer.cancel();
                        StatisticsService.getInstance().clickNews(bean.ad_id);
                        // The next screen is started first and the browser after it, so the
                        // browser sits on top and Back from it lands on the home or sign-in
                        // screen.
                        goToActivity();
                        Intent intent = new Intent(SplashActivity.this, BrowserActivity.class);
                        intent.putExtra("url", bean.url);
                        startActivity(intent);
                    }
                });
            }
        }
    }


    private void getSplash() {
        NetWorkManager.getRetrofit().create(SplashApiService.class).getSplash()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<SplashBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Result<List<SplashBean>> listResult) {
                        if ("1".equals(listResult.code)) {
                            // Only the first entry is used; an empty list or another code leaves
                            // the splash unchanged.
                            if (listResult.data.size() > 0) {
                                onSuccess(listResult.data.get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only logged; the timer still leads on to the next screen.
                        Log.i("splash", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
