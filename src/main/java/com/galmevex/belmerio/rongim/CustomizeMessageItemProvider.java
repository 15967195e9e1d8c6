/*
 * Renders a custom IM message as a title row followed by one clickable row per item, opening the
 * item's link in BrowserActivity and recording the click. The library calls newView to build the
 * container and bindView to fill it; timeStamp2Date formats each item's time for its row. The
 * avatar is hidden for this message type.
 */
package com.galmevex.belmerio.rongim;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.belmerio.R;
import com.galmevex.belmerio.StatisticsService;
import com.galmevex.belmerio.bean.CustomMsgBean;
import com.galmevex.belmerio.ui.browser.BrowserActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

@ProviderTag(messageContent = CustomizeMessage.class, showPortrait = false)
public class CustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // The inflated root is used as a ViewGroup in bindView, so this layout's root must be a
        // container.
        return LayoutInflater.from(context).inflate(R.layout.item_msg_content, null);
    }

    @Override
    public void bindView(View view, int i, CustomizeMessage customizeMessage, UIMessage uiMessage) {
        //是个LinearLayout
        ViewGroup group = (ViewGroup) view;
        // The same view can be bound again for another message, so earlier rows are cleared before
        // the new ones are added.
        group.removeAllViews();
        //添加item title
        View titleView = LayoutInflater.from(view.getContext()).inflate(R.layout.custommsg_item_text, null);
        TextView titleText = titleView.findViewById(R.id.txt_title);
        titleText.setText(customizeMessage.title);
        group.addView(titleView);
        //添加item body
        for (CustomMsgBean item : customizeMessage.items) {
            View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_rong_custom_msg, null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Items with no url are not clickable in effect: nothing is recorded and no
                    // page opens.
                    if (TextUtils.isEmpty(item.url)) {
                        return;
                    }
                    StatisticsService.getInstance().clickNews(item.nid);

                    Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                    intent.putExtra("url", item.url);
                    intent.putExtra("nid", item.nid);
                    view.getContext().startActivity(intent);
                }
            });

            TextView title = itemView.findViewById(R.id.txt_title);
            TextView label = itemView.findViewById(R.id.txt_label);
            // The formatted time is appended straight after the title with no separator, and adds
            // nothing when inputtime is empty.
            title.setText(item.title + timeStamp2Date(item.inputtime));
            label.setText("标签：" + item.text);
            group.addView(itemView);
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeMessage customizeMessage) {
        // This message type gives an empty summary text.
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int i, CustomizeMessage customizeMessage, UIMessage uiMessage) {

    }

    /**
     * 时间戳转换为日期
     */
    public static String timeStamp2Date(String seconds) {
        // Null, empty and the literal text "null" all give an empty string. Any other non-numeric
        // text makes Long.valueOf throw NumberFormatException.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The value is in seconds, so it is multiplied by 1000 to get the milliseconds Date
        // expects; for example "60" becomes 60000.
        return   sdf.format(new Date(Long.valueOf(seconds) * 1000));
    }
}
