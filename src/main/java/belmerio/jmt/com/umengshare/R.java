package belmerio.jmt.com.umengshare;

public final class R {

    public static final class color {
        public static final int umeng_socialize_color_group = 2131558533;
        public static final int umeng_socialize_comments_bg = 2131558534;
        public static final int umeng_socialize_divider = 2131558535;
        public static final int umeng_socialize_edit_bg = 2131558536;
        public static final int umeng_socialize_grid_divider_line = 2131558537;
        public static final int umeng_socialize_list_item_bgcolor = 2131558538;
        public static final int umeng_socialize_list_item_textcolor = 2131558539;
        public static final int umeng_socialize_shareactivity = 2131558540;
        public static final int umeng_socialize_shareactivitydefault = 2131558541;
        public static final int umeng_socialize_text_friends_list = 2131558542;
        public static final int umeng_socialize_text_share_content = 2131558543;
        public static final int umeng_socialize_text_time = 2131558544;
        public static final int umeng_socialize_text_title = 2131558545;
        public static final int umeng_socialize_text_ucenter = 2131558546;
        public static final int umeng_socialize_ucenter_bg = 2131558547;
        public static final int umeng_socialize_web_bg = 2131558548;
    }

    public static final class dimen {
        public static final int alphabet_size = 2131296342;
        public static final int umeng_socialize_pad_window_height = 2131296408;
        public static final int umeng_socialize_pad_window_width = 2131296409;
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2130838064;
        public static final int umeng_socialize_btn_bg = 2130838065;
        public static final int umeng_socialize_copy = 2130838066;
        public static final int umeng_socialize_copyurl = 2130838067;
        public static final int umeng_socialize_delete = 2130838068;
        public static final int umeng_socialize_edit_bg = 2130838069;
        public static final int umeng_socialize_fav = 2130838070;
        public static final int umeng_socialize_menu_default = 2130838071;
        public static final int umeng_socialize_more = 2130838072;
        public static final int umeng_socialize_qq = 2130838073;
        public static final int umeng_socialize_qzone = 2130838074;
        public static final int umeng_socialize_share_music = 2130838075;
        public static final int umeng_socialize_share_video = 2130838076;
        public static final int umeng_socialize_share_web = 2130838077;
        public static final int umeng_socialize_wechat = 2130838078;
        public static final int umeng_socialize_wxcircle = 2130838079;
    }

    public static final class id {
        public static final int progress_bar_parent = 2131689941;
        public static final int socialize_image_view = 2131689927;
        public static final int socialize_text_view = 2131689928;
        public static final int umeng_back = 2131689936;
        public static final int umeng_share_btn = 2131689937;
        public static final int umeng_socialize_follow = 2131689938;
        public static final int umeng_socialize_follow_check = 2131689939;
        public static final int umeng_socialize_titlebar = 2131689934;
        public static final int umeng_title = 2131689935;
        public static final int webView = 2131689940;
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2130968757;
        public static final int umeng_socialize_oauth_dialog = 2130968760;
    }

    public static final class string {
        public static final int umeng_example_home_btn_plus = 2131231032;
        public static final int umeng_socialize_cancel_btn_str = 2131231033;
        public static final int umeng_socialize_content_hint = 2131231034;
        public static final int umeng_socialize_female = 2131231035;
        public static final int umeng_socialize_mail = 2131231036;
        public static final int umeng_socialize_male = 2131231037;
        public static final int umeng_socialize_send_btn_str = 2131231038;
        public static final int umeng_socialize_share = 2131231039;
        public static final int umeng_socialize_sina = 2131231040;
        public static final int umeng_socialize_sms = 2131231041;
        public static final int umeng_socialize_text_add_custom_platform = 2131231042;
        public static final int umeng_socialize_text_alipay_key = 2131231043;
        public static final int umeng_socialize_text_dingding_key = 2131231044;
        public static final int umeng_socialize_text_douban_key = 2131231045;
        public static final int umeng_socialize_text_dropbox_key = 2131231046;
        public static final int umeng_socialize_text_evernote_key = 2131231047;
        public static final int umeng_socialize_text_facebook_key = 2131231048;
        public static final int umeng_socialize_text_facebookmessager_key = 2131231049;
        public static final int umeng_socialize_text_flickr_key = 2131231050;
        public static final int umeng_socialize_text_foursquare_key = 2131231051;
        public static final int umeng_socialize_text_googleplus_key = 2131231052;
        public static final int umeng_socialize_text_instagram_key = 2131231053;
        public static final int umeng_socialize_text_kakao_key = 2131231054;
        public static final int umeng_socialize_text_laiwangdynamic_key = 2131231055;
        public static final int umeng_socialize_text_line_key = 2131231056;
        public static final int umeng_socialize_text_linkedin_key = 2131231057;
        public static final int umeng_socialize_text_more_key = 2131231058;
        public static final int umeng_socialize_text_pinterest_key = 2131231059;
        public static final int umeng_socialize_text_pocket_key = 2131231060;
        public static final int umeng_socialize_text_qq_key = 2131231061;
        public static final int umeng_socialize_text_qq_zone_key = 2131231062;
        public static final int umeng_socialize_text_renren_key = 2131231063;
        public static final int umeng_socialize_text_sina_key = 2131231064;
        public static final int umeng_socialize_text_tencent_key = 2131231065;
        public static final int umeng_socialize_text_tumblr_key = 2131231066;
        public static final int umeng_socialize_text_twitter_key = 2131231067;
        public static final int umeng_socialize_text_vkontakte_key = 2131231068;
        public static final int umeng_socialize_text_waitting_share = 2131231069;
        public static final int umeng_socialize_text_weixin_circle_key = 2131231070;
        public static final int umeng_socialize_text_weixin_fav_key = 2131231071;
        public static final int umeng_socialize_text_weixin_key = 2131231072;
        public static final int umeng_socialize_text_wenxin_fav = 2131231073;
        public static final int umeng_socialize_text_whatsapp_key = 2131231074;
        public static final int umeng_socialize_text_ydnote_key = 2131231075;
        public static final int umeng_socialize_text_yixin_key = 2131231076;
        public static final int umeng_socialize_text_yixincircle_key = 2131231077;
    }

    public static final class style {
        public static final int ACPLDialog = 2131361954;
        public static final int Theme_UMDefault = 2131362101;
        public static final int Theme_UMDialog = 2131362102;
        public static final int umeng_socialize_action_bar_item_im = 2131362199;
        public static final int umeng_socialize_action_bar_item_tv = 2131362200;
        public static final int umeng_socialize_action_bar_itemlayout = 2131362201;
        public static final int umeng_socialize_divider = 2131362202;
        public static final int umeng_socialize_edit_padding = 2131362203;
        public static final int umeng_socialize_list_item = 2131362204;
        public static final int umeng_socialize_popup_dialog = 2131362205;
    }
}
