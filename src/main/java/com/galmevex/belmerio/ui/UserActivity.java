/*
 * Builds the account screen. After the layout is inflated and ButterKnife fills the annotated view
 * fields, onCreate wires the click handlers, fills the version, company and end-time labels from
 * the current user, and lets two rows copy support contact text to the clipboard. Logout first
 * goes through a confirmation dialog. The toolbar and its title reach BaseActivity through two
 * overrides.
 */
package com.galmevex.belmerio.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmevex.belmerio.App;
import com.galmevex.belmerio.R;
import com.galmevex.belmerio.base.BaseActivity;
import com.galmevex.belmerio.bean.User;
import com.galmevex.belmerio.utils.AppUtils;
import com.galmevex.belmerio.utils.ToastUtils;

public class UserActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate assigns these fields through UserActivity_ViewBinding, so they
     * stay null until that call and cannot be private.
     */
    @BindView(R.id.btn_rest_pwd)
    RelativeLayout btnRestPwd;
    @BindView(R.id.btn_logout)
    RelativeLayout btnLogout;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.btn_feed)
    RelativeLayout btnFeed;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_endtime)
    TextView txtEndtime;
    @BindView(R.id.btn_email)
    RelativeLayout btnEmail;
    @BindView(R.id.btn_weichat)
    RelativeLayout btnWeichat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // This must follow setContentView, because binding looks the ids up in the inflated
        // layout. Any listener set before this line would hit a null field.
        ButterKnife.bind(this);

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        btnRestPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserActivity.this, ChangePwdActivity.class));
            }
        });
        // The label is the fixed app name with the version name appended directly, with no
        // separator.
        txtVersion.setText("鲸舆" + AppUtils.getVersionName());

        btnFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserActivity.this, FeedActivity.class));
            }
        });

        // A null company or end time falls back to an empty string for the label.
        User user = App.getInstance().getCurrentUser();
        txtCompany.setText(user.getCompany() == null ? "" : user.getCompany());
        txtEndtime.setText(user.getEndtime() == null ? "" : user.getEndtime());

        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the fixed support email address on the clipboard as plain text with the
                // label "yx", then confirms with a short toast.
                ClipboardManager clipManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("yx", "support@mailhost.example");
                clipManager.setPrimaryClip(clip);
                ToastUtils.showShortToast("复制邮箱成功");
            }
        });

        btnWeichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Works like the email row, but copies a fixed WeChat id with the label "wx".
                ClipData clip = ClipData.newPlainText("wx", "sample_helper");
                clipManager.setPrimaryClip(clip);
                ToastUtils.showShortToast("复制微信成功");
            }
        });

    }

    @Override
    protected Toolbar getToolbar() {
        // Returns the bound toolbar to the base class, so it is only non-null after
        // ButterKnife.bind has run.
        return toolBar;
    }

    @Override
    protected String getToolbartitle() {
        return "个人中心";
    }

    /**
     * Only the positive button calls App's logout. The negative button just dismisses the dialog
     * and leaves the user signed in.
     */
    private void logout() {
        new AlertDialog.Builder(this).setTitle("提醒").setMessage("确定退出？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                App.getInstance().logout();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

}
