/*
 * Binds UserActivity's nine annotated view fields by looking up each id in a view tree and casting
 * it, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as the root.
 */
package com.galmevex.belmerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmevex.belmerio.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // The decor view is the top of the window, so every id in the activity's content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has the wrong view type. The quoted
    // field name is used in the resulting error message.
    target.btnRestPwd = Utils.findRequiredViewAsType(source, R.id.btn_rest_pwd, "field 'btnRestPwd'", RelativeLayout.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.btnFeed = Utils.findRequiredViewAsType(source, R.id.btn_feed, "field 'btnFeed'", RelativeLayout.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtEndtime = Utils.findRequiredViewAsType(source, R.id.txt_endtime, "field 'txtEndtime'", TextView.class);
    target.btnEmail = Utils.findRequiredViewAsType(source, R.id.btn_email, "field 'btnEmail'", RelativeLayout.class);
    target.btnWeichat = Utils.findRequiredViewAsType(source, R.id.btn_weichat, "field 'btnWeichat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // A null target means unbind has already run, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the bindings are
    // cleared.
    target.btnRestPwd = null;
    target.btnLogout = null;
    target.toolBar = null;
    target.txtVersion = null;
    target.btnFeed = null;
    target.txtCompany = null;
    target.txtEndtime = null;
    target.btnEmail = null;
    target.btnWeichat = null;
  }
}
