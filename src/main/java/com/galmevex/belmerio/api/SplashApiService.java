package com.galmevex.belmerio.api;

import com.galmevex.belmerio.bean.Result;
import com.galmevex.belmerio.bean.SplashBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 *  获取启动页广告
 */

public interface SplashApiService {

    /**
     * 获取启动页背景，无token
     */
    @GET("index.php?g=api&m=app&a=splash")
    Observable<Result<List<SplashBean>>> getSplash();
}
