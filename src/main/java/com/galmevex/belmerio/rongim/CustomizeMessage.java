/*
 * Custom RongIM message content with a title and a list of CustomMsgBean items, carried as UTF-8
 * JSON through Gson. encode serializes this object. The byte-array constructor parses the bytes
 * into a temporary message and copies its two fields.
 */
package com.galmevex.belmerio.rongim;

import com.galmevex.belmerio.bean.CustomMsgBean;
import com.galmevex.belmerio.utils.GSONUtil;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;
import java.util.List;

/**
 * 自定义消息：一个标题和若干条目，以 JSON 收发
 */
public class CustomizeMessage extends MessageContent {
    /**
     * Static, so Gson leaves it out of the JSON.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public String title;
    public List<CustomMsgBean> items;

    public CustomizeMessage() {
    }

    public CustomizeMessage(byte[] data) {
        CustomizeMessage message = GSONUtil.getGsonInstance().fromJson(new String(data, UTF_8), CustomizeMessage.class);
        title = message.title;
        items = message.items;
    }

    @Override
    public byte[] encode() {
        return GSONUtil.getGsonInstance().toJson(this).getBytes(UTF_8);
    }
}
