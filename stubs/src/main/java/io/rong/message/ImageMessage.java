package io.rong.message;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;

/**
 * Stand-in for the IM SDK's image message: the address of the image.
 */
public class ImageMessage extends MessageContent {
    public String imageUri;

    @Override
    public byte[] encode() {
        return imageUri.getBytes(Charset.forName("UTF-8"));
    }
}
