/*
 * Lists health information articles page by page and opens an article when its row is tapped.
 * initDatas reads the title from the intent, wires the list and requests page 1. fetchArticle
 * stores the page number only when a response succeeds. handleInformation then clears the list for
 * page 1, appends each page, and enables load-more while the stored totalPage exceeds the current
 * page.
 */
package com.lorvanix.ky3h.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.adapter.NotifyArticleAdapter;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.bean.HealthInformation;
import com.selsarix.hcyandroid.tabbar.healthinformation.ShowHealthInformationActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯-通知-文章
 */
public class NotifyArticleActivity extends BaseActivity implements View.OnClickListener {


    private TextView tvTitle;
    private ImageView ivBack;
    private String mType;
    private String mTitle;
    /**
     * One-based page number. initDatas resets it to 1, and each load-more advances it once its
     * request succeeds.
     */
    private int pager = 1;
    private int pagerNumber = 20;
    private RelativeLayout rlNoData;
    private PullLoadMoreRecyclerView rlNotify;
    private NotifyArticleAdapter mNotifyManagerAdapter;
    /**
     * Shared with the adapter and the click handler, so a tapped position is looked up in the same
     * list the rows show.
     */
    private List<HealthInformation> mHealthInformations = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_notify);
    }

    @Override
    public void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlNotify = (PullLoadMoreRecyclerView) findViewById(R.id.rl_notify);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getStringExtra("type");
            mTitle = intent.getStringExtra("title");
            tvTitle.setText(mTitle);
        }

        rlNotify.setLinearLayout();
        rlNotify.setPushRefreshEnable(false);
        rlNotify.setPullRefreshEnable(false);
        mNotifyManagerAdapter = new NotifyArticleAdapter(this, mHealthInformations);
        rlNotify.setAdapter(mNotifyManagerAdapter);

        rlNotify.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull refresh is disabled, so this only ends the spinner if it is ever triggered.
                rlNotify.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // The counter advances when the response arrives. handleInformation compares
                // against this new value.
                fetchArticle(pager + 1);
            }
        });
        // Setting this to 1 before the first request makes handleInformation clear any old rows
        // when page 1 arrives.
        pager = 1;
        fetchArticle(pager);
    }

    /**
     * The type parameter carries the page number. It becomes pager only on success, so a failed
     * load-more leaves pager unchanged and the next attempt asks for the same page again.
     */
    private void fetchArticle(final int type) {
        UserManager manager = new UserManager();
        manager.getNewInformation2(this, type, new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object responseResult) {
                List<HealthInformation> healthInformationList = (List<HealthInformation>) responseResult;
                pager = type;
                handleInformation(healthInformationList);
            }
        });
    }

    private void handleInformation(List<HealthInformation> healthInformationList) {
        //第一页时清空已有的健康资讯
        if (pager == 1) {
            mHealthInformations.clear();
        }
        rlNotify.setPullLoadMoreCompleted();
        // totalPage is read from stored preferences and defaults to 0, which keeps load-more off.
        // Example: with totalPage 3, pages 1 and 2 enable load-more, and after page 3 the test 3 >
        // 3 fails and disables it.
        if ((int) SpUtils.get(NotifyArticleActivity.this, "totalPage", 0) > pager) {
            rlNotify.setPushRefreshEnable(true);
        } else {
            rlNotify.setPushRefreshEnable(false);
        }
        // Rows are appended after the clear check, so page 2 adds to page 1's rows while a
        // reloaded page 1 replaces them.
        mHealthInformations.addAll(healthInformationList);
        if (mNotifyManagerAdapter != null) {
            mNotifyManagerAdapter.refreshAdapter(mHealthInformations);
            // The click callback is set again on each response; it reads the position from
            // mHealthInformations and passes that item as a Parcelable.
            mNotifyManagerAdapter.onNotifyClick(new NotifyArticleAdapter.NotifyClickInterface() {
                @Override
                public void onItemNotifyClick(int position) {
                    Intent intent = new Intent(NotifyArticleActivity.this, ShowHealthInformationActivity.class);
                    HealthInformation healthInformation = mHealthInformations.get(position);
                    intent.putExtra("healthInformation", (Parcelable) healthInformation);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
