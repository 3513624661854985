/*
 * Sends one text field to the server. onClick trims the text and refuses an empty result with a
 * toast; otherwise it posts the text and, on success, shows a toast and closes the screen. Only
 * success is handled here, so after a failed request the screen and its text stay.
 */
package com.selsarix.hcyandroid.tabbar.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.util.ToastUtil;

/**
 * 意见反馈: the text is sent to the server (UserManager.submitFeedback), then the screen closes.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private EditText etContent;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initViews() {
        etContent = (EditText) findViewById(R.id.et_feedback_content);
        findViewById(R.id.bt_feedback_submit).setOnClickListener(this);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void onClick(View v) {
        // Trimming makes whitespace-only input count as empty: "   " becomes "" and shows the
        // empty toast. The trimmed text is what gets sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.feedback_empty));
            return;
        }
        new UserManager().submitFeedback(content, new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object obj) {
                ToastUtil.invokeShortTimeToast(getContext(), getString(R.string.feedback_done));
                finish();
            }
        });
    }
}
