/*
 * Fills the shared regimen layout with the exercise title and text. It then sets the window title
 * from that TextView, so the two always match.
 */
package com.selsarix.android.hcy.content;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

/**
 * 功法 (exercise regimen) screen.
 */
public class GongFaActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest_regimen);
        TextView title = (TextView) findViewById(R.id.tv_regimen_title);
        TextView info = (TextView) findViewById(R.id.tv_regimen_info);
        title.setText(R.string.regimen_exercise);
        info.setText(R.string.regimen_exercise_info);
        setTitle(title.getText());
    }
}
