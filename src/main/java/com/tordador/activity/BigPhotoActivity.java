package com.tordador.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.BaseActivity;

/**
 * Shows one picture of an uploaded report full size; the extra "photo" is its URL. A tap closes it.
 */
public class BigPhotoActivity extends BaseActivity {

    private ImageView iv_big_photo;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_big_photo);
    }

    @Override
    public void initViews() {
        setTitle(getString(R.string.big_photo_title));
        iv_big_photo = (ImageView) findViewById(R.id.iv_big_photo);
        iv_big_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        Glide.with(this).load(getIntent().getStringExtra("photo")).into(iv_big_photo);
    }
}
