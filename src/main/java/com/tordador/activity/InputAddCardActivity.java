/*
 * Looks up a typed card code with CardManager.getCardDetails and, on success, opens
 * ScanCardDetailsActivity with the returned bean. This screen is registered by name with
 * BaseApplication, so it stays open beneath the details screen until it is closed from there.
 */
package com.tordador.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.order.CardManager;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.tordador.bean.ScanCardDetailsBean;

/**
 * 添加卡: the card's code is looked up (CardManager.getCardDetails) and its details shown in
 * ScanCardDetailsActivity ("detailsBean"), which binds it and then closes this screen by its name.
 */
public class InputAddCardActivity extends BaseActivity {

    private EditText etCode;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_input_add_card);
    }

    @Override
    public void initViews() {
        // Registered in initViews, before any query, so the name is known whenever the details
        // screen tries to close it.
        BaseApplication.addDestoryActivity(this, "InputAddCardActivity");
        etCode = (EditText) findViewById(R.id.et_card_code);
        findViewById(R.id.bt_card_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
    }

    @Override
    public void initDatas() {
    }

    private void query() {
        // Trimmed, so a code of only spaces is rejected with a toast and no request goes out.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.input_add_card_empty));
            return;
        }
        new CardManager().getCardDetails(code, new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object obj) {
                Intent intent = new Intent(InputAddCardActivity.this, ScanCardDetailsActivity.class);
                // The result is cast to ScanCardDetailsBean, which the details screen reads back
                // under detailsBean.
                intent.putExtra("detailsBean", (ScanCardDetailsBean) obj);
                startActivity(intent);
            }
        });
    }
}
