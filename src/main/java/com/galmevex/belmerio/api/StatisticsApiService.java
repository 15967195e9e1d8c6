package com.galmevex.belmerio.api;

import com.galmevex.belmerio.bean.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *  统计数据
 */

public interface StatisticsApiService {

    //点击
    @FormUrlEncoded
    @POST("index.php?g=api&m=member&a=clickOn")
    Observable<Result> clickNews(@Field("nid") String nid,@Field("uid") String uid,@Field("token") String token);


    //是否有用
    @FormUrlEncoded
    @POST("index.php?g=api&m=member&a=exact")
    Observable<Result> isUseful(@Field("nid") String nid,@Field("uid") String uid,@Field("token") String token,@Field("isexact") String isexact);

}
