/*
 * Builds the home screen as a vertical list of image buttons, one for each AppListBeanNew entry,
 * and starts the Rong IM connection on creation. getApplist first renders the entries cached in
 * the local table, then requests the list from ApplistApiService with the current user's token.
 * onSuccess rebuilds the container from whichever list arrives and also rewrites the table when
 * the list came from the server. Tapping an entry with listtype 99 opens a Rong group chat for its
 * aid and title, and any other entry shows the contact dialog. The two header buttons open the
 * user and help screens.
 */
package com.galmevex.belmerio.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galmevex.belmerio.App;
import com.galmevex.belmerio.R;
import com.galmevex.belmerio.api.ApplistApiService;
import com.galmevex.belmerio.base.BaseActivity;
import com.galmevex.belmerio.bean.AppListBeanNew;
import com.galmevex.belmerio.bean.AppListBeanNewDao;
import com.galmevex.belmerio.bean.Result;
import com.galmevex.belmerio.db.DBManager;
import com.galmevex.belmerio.net.NetWorkManager;
import com.galmevex.belmerio.rongim.RongIMManager;
import com.galmevex.belmerio.utils.AppUtils;
import com.galmevex.belmerio.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 主页
 */

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.btn_user)
    ImageButton btnUser;
    @BindView(R.id.btn_help)
    ImageButton btnHelp;

    /**
     * Taken from the DAO session in init before getApplist runs, which reads the cache through it
     * first.
     */
    AppListBeanNewDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The connection is started here, before any entry can be tapped to open a group chat.
        RongIMManager.getInstance().connect();

        btnUser.setOnClickListener(this);
        btnHelp.setOnClickListener(this);
        dao = DBManager.getInstance().getDaoSession().getAppListBeanNewDao();
        // getCurrentUser supplies the token. If the server answers with code "2", it is treated as
        // expired.
        getApplist(App.getInstance().getCurrentUser().token);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_user) {
            startActivity(new Intent(this, UserActivity.class));
        } else if (view.getId() == R.id.btn_help) {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Used for entries whose listtype is not 99.
     */
    private void showContactDialog() {
        new AlertDialog.Builder(this)
                .setTitle("联系我们")
                .setMessage("请添加微信客服与我们取得联系")
                .setPositiveButton("复制微信号", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ClipboardManager clipManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("wx", "example_support");
                        clipManager.setPrimaryClip(clip);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The list currently on screen, replaced on each call to onSuccess.
     */
    List<AppListBeanNew> appList;

    private void onSuccess(List<AppListBeanNew> list, boolean isSave) {

        appList = list;
        // Clearing first makes a server list replace the cached one instead of being appended
        // below it.
        container.removeAllViews();
        View topView = new View(this);
        // A transparent spacer 1 px wide and 12 dp tall gives the first entry a top gap.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, AppUtils.dip2px(this, 12));
        topView.setLayoutParams(layoutParams);
        topView.setBackgroundColor(Color.parseColor("#00000000"));
        container.addView(topView);
        int index = 0;
        for (final AppListBeanNew bean : list) {
            // Sorting is rewritten from list position, so entries 0, 1, 2 get sorting 0, 1, 2 and
            // the next cache read, ordered by Sorting, shows them in the same order.
            bean.sorting = index++;
            View view = getItem(bean);
            View btn = view.findViewById(R.id.btn_item);
            // This listener replaces the one getItem put on the same button; the bean is final so
            // each button keeps its own entry.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.listtype == 99) {
                        RongIM.getInstance().startGroupChat(MainActivity.this, bean.aid, bean.title);
                    } else {
                        showContactDialog();
                    }
                }
            });
            container.addView(view);
        }
        // Only server data is written back, in place of every stored row, so entries the server
        // dropped go too. The cached list is shown with isSave false, so it is not rewritten.
        if (isSave) {
            dao.deleteAll();
            dao.insertOrReplaceInTx(list);
        }
    }

    /**
     * Inflates one entry row with no parent, so the row gets MATCH_PARENT width and WRAP_CONTENT
     * height here before it is added to the container.
     */
    private View getItem(AppListBeanNew object) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_main, null);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        final View btn = view.findViewById(R.id.btn_item);
        txtTitle.setText(object.title);
        // Entries that cannot open a chat (listtype other than 99) get grey titles.
        if (object.getListtype() != 99) {
            txtTitle.setTextColor(getResources().getColor(R.color.gray));
        }
        // onSuccess sets its own listener on this button straight after, which replaces this one;
        // the tag holds the entry's type as a Long.
        btn.setOnClickListener(this);
        btn.setTag(Long.valueOf(object.type));
        // Glide loads asynchronously; the button takes the image as its background only when it is
        // ready, and until then it keeps the layout's look.
        Glide.with(this).load(object.getImage()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                btn.setBackground(resource);
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private void getApplist(String token) {
        // Cached entries are shown immediately in their saved order, then replaced if the server
        // returns code "1".
        List<AppListBeanNew> list = dao.queryBuilder().orderAsc(AppListBeanNewDao.Properties.Sorting).list();
        // An empty table draws nothing, so the container stays empty until the server answers.
        if (list != null && list.size() > 0) {
            onSuccess(list, false);
        }
        NetWorkManager.getRetrofit().create(ApplistApiService.class).getApplist(token)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<AppListBeanNew>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Result<List<AppListBeanNew>> listResult) {
                        // The string is compared from the literal side, so a null code matches
                        // neither branch and nothing changes.
                        if ("1".equals(listResult.code)) {
                            onSuccess(listResult.data, true);
                        } else if ("2".equals(listResult.code)) {
                            App.getInstance().logout();
                            ToastUtils.showLongToast("登陆失效请重新登陆");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure only the stack trace is printed and the cached list stays on
                        // screen.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
