/*
 * Shows text messages with the library's own layout, but without the avatar.
 */
package com.galmevex.belmerio.rongim;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showPortrait = false)
public class MyTextMessageProvider extends TextMessageItemProvider {
}
