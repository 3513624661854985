/*
 * Shows notification message groups for the logged-in member and lets the user mark one group or
 * all groups read. getNotifyNew queues the request built by groupsRequest and, on a code 200
 * response, passes the data to managerData, which rebuilds the adapter and its click handler. A
 * tap marks an unread group read through setReadArticle and opens the article or manager list for
 * that group. The right icon opens a confirm dialog whose OK button calls setReadAll. Both
 * mark-read requests reload the groups on success.
 */
package com.lorvanix.ky3h.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.adapter.NotifyGroupAdapter;
import com.lorvanix.ky3h.bean.NotifyGroupBean;
import com.lorvanix.ky3h.bean.NotifyGroupRootBean;
import com.lorvanix.ky3h.bean.UnReadRootBean;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyphone.network.GsonRequestForm;
import com.jalsato.ajh730.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知消息分组
 */
public class NotifyGroupActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private ImageView ivRight;
    private TextView tvTitle;
    private RelativeLayout rlNoData;
    private RecyclerView mRlvContent;

    /**
     * Owned by this screen and refilled in place by managerData; click positions index into it.
     */
    private List<NotifyGroupBean> mNotifyGroupBeanList = new ArrayList<>();
    private NotifyGroupAdapter mNotifyGroupAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_recycle);
    }

    @Override
    public void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        mRlvContent = (RecyclerView) findViewById(R.id.rlv_content);
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        mIvBack.setOnClickListener(this);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);
        tvTitle.setText("通知消息");
    }

    @Override
    public void initDatas() {
        // Groups load once here; later reloads come only from the two mark-read success handlers.
        getNotifyNew();
    }

    /**
     * 获取所有通知数据
     */
    private void getNotifyNew() {
        // The request goes onto the inherited mQueue. The list shows only for a non-null response
        // with code 200; every other outcome, including a network error, shows the no-data view
        // instead.
        mQueue.add(groupsRequest(new Response.Listener<NotifyGroupRootBean>() {
                    @Override
                    public void onResponse(NotifyGroupRootBean notifyGroupRootBean) {
                        if (notifyGroupRootBean != null && notifyGroupRootBean.getCode() == 200) {
                            rlNoData.setVisibility(View.GONE);
                            mRlvContent.setVisibility(View.VISIBLE);
                            //展示分组数据
                            managerData(notifyGroupRootBean.getData());
                        } else {
                            rlNoData.setVisibility(View.VISIBLE);
                            mRlvContent.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtil.showToast("网络连接错误", Toast.LENGTH_SHORT);
                        rlNoData.setVisibility(View.VISIBLE);
                        mRlvContent.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * 分组数据的请求；首页铃铛也用它数有未读的分组
     */
    public static GsonRequestForm<NotifyGroupRootBean> groupsRequest(Response.Listener<NotifyGroupRootBean> listener, Response.ErrorListener errorListener) {
        // The member id is read from shared preferences when the request is built. The request is
        // returned unqueued, and the caller adds it.
        Map<String, String> httpParam = new HashMap<String, String>();
        httpParam.put("memberId", SharedPreferenceUtil.getMemberId());
        return new GsonRequestForm<>("https://health-api.example/healthlm/push/message/getTypeMessageGroups.jhtml", httpParam,
                NotifyGroupRootBean.class, listener, errorListener);
    }

    private void managerData(List<NotifyGroupBean> data) {
        // A null data list returns before clearing, leaving the previous rows and adapter in place
        // even though the list view was just made visible.
        if(data == null){
            return;
        }
        mNotifyGroupBeanList.clear();
        mNotifyGroupBeanList.addAll(data);
        // A new adapter is created on each load, and the click callback is registered on it
        // afresh.
        mNotifyGroupAdapter = new NotifyGroupAdapter(NotifyGroupActivity.this, mNotifyGroupBeanList);
        mRlvContent.setAdapter(mNotifyGroupAdapter);
        mNotifyGroupAdapter.onNotifyClick(new NotifyGroupAdapter.NotifyGroupClickInterface() {
            @Override
            public void onItemNotifyClick(int position) {
                NotifyGroupBean notifyGroupBean = mNotifyGroupBeanList.get(position);
                // The mark-read request sends num as the message type, and num again chooses the
                // screen below.
                String status = notifyGroupBean.getStatus();
                String num = notifyGroupBean.getNum();
                if("1".equals(status)){//代表有未读
                    // The mark-read request does not block; the next screen opens at once, and the
                    // group list reloads when the server confirms.
                    setReadArticle(num);
                }
                String type = notifyGroupBean.getNum();
                // Example: num "1" opens NotifyArticleActivity with type "1", while num "3" opens
                // NotifyManagerActivity with type "3". Both receive the group name as title, which
                // NotifyArticleActivity shows in its header.
                if("1".equals(type)){
                    intent = new Intent(NotifyGroupActivity.this,NotifyArticleActivity.class);
                }else {
                    intent = new Intent(NotifyGroupActivity.this, NotifyManagerActivity.class);
                }
                intent.putExtra("type", type);
                intent.putExtra("title", notifyGroupBean.getTypeName());
                startActivity(intent);
            }
        });
    }

    /**
     * 将某类消息设置为已读
     * @param type 消息类型
     */
    private void setReadArticle(String type) {
        HashMap<String, String> httpParam = new HashMap<>();
        httpParam.put("memberId", SharedPreferenceUtil.getMemberId());
        httpParam.put("messageType", type);
        GsonRequestForm<UnReadRootBean> requestForm = new GsonRequestForm<>("https://health-api.example/healthlm/push/message/setTypeMessageRead.jhtml", httpParam,
                UnReadRootBean.class,
                new Response.Listener<UnReadRootBean>() {
                    @Override
                    public void onResponse(UnReadRootBean response) {
                        if (response != null) {
                            // Success requires code 200 and the exact success message text. Any
                            // other message is shown as a toast, and a null response is ignored.
                            if (response.getCode() == 200 && "操作成功".equals(response.getMessage())) {
                                getNotifyNew();
                            } else {
                                //提示服务端返回的信息
                                ToastUtil.showToast(response.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtil.showToast("网络连接错误", Toast.LENGTH_SHORT);
                    }
                });
        mQueue.add(requestForm);
    }



    @Override
    public void onClick(View v) {
        // The back icon closes the screen; the right icon, made visible in initViews, asks for
        // confirmation before marking everything read.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_right:
                affirmSelf();
                break;
        }
    }

    /**
     * 所有消息设置为已读
     */
    private void setReadAll() {
        // Called only from the confirm dialog's OK button; the request sends just the member id.
        HashMap<String, String> httpParam = new HashMap<>();
        httpParam.put("memberId", SharedPreferenceUtil.getMemberId());
        GsonRequestForm<UnReadRootBean> requestForm = new GsonRequestForm<>("https://health-api.example/healthlm/push/message/setAllMessageRed.jhtml", httpParam,
                UnReadRootBean.class,
                new Response.Listener<UnReadRootBean>() {
                    @Override
                    public void onResponse(UnReadRootBean response) {
                        if (response != null) {
                            if (response.getCode() == 200 && "操作成功".equals(response.getMessage())) {
                                // On confirmed success it toasts and reloads the groups so the
                                // list reflects the server's state; the failure paths match
                                // setReadArticle.
                                ToastUtil.showToast("全部已读", Toast.LENGTH_SHORT);
                                getNotifyNew();
                            } else {
                                //提示服务端返回的信息
                                ToastUtil.showToast(response.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtil.showToast("网络连接错误", Toast.LENGTH_SHORT);
                    }
                });
        mQueue.add(requestForm);
    }


    /**
     * Looked up again each time affirmSelf inflates a new layout.
     */
    private RelativeLayout update_dialog_cancel,update_dialog_ok;
    /**
     * Created once on first use and reused; each showing gets a freshly inflated view.
     */
    private AlertDialog alertDialog;
    /**
     * Shared by the group click handler, which assigns a new intent before every start.
     */
    private Intent intent;

    /**
     * 自定义提示框
     */
    private void affirmSelf() {
        View alertView = LayoutInflater.from(this).inflate(R.layout.alert_pdialog_layout,null);
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).create();
        }
        // show() comes before setContentView because the dialog installs its own layout when first
        // shown, and that layout would replace content set earlier.
        alertDialog.show();
        alertDialog.getWindow().setContentView(alertView);
        // Outside taps do not dismiss the dialog; only the layout's buttons or the back key close
        // it.
        alertDialog.setCanceledOnTouchOutside(false);
        // An empty ColorDrawable is transparent, so the default dialog background disappears and
        // only the inflated layout shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        update_dialog_cancel = (RelativeLayout) alertView.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = (RelativeLayout) alertView.findViewById(R.id.update_dialog_ok);
        TextView update_diglog_data = (TextView) alertView.findViewById(R.id.update_diglog_data);
        TextView tv_cancle_alert = (TextView) alertView.findViewById(R.id.tv_cancle_alert);
        TextView tv_updata = (TextView) alertView.findViewById(R.id.tv_updata);
        TextView update_dialog_info = (TextView) alertView.findViewById(R.id.update_dialog_info);
        update_diglog_data.setText("温馨提示");
        tv_cancle_alert.setText("取消");
        tv_updata.setText("确定");
        update_dialog_info.setText("是否设置为全部已读？");

        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before sending, so it is gone while setReadAll's request
                // is in flight.
                alertDialog.dismiss();
                setReadAll();
            }
        });
    }

}
