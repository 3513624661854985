package com.tordador.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

/**
 * 我的咨询 (the member's consultation records) screen.
 */
public class FtjMyConsultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest_regimen);
        TextView title = (TextView) findViewById(R.id.tv_regimen_title);
        TextView info = (TextView) findViewById(R.id.tv_regimen_info);
        title.setText(R.string.regimen_my_consult);
        info.setText(R.string.regimen_my_consult_info);
        setTitle(title.getText());
    }
}
