/*
 * Shows a paged list of notification messages of one type, fetched with Volley form requests and
 * shown through NotifyManagerAdapter. initDatas reads the message type and title from the
 * launching Intent, binds the adapter to mNotifyContentBeanList and requests page 1; each
 * load-more raises pager and requests the next page. A successful response goes through
 * managerData, which appends its rows to that list, so pager and the list are the state the
 * network callbacks share. The list view's pull and push refresh switches are set off here.
 */
package com.lorvanix.ky3h.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.adapter.NotifyManagerAdapter;
import com.lorvanix.ky3h.bean.NotifyBean;
import com.lorvanix.ky3h.bean.NotifyContentBean;
import com.lorvanix.ky3h.bean.NotifyRootBean;
import com.lorvanix.ky3h.bean.UnReadRootBean;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyphone.network.GsonRequestForm;
import com.jalsato.ajh730.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息管理 界面
 */
public class NotifyManagerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private PullLoadMoreRecyclerView rlNotify;
    private RelativeLayout rlNoData;
    /**
     * One-based number of the page most recently requested; it is sent as pageNum.
     */
    private int pager = 1;
    /**
     * Rows asked for per page, sent as pageSize.
     */
    private int pagerNumber = 20;
    List<NotifyContentBean> mNotifyContentBeans = new ArrayList<>();
    List<NotifyContentBean> mNotifyContentBeanList = new ArrayList<>();
    private NotifyManagerAdapter mNotifyManagerAdapter;
      /**
       * Sent as messageType on every list request; it is null when the Intent has no "type" extra.
       */
      private String mType;
    private  String mTitle;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_notify);
    }

    @Override
    public void initViews() {
        // 返回按钮
        ivBack = findViewById(R.id.iv_back);
        // 标题
        tvTitle = findViewById(R.id.tv_title);
        // 列表
        rlNotify = findViewById(R.id.rl_notify);
        // 无数据
        rlNoData = findViewById(R.id.rl_no_data);
        ivBack.setOnClickListener(this);
        tvTitle.setText("通知消息");
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();

        if (intent!=null){
            mType = intent.getStringExtra("type");
            mTitle = intent.getStringExtra("title");
            // Replaces the default title set in initViews with the caller's title; a missing
            // "title" extra gives null here.
            tvTitle.setText(mTitle);
        }

        rlNotify.setLinearLayout();
        rlNotify.setPushRefreshEnable(false);
        rlNotify.setPullRefreshEnable(false);
        // The adapter gets the same list object that managerData appends to, so appended rows
        // reach it through that list.
        mNotifyManagerAdapter = new NotifyManagerAdapter(this,mNotifyContentBeanList);
        rlNotify.setAdapter(mNotifyManagerAdapter);
        mNotifyManagerAdapter.onNotifyClick(new NotifyManagerAdapter.NotifyClickInterface() {
            @Override
            public void onItemNotifyClick(int position) {
            }
        });
        // 网络请求
        initNetData(pager);
        rlNotify.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                // Only clears the refresh indicator; no request is made and loaded rows stay as
                // they are.
                rlNotify.setPullLoadMoreCompleted();

            }

            @Override
            public void onLoadMore() {

                // The pager moves forward before the request is sent. For example, if page 3
                // fails, the error callback sets pager back to 2, so the next load-more asks for
                // page 3 again.
                pager = pager +1;
                // 网络请求
                initNetData(pager);

            }
        });
    }

    /**
     * The page is passed in rather than read from pager, so the error callback compares against
     * the page this request asked for, even if pager has changed since.
     */
    private void initNetData(int page) {
        String url = "http://notify.example/healthlm/push/message/getAllPushInfos.jhtml";
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageNum", page);
        param.put("pageSize", pagerNumber);
        param.put("memberId", SharedPreferenceUtil.getMemberId());
        param.put("messageType", mType);
        // The response is parsed into NotifyRootBean, and one of the two listeners below runs once
        // the request finishes.
        GsonRequestForm<NotifyRootBean> pushHandleNetVersionGsonRequestForm = new GsonRequestForm<>(url, param, NotifyRootBean.class, new Response.Listener<NotifyRootBean>() {
            @Override
            public void onResponse(NotifyRootBean notifyRootBean) {

                // The loading indicator is cleared before any check, so it also stops when the
                // body is null and nothing else happens.
                rlNotify.setPullLoadMoreCompleted();
                if (notifyRootBean != null) {
                    if (notifyRootBean.getCode() == 200){
                        // A 200 reply with null data shows the no-data view and hides the list
                        // even when earlier pages are already shown.
                        if (notifyRootBean.getData() == null){
                            rlNoData.setVisibility(View.VISIBLE);
                            rlNotify.setVisibility(View.GONE);
                        }else {
                            rlNoData.setVisibility(View.GONE);
                            rlNotify.setVisibility(View.VISIBLE);

                            managerData(notifyRootBean.getData());
                        }
                    }else {
                        // Any code other than 200 shows the server's message and leaves the views
                        // and rows as they were.
                        ToastUtil.showToast(notifyRootBean.getMessage(),0);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                rlNotify.setPullLoadMoreCompleted();
                ToastUtil.showToast("网络连接错误",0);
                // A failed request steps the pager back so the same page is asked for again, and
                // shows the no-data view only when no rows have been loaded.
                if (page > 1) {
                    pager = page - 1;
                }
                if (mNotifyContentBeanList.isEmpty()) {
                    rlNoData.setVisibility(View.VISIBLE);
                    rlNotify.setVisibility(View.GONE);
                }
            }
        });
        mQueue.add(pushHandleNetVersionGsonRequestForm);
    }

    /**
     * Null or empty rows return before anything is appended, showing the no-data view only when no
     * rows were loaded before. Otherwise
     * the rows are added after those already loaded, so the second page of 20 follows the first 20
     * as rows 21 to 40.
     */
    private void managerData(NotifyBean data) {
        // The field is overwritten on each response, so it holds only the latest page's rows.
        mNotifyContentBeans = data.getRows();

        if (mNotifyContentBeans == null || mNotifyContentBeans.size() == 0){
            if (mNotifyContentBeanList.isEmpty()) {
                rlNoData.setVisibility(View.VISIBLE);
                rlNotify.setVisibility(View.GONE);
            }
            return;
        }
        mNotifyContentBeanList.addAll(mNotifyContentBeans);
        mNotifyManagerAdapter.refreshAdapter(mNotifyContentBeanList);

    }

    private void markRead(int position,String msgId) {
        String url = "http://notify.example/healthlm/push/message/setMessageRead.jhtml";
        HashMap<String, Object> param = new HashMap<>();
        param.put("memberId", SharedPreferenceUtil.getMemberId());
        param.put("msgId", msgId);
        GsonRequestForm<UnReadRootBean> pushHandleNetVersionGsonRequestForm = new GsonRequestForm<>(url, param, UnReadRootBean.class, new Response.Listener<UnReadRootBean>() {
            @Override
            public void onResponse(UnReadRootBean unReadRootBean) {
                if (unReadRootBean != null) {
                    if (unReadRootBean.getCode() == 200 && "操作成功".equals(unReadRootBean.getMessage())){
                        mNotifyContentBeanList.get(position).setStatus("2");
                        mNotifyManagerAdapter.refreshAdapter(mNotifyContentBeanList);
                    }else {
                        ToastUtil.showToast(unReadRootBean.getMessage(),0);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                ToastUtil.showToast("网络连接错误",0);


            }
        });
        mQueue.add(pushHandleNetVersionGsonRequestForm);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; it closes this screen.
        switch (view.getId()) {
            // 返回按钮
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
