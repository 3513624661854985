package com.tordador.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

/**
 * 图文咨询 (picture and text consultation). Its openers set pref "pub"/"pubsort" to true: it then opens on a new question (and clears the flag).
 */
public class FtjTuWenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest_regimen);
        TextView title = (TextView) findViewById(R.id.tv_regimen_title);
        TextView info = (TextView) findViewById(R.id.tv_regimen_info);
        title.setText(R.string.regimen_tuwen);
        SharedPreferences sp = getSharedPreferences("pub", MODE_PRIVATE);
        boolean pub = sp.getBoolean("pubsort", false);
        sp.edit().putBoolean("pubsort", false).apply();
        info.setText(pub ? R.string.regimen_tuwen_new : R.string.regimen_tuwen_info);
        setTitle(title.getText());
    }
}
