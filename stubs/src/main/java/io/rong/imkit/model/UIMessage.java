package io.rong.imkit.model;

/**
 * Stand-in for the IM SDK's message as shown in a conversation.
 */
public class UIMessage {
}
