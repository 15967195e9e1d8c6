/*
 * Sets up the IM library and keeps it connected for the current user. init registers the custom
 * message type and its providers and must run before connect. connect uses the IM token stored in
 * the current user's database; if there is none, it asks the server for one. A fetched token is
 * used to connect and then saved. A token the IM server rejects triggers at most one fetch,
 * because tokenNotFetched turns false on the first request.
 */
package com.galmevex.belmerio.rongim;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.galmevex.belmerio.App;
import com.galmevex.belmerio.api.LoginApiService;
import com.galmevex.belmerio.api.RongImApiService;
import com.galmevex.belmerio.bean.IMTokenBean;
import com.galmevex.belmerio.bean.IMTokenBeanDao;
import com.galmevex.belmerio.bean.Result;
import com.galmevex.belmerio.bean.User;
import com.galmevex.belmerio.db.DBManager;
import com.galmevex.belmerio.net.NetWorkManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;

import retrofit2.Response;

public class RongIMManager {
    private static final String TAG = "RongIMManager";
    private static RongIMManager instance;

    /**
     * Becomes false on the first server request for a token, even if that request fails or is
     * never sent.
     */
    private boolean tokenNotFetched = true;
    private RongIMManager(){}

    public static RongIMManager getInstance(){
        if(instance != null){
            return instance;
        }else {
            instance = new RongIMManager();
            return instance;
        }
    }

    public void init(Context context) {
        Log.i(TAG, "init: rongim");
        //初始化rongim
        RongIM.init(context);
        // 消息类型注册
        RongIM.registerMessageType(CustomizeMessage.class);
        //模板注册
        RongIM.registerMessageTemplate(new CustomizeMessageItemProvider());
        RongIM.registerMessageTemplate(new MyTextMessageProvider());
        RongIM.registerMessageTemplate(new MyImageProvider());
        setUserInfoProvider();
    }

    public void connect() {
        IMTokenBeanDao dao = DBManager.getInstance().getDaoSession().getIMTokenBeanDao();
        // unique expects at most one stored token row; insertOrReplace in getRongTokenSuccess
        // keeps it that way.
        IMTokenBean imTokenBean = dao.queryBuilder().unique();
        if (imTokenBean != null) {
            String imToken = imTokenBean.getImtoken();
            if (!TextUtils.isEmpty(imToken)) {
                connect(imToken);
                return;
            }
        }
        // With no usable stored token, the logged-in user's app token is used to request a new IM
        // token.
        getRongToken(App.getInstance().getCurrentUser().token);
    }

    private void setUserInfoProvider() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // The request runs synchronously with execute on whatever thread the library calls
                // this provider on.
                Response<Result<User>> response = null;
                // If the request fails or the server does not answer with code "1", the user id
                // itself is shown as the name.
                String userName = userId;
                try {
                    response = NetWorkManager.getRetrofit().create(LoginApiService.class).getUserInfo(App.getInstance().getCurrentUser().token, userId).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (response != null && response.body() != null && response.body().code.equals("1")) {
                    userName = response.body().data.nicename;
                }

                // No avatar is supplied, so Uri.EMPTY is passed.
                return new UserInfo(userId, userName, Uri.EMPTY);
            }

        }, true);
    }

    private void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // Fetches a new token only if none has been requested yet, so a token that keeps
                // being rejected causes no loop.
                if (tokenNotFetched) {
                    getRongToken(App.getInstance().getCurrentUser().token);
                }
            }

            @Override
            public void onSuccess(String userid) {
                Log.d("LoginActivity", "--onSuccess" + userid);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        // The listener is set again on every connect, replacing the previous one.
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                //这个参数中记录了此时已连接融云后台的状态。我们只需要接收被远程登录时的提示
                if (connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue()) {
                    // Being logged in on another device logs the user out of the app.
                    App.getInstance().logout();
                }
            }
        });
    }

    public void logout(){
        RongIM.getInstance().logout();
    }

    private void getRongTokenSuccess(IMTokenBean imTokenBean) {
        String imToken = imTokenBean.imtoken;
        // Connects first, then saves the token into the current user's database, where connect()
        // finds it next time.
        connect(imToken);
        IMTokenBeanDao dao = DBManager.getInstance().getDaoSession().getIMTokenBeanDao();
        dao.insertOrReplace(imTokenBean);
    }

    private void getRongToken(String token) {
        tokenNotFetched = false;
        // An empty app token sends no request, but tokenNotFetched is already false.
        if (!TextUtils.isEmpty(token)) {
            NetWorkManager.getRetrofit().create(RongImApiService.class).getRongToken(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result<IMTokenBean>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Result<IMTokenBean> imTokenBeanResult) {
                            // Only code "1" counts as success; other codes and errors are ignored,
                            // so no connection is made.
                            if ("1".equals(imTokenBeanResult.code)) {
                                getRongTokenSuccess(imTokenBeanResult.data);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
