package io.rong.imlib.model;

/**
 * Stand-in for the IM SDK's message base type: a message is sent as the bytes of encode().
 */
public abstract class MessageContent {
    public abstract byte[] encode();
}
