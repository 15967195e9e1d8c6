/*
 * Reports a news click to the server in the background. clickNews reads the current user from App,
 * builds the statistics API from the shared Retrofit and subscribes on the IO scheduler, so the
 * caller returns at once and nothing waits for the reply. getInstance creates one instance on
 * first call and hands it out afterwards.
 */
package com.galmevex.belmerio;

import android.util.Log;

import com.galmevex.belmerio.api.StatisticsApiService;
import com.galmevex.belmerio.bean.Result;
import com.galmevex.belmerio.bean.User;
import com.galmevex.belmerio.net.NetWorkManager;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 统计：把点击报给服务器，带上当前用户的 uid 和 token
 */
public class StatisticsService {
    private static StatisticsService instance;

    private StatisticsService() {
    }

    public static StatisticsService getInstance() {
        if (instance == null) {
            instance = new StatisticsService();
        }
        return instance;
    }

    public void clickNews(String nid) {
        // A current user must exist, because its uid and token are read here without a check.
        User user = App.getInstance().getCurrentUser();
        NetWorkManager.getRetrofit().create(StatisticsApiService.class).clickNews(nid, user.uid, user.token)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Result result) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.i("statistics", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
