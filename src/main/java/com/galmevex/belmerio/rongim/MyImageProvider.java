/*
 * Shows image messages with the library's own layout, but without avatar or progress indicator.
 */
package com.galmevex.belmerio.rongim;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.message.ImageMessage;

@ProviderTag(messageContent = ImageMessage.class, showProgress = false,showPortrait = false)
public class MyImageProvider extends ImageMessageItemProvider {
}
