/*
 * Empty subclass of Umeng's WeChat callback activity that inherits all of its behaviour from
 * WXCallbackActivity.
 */
package com.galmevex.belmerio.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
