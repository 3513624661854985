package com.selsarix.hcyphone.harmonypackage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

/**
 * 经络梳理 (meridian combing) state: shows the plan it is opened for (extra "OneSit": "fangan" the regimen plan, "ganyufangan" the intervention plan).
 */
public class CombingStateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest_regimen);
        TextView title = (TextView) findViewById(R.id.tv_regimen_title);
        TextView info = (TextView) findViewById(R.id.tv_regimen_info);
        title.setText(R.string.regimen_combing);
        String plan = getIntent().getStringExtra("OneSit");
        info.setText("ganyufangan".equals(plan) ? R.string.regimen_combing_intervention : R.string.regimen_combing_plan);
        setTitle(title.getText());
    }
}
