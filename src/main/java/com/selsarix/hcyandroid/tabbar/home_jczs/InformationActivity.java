/*
 * Shows health articles one page at a time. Page 1 is loaded at start, and each pull-up requests
 * the next page, whose results are appended to the list the adapter displays. The response decides
 * whether more pages can be loaded and whether the empty view is shown. Tapping a row opens the
 * article's detail page.
 */
package com.selsarix.hcyandroid.tabbar.home_jczs;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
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
 * 首页“更多阅读”：健康资讯列表，上拉加载下一页，点一篇打开资讯详情。
 */
public class InformationActivity extends BaseActivity {

    private PullLoadMoreRecyclerView rlInformation;
    private RelativeLayout rlNoData;
    private NotifyArticleAdapter adapter;
    /**
     * This single list is handed to the adapter and indexed by item clicks, so it must stay the
     * one object that fetch clears and appends to.
     */
    private List<HealthInformation> informations = new ArrayList<>();
    /**
     * The last page requested; it starts at 1 and is incremented before each load-more request.
     */
    private int pager = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_information);
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.information_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlInformation = (PullLoadMoreRecyclerView) findViewById(R.id.rl_information);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
    }

    @Override
    public void initDatas() {
        rlInformation.setLinearLayout();
        // Both gestures start disabled; load-more is enabled only after a response shows that more
        // pages exist.
        rlInformation.setPullRefreshEnable(false);
        rlInformation.setPushRefreshEnable(false);
        adapter = new NotifyArticleAdapter(this, informations);
        adapter.onNotifyClick(new NotifyArticleAdapter.NotifyClickInterface() {
            @Override
            public void onItemNotifyClick(int position) {
                Intent intent = new Intent(InformationActivity.this, ShowHealthInformationActivity.class);
                // The position indexes informations, the same list the adapter shows, and the item
                // is passed as a Parcelable under "healthInformation".
                intent.putExtra("healthInformation", (Parcelable) informations.get(position));
                startActivity(intent);
            }
        });
        rlInformation.setAdapter(adapter);
        rlInformation.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh is disabled, so this only ends any refresh indicator without reloading.
                rlInformation.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                pager++;
                fetch(pager);
            }
        });
        fetch(pager);
    }

    private void fetch(final int page) {
        new UserManager().getNewInformation2(this, page, new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object result) {
                List<HealthInformation> list = (List<HealthInformation>) result;
                rlInformation.setPullLoadMoreCompleted();
                // A first-page response replaces the list, while any later page is appended to it.
                if (page == 1) {
                    informations.clear();
                }
                if (list != null) {
                    informations.addAll(list);
                }
                // More pages load only while the stored totalPage exceeds this page: with
                // totalPage 3, page 2 enables load-more and page 3 disables it; the default of 0
                // disables it.
                rlInformation.setPushRefreshEnable((int) SpUtils.get(InformationActivity.this, "totalPage", 0) > page);
                adapter.refreshAdapter(informations);
                // With no items, the list is hidden and the no-data view is shown instead, and the
                // reverse when items exist.
                rlNoData.setVisibility(informations.isEmpty() ? View.VISIBLE : View.GONE);
                rlInformation.setVisibility(informations.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }
}
