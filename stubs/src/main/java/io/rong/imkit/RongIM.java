/*
 * Static fields hold registrations and the connected token, and init clears them.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's entry point (the SDK is not served). It keeps what the app hands it,
 * "connects" any non-empty token and opens a group chat as a plain Intent.
 */
public class RongIM {
    public static final String ACTION_GROUP_CHAT = "io.rong.imkit.intent.action.GROUP_CHAT";
    private static final RongIM instance = new RongIM();
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final List<IContainerItemProvider> templates = new ArrayList<>();
    private static UserInfoProvider userInfoProvider;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static String connectedToken;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static void init(Context context) {
        messageTypes.clear();
        templates.clear();
        userInfoProvider = null;
        connectionStatusListener = null;
        connectedToken = null;
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider provider) {
        templates.add(provider);
    }

    /**
     * The cache flag is ignored here, unlike the IM SDK, which caches provided user info when it
     * is true.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * Calls back at once without checking the token with a server, unlike the IM SDK.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onTokenIncorrect();
        } else {
            connectedToken = token;
            callback.onSuccess(token);
        }
    }

    public void logout() {
        connectedToken = null;
    }

    public void startGroupChat(Context context, String targetId, String title) {
        Intent intent = new Intent(ACTION_GROUP_CHAT);
        intent.putExtra("targetId", targetId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static List<Class<? extends MessageContent>> getMessageTypes() {
        return messageTypes;
    }

    public static List<IContainerItemProvider> getMessageTemplates() {
        return templates;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static RongIMClient.ConnectionStatusListener getConnectionStatusListener() {
        return connectionStatusListener;
    }

    /** The token of the current connection, null when not connected. */
    public static String getConnectedToken() {
        return connectedToken;
    }
}
