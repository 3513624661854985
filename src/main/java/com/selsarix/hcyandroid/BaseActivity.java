package com.selsarix.hcyandroid;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Screen template: onCreate runs setContentView(), initViews() and initDatas() in that order.
 * mQueue is this screen's Volley queue, stopped when it closes.
 */
public abstract class BaseActivity extends Activity {

    protected RequestQueue mQueue;

    public abstract void setContentView();

    public abstract void initViews();

    public abstract void initDatas();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQueue = Volley.newRequestQueue(this);
        setContentView();
        initViews();
        initDatas();
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            mQueue.cancelAll(this);
            mQueue.stop();
        }
        super.onDestroy();
    }
}
