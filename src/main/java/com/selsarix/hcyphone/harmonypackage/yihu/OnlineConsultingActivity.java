/*
 * Shows the online consulting screen under a title bar, and hides the adult and child consultation
 * cards when the app is in English, showing them otherwise.
 */
package com.selsarix.hcyphone.harmonypackage.yihu;

import android.view.View;

import com.bigman.wmzx.customcardview.library.CardView;
import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.Constant;

public class OnlineConsultingActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_online_consulting);
    }

    @Override
    public void initViews() {

        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this, getString(R.string.yh_online_resule_text), titleBarView, 1);
        CardView chengren = (CardView) findViewById(R.id.card_chengren);
        CardView child = (CardView) findViewById(R.id.card_child);
        // Both branches set visibility explicitly, so the cards depend only on the language flag
        // at view setup and not on the layout's default.
        if (Constant.isEnglish){
            chengren.setVisibility(View.GONE);
            child.setVisibility(View.GONE);
        }else {
            chengren.setVisibility(View.VISIBLE);
            child.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initDatas() {

    }

}
