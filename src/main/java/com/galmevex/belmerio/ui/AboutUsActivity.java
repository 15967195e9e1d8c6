/*
 * Shows an about screen. After binding views it fills the version label from
 * AppUtils.getVersionName() and makes the feedback row open FeedActivity. The toolbar and its
 * title are passed to BaseActivity through the two overrides.
 */
package com.galmevex.belmerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmevex.belmerio.R;
import com.galmevex.belmerio.base.BaseActivity;
import com.galmevex.belmerio.utils.AppUtils;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.btn_feed)
    RelativeLayout btnFeed;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // layout it inflated. Using them before this call would find them unset.
        ButterKnife.bind(this);
        txtVersion.setText(AppUtils.getVersionName());
        btnFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new FeedActivity on top of this screen, which stays in the
                // back stack.
                startActivity(new Intent(AboutUsActivity.this,FeedActivity.class));
            }
        });
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected String getToolbartitle() {
        return "关于";
    }

}
