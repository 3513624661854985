/*
 * Shows a scanned card from the ScanCardDetailsBean in the "detailsBean" extra, with its name, an
 * optional description and a list of supported services. The add button binds the card to the
 * logged-in account through CardManager using the card code. Binding requires the account username
 * to be a mobile number; otherwise a dialog offers to open BandingPhoneNumberActivity. initDatas
 * reads detailsBean and onClick uses cardManager, so both depend on initViews and initDatas having
 * run first.
 */
package com.tordador.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.tordador.adapter.ScanCardDetailsAdapter;
import com.tordador.bean.ScanCardDetailsBean;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.bean.CardRecordBean;
import com.selsarix.android.hcy.order.CardManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.Member;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.util.IsMobile;
import com.selsarix.hcyandroid.util.ToastUtil;

import java.util.List;

public class ScanCardDetailsActivity extends BaseActivity implements View.OnClickListener {
    private Intent intent;
    private TextView tvTitle;
    private TextView tvIntroduce;
    private RecyclerView rvCardDetails;
    private RecyclerView rvRecord;
    private TextView tvNum;
    private ScanCardDetailsBean detailsBean;
    private Button btn_add_card_package;
    /**
     * 添加至硬绑定手机号的dialog
     */
    private Dialog dialog_bind_phone;
    /**
     * 消耗记录
     */
    private TextView tv_record;
    /**
     * 消耗记录下面的图标
     */
    private ImageView iv_record;
    /**
     * 支持的服务
     */
    private TextView tv_service;

    private Dialog dialog;
    private CardManager cardManager;
    private List<CardRecordBean> cardRecordBeans;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_card_details);
    }

    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this,getString(R.string.kapianxinxi),titleBarView,1);
        tv_service = (TextView) findViewById(R.id.tv_service);
        tv_record = (TextView) findViewById(R.id.tv_record);
        tvTitle = (TextView) findViewById(R.id.tv_card_details_title);
        tvIntroduce = (TextView) findViewById(R.id.tv_card_details_introduce);
        tvNum = (TextView) findViewById(R.id.tv_card_details_num);
        rvCardDetails = (RecyclerView) findViewById(R.id.rv_card_details);
        rvRecord = (RecyclerView) findViewById(R.id.rv_card_details_record);
        iv_record = (ImageView) findViewById(R.id.iv_record);
        // The record icon and the count text are hidden on this screen, and the add button is
        // always shown.
        iv_record.setVisibility(View.GONE);
        btn_add_card_package = (Button) findViewById(R.id.btn_add_card_package);
        btn_add_card_package.setOnClickListener(this);
        btn_add_card_package.setVisibility(View.VISIBLE);
        intent = getIntent();
        detailsBean = (ScanCardDetailsBean) intent.getSerializableExtra("detailsBean");
        // The bean is used without a null check, so the "detailsBean" extra must be present.
        Log.i("retrofit", "===消费记录卡描述信息11111111==" + detailsBean.getCode());
        tvTitle.setText(detailsBean.getName());
        tvNum.setVisibility(View.GONE);
        // An empty or missing description hides the introduction text instead of showing a blank
        // line.
        if (!TextUtils.isEmpty(detailsBean.getDescription())) {
            tvIntroduce.setText(detailsBean.getDescription());
        } else {
            tvIntroduce.setVisibility(View.GONE);
        }
        rvCardDetails.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling turned off, the record list does not scroll on its own and moves
        // with its parent layout.
        rvRecord.setHasFixedSize(true);
        rvRecord.setNestedScrollingEnabled(false);

    }

    @Override
    public void initDatas() {
        // cardManager is created here rather than in initViews, and the add button handler relies
        // on it existing.
        cardManager = new CardManager();
        List<ScanCardDetailsBean.LmMdServiceAttrBean> lmMdServiceAttr = detailsBean.getLmMdServiceAttr();
        Log.e("retrofit", "===二维码扫描后详情的剩余服务===" + detailsBean.toString());
        //=====================================卡可使用次数
        if (lmMdServiceAttr == null || lmMdServiceAttr.size() == 0) {
            tv_service.setVisibility(View.GONE);
            rvCardDetails.setVisibility(View.GONE);
        } else {
            tv_service.setVisibility(View.VISIBLE);
            rvCardDetails.setVisibility(View.VISIBLE);
            ScanCardDetailsAdapter cardDetailsAdapter = new ScanCardDetailsAdapter(this, lmMdServiceAttr);
            rvCardDetails.setAdapter(cardDetailsAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_card_package: {
                // When no member is logged in, the click is ignored without any message.
                Member loginMember = LoginControllor.getLoginMember();
                if (loginMember == null) {
                    return;
                }
                // IsMobile.isMobileNO decides whether the username counts as a phone number; only
                // then is the card code sent for binding.
                if (IsMobile.isMobileNO(loginMember.getUsername())) {
                    Log.e("retrofit", "===点击了添加至卡包===" + detailsBean.getCode());
                    // On success a toast is shown, this screen finishes, and the activity named
                    // "InputAddCardActivity" is destroyed through BaseApplication.
                    cardManager.bindCard(detailsBean.getCode(), new AbstractDefaultHttpHandlerCallback(ScanCardDetailsActivity.this) {
                        @Override
                        protected void onResponseSuccess(Object response) {
                            ToastUtil.invokeShortTimeToast(ScanCardDetailsActivity.this,
                                    getString(R.string.input_add_card_tips_success));
                            finish();
                            BaseApplication.destoryActivity("InputAddCardActivity");
                        }
                    });
                } else {//添加手机号
                    setDialog_binding_phone();//未绑定手机号
                }
                break;
            }
        }
    }

    //添加手机号
    public void setDialog_binding_phone() {
        // A new dialog is built on each call and replaces the previous reference. The no button
        // only dismisses it, while the yes button opens BandingPhoneNumberActivity and then
        // dismisses.
        dialog_bind_phone = new Dialog(this, R.style.dialog);
        // 将布局文件
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_activate, null);
        dialog_bind_phone.setContentView(inflate);
        Button btn_dialog_activate_no = (Button) inflate.findViewById(R.id.btn_dialog_activate_no);
        Button btn_dialog_activate_yes = (Button) inflate.findViewById(R.id.btn_dialog_activate_yes);
        TextView tvText = (TextView) inflate.findViewById(R.id.tv_dialog_text);
        tvText.setText(R.string.ftj_callSelectorAct_glsj);
        btn_dialog_activate_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bind_phone.dismiss();
            }
        });
        btn_dialog_activate_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScanCardDetailsActivity.this, BandingPhoneNumberActivity.class);
                ScanCardDetailsActivity.this.startActivity(intent);
                dialog_bind_phone.dismiss();
            }
        });
        dialog_bind_phone.show();
        // A touch outside the dialog does not close it, but the back key still can, because it
        // stays cancelable.
        dialog_bind_phone.setCanceledOnTouchOutside(false);
        dialog_bind_phone.setCancelable(true);

    }


}
