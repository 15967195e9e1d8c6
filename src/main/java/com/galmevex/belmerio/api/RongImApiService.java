package com.galmevex.belmerio.api;

import com.galmevex.belmerio.bean.IMTokenBean;
import com.galmevex.belmerio.bean.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *  从APP的服务器获取融云的IMtoken
 */

public interface RongImApiService {

    /**
     * 获取融云的Token
     */
    @FormUrlEncoded
    @POST("index.php?g=api&m=rong&a=getToken")
    Observable<Result<IMTokenBean>> getRongToken(@Field("token") String token);
}
