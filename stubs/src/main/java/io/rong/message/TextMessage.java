package io.rong.message;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;

/**
 * Stand-in for the IM SDK's text message.
 */
public class TextMessage extends MessageContent {
    public String content;

    @Override
    public byte[] encode() {
        return content.getBytes(Charset.forName("UTF-8"));
    }
}
