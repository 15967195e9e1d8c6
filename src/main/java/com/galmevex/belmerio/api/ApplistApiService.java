package com.galmevex.belmerio.api;

import com.galmevex.belmerio.bean.AppListBeanNew;
import com.galmevex.belmerio.bean.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *  首页应用列表、反馈
 */

public interface ApplistApiService {

    /**
     * 反馈
     * @param uid token uid
     */
    @FormUrlEncoded
    @POST("index.php?g=api&m=member&a=feedback")
    Observable<Result> feedback(@Field("uid") String uid, @Field("token") String token, @Field("content") String content);

    /**
     * 获取首页列表
     */
    @FormUrlEncoded
    @POST("index.php?g=api&m=app&a=applist")
    Observable<Result<List<AppListBeanNew>>> getApplist(@Field("token") String token);
}
