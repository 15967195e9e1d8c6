package com.galmevex.belmerio.api;

import com.galmevex.belmerio.bean.Result;
import com.galmevex.belmerio.bean.User;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *  登录、注册等
 */

public interface LoginApiService {
    /**
     * 发送注册验证码
     */
    @FormUrlEncoded
    @POST("index.php?g=api&m=member&a=getRegisterCode")
    Observable<Result> getRegisterCode(@Field("mobile") String mobile);
    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("index.php?g=api&m=member&a=register")
    Observable<Result> register(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password, @Field("company") String company);

    /**
     * 发送登录密码重置
     */
    @FormUrlEncoded
    @POST("index.php?g=api&m=member&a=getCode")
    Observable<Result> getCode(@Field("mobile") String mobile);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("index.php?g=api&m=member&a=login")
    Observable<Result<User>> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 登录密码重置
     */
    @FormUrlEncoded
    @POST("index.php?g=api&m=member&a=password_forget")
    Observable<Result> resetPwd(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    /**
     * 首次修改密码
     */
    @FormUrlEncoded
    @POST("index.php?g=api&m=member&a=password_initial")
    Observable<Result> changeFirstPwd(@Field("token") String token, @Field("password") String password);

    /**
     * 登录后重置密码
     */
    @FormUrlEncoded
    @POST("index.php?g=api&m=member&a=password_reset")
    Observable<Result> changePwd(@Field("token") String token, @Field("oldpassword") String oldpassword, @Field("password") String password);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("index.php?g=api&m=member&a=me")
    Call<Result<User>> getUserInfo(@Field("token") String token, @Field("uid") String uid);//返回Call<Result<T>>

}
