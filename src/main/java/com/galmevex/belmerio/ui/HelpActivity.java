/*
 * Builds the help page from entries stored locally. init loads every AppListBeanNew row through
 * the dao from DBManager's session and sorts them by ascending sorting value. It then inflates one
 * item_help view per entry, fills in its title and content, and appends the views to container in
 * that order.
 */
package com.galmevex.belmerio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmevex.belmerio.R;
import com.galmevex.belmerio.base.BaseActivity;
import com.galmevex.belmerio.bean.AppListBeanNew;
import com.galmevex.belmerio.bean.AppListBeanNewDao;
import com.galmevex.belmerio.db.DBManager;

import java.util.Comparator;
import java.util.List;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    AppListBeanNewDao dao;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        dao = DBManager.getInstance().getDaoSession().getAppListBeanNewDao();
        List<AppListBeanNew> list = dao.queryBuilder().list();
        list.sort(new Comparator<AppListBeanNew>() {
            @Override
            public int compare(AppListBeanNew o1, AppListBeanNew o2) {
                // Subtraction gives the order: with o1.sorting 2 and o2.sorting 5 the result is
                // -3, so o1 comes first.
                return o1.sorting - o2.sorting;
            }
        });
        // An empty result adds no views, leaving the container blank under the toolbar.
        if(list != null && list.size()>0){
            for(AppListBeanNew bean : list){
                // Inflated with a null root so the view has no parent yet. addView then attaches
                // it to container as the next child.
                View view = View.inflate(this,R.layout.item_help,null);
                TextView txt_title = view.findViewById(R.id.txt_title);
                TextView txt_content = view.findViewById(R.id.txt_content);
                txt_title.setText(bean.title);
                txt_content.setText(bean.content);
                container.addView(view);
            }
        }
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected String getToolbartitle() {
        return "帮助";
    }
}
