/*
 * Holds the behaviour shared by screens. onCreate adds the screen to ActivityManager, and
 * onDestroy dismisses any progress dialog before removing the screen, so the list holds each
 * screen from creation to destruction. In onPostCreate, a subclass that returns a Toolbar from
 * getToolbar gets it titled with getToolbartitle and installed as the action bar, with its
 * navigation button finishing the screen. Each screen creates one ProgressDialog on first show and
 * reuses it.
 */
package com.galmevex.belmerio.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galmevex.belmerio.utils.ActivityManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of every screen: registers it with ActivityManager, sets up the Toolbar that the screen
 * names, and shows a progress dialog on request.
 */
public class BaseActivity extends RxAppCompatActivity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getAppManager().addActivity(this);
    }

    /**
     * Runs after the subclass's onCreate, once its views are bound.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = getToolbar();
        // The default getToolbar returns null, so screens without a toolbar skip all of this.
        if (toolbar != null) {
            toolbar.setTitle(getToolbartitle());
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away; only a dialog that is showing is dismissed.
        cancelProgressDialog();
        ActivityManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected Toolbar getToolbar() {
        return null;
    }

    protected String getToolbartitle() {
        return "";
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        // Reused on later calls; message and cancelable are set anew each time.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
