/*
 * Makes a TextView per item and shows the message text as view and summary.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.message.TextMessage;

/**
 * Stand-in for the IM SDK's text item: shows the text.
 */
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, TextMessage content, UIMessage message) {
        ((TextView) view).setText(content.content);
    }

    @Override
    public Spannable getContentSummary(TextMessage content) {
        return new SpannableString(content.content);
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }
}
