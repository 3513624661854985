package com.tordador.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

/**
 * 乐药 (five-tone music regimen): shows the programme it is opened for (extra "title", e.g. 乐药 or 乐络一; "pageId" names the page).
 */
public class FtjYueYaoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest_regimen);
        TextView title = (TextView) findViewById(R.id.tv_regimen_title);
        TextView info = (TextView) findViewById(R.id.tv_regimen_info);
        String name = getIntent().getStringExtra("title");
        title.setText(name == null ? getString(R.string.regimen_music) : name);
        String pageId = getIntent().getStringExtra("pageId");
        info.setText(pageId == null ? "" : getString(R.string.regimen_page, pageId));
        setTitle(title.getText());
    }
}
