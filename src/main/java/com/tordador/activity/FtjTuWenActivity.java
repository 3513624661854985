/*
 * Sends the typed question through ConsultManager.submitConsult and closes after a successful
 * send. Before closing, it checks the pubsort flag in the pub preferences and, if the flag is set,
 * clears it and opens the consultation list.
 */
package com.tordador.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.tordador.manager.ConsultManager;

/**
 * 图文咨询: the member writes a question and sends it (ConsultManager.submitConsult). The callers
 * set "pubsort" in the "pub" preferences before opening it: then, once sent, the consultation
 * records are shown (newest first); the flag is used up here.
 */
public class FtjTuWenActivity extends BaseActivity {

    private EditText etContent;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ftj_tuwen);
    }

    @Override
    public void initViews() {
        etContent = (EditText) findViewById(R.id.et_tuwen_content);
        findViewById(R.id.bt_tuwen_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initDatas() {
    }

    private void submit() {
        // Trimmed first, so text made only of spaces counts as empty and is not sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.tuwen_empty));
            return;
        }
        new ConsultManager().submitConsult(content, new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object obj) {
                ToastUtil.invokeShortTimeToast(getContext(), getString(R.string.tuwen_done));
                SharedPreferences pub = getSharedPreferences("pub", MODE_PRIVATE);
                if (pub.getBoolean("pubsort", false)) {
                    // Cleared with commit before the list opens, so a later submission just closes
                    // unless the caller sets the flag again.
                    pub.edit().putBoolean("pubsort", false).commit();
                    startActivity(new Intent(FtjTuWenActivity.this, FtjMyConsultActivity.class));
                }
                // Runs on every successful send, whether or not the flag was set.
                finish();
            }
        });
    }
}
