/*
 * Shows a three-column grid of further massage programs; tapping a tile opens AJH730AutoActivity
 * with the tile's name as its title. The Bluetooth icon is hidden here, and the power icon toggles
 * the chair, closing this screen as well when it sends the close command.
 */
package com.jalsato.ajh730develop;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.util.IntentConfigUtils;
import com.jalsato.AjhAutoBean;
import com.jalsato.AutoAdapter;
import com.melrirex.ble530a730.ble.BleTransferController730;

import java.util.ArrayList;
import java.util.List;

public class AJH730MoreActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView mIvBle;
    private ImageView mIvPower;
    private RecyclerView mRlvRecommend;
    private List<AjhAutoBean> mAutoBeanList;

    private Intent mIntent;

    /**
     * Two names, resolved through the application context because field initializers run before
     * the activity's own resources are usable.
     */
    private String[] reCommendName = {
            BaseApplication.getContext().getResources().getString(R.string.recommend_relax),
            BaseApplication.getContext().getResources().getString(R.string.recommend_stretch),
    };
    /**
     * Read at the same index as reCommendName, and the loop is bounded by the name array, so the
     * tile count follows the names.
     */
    private int[] reCommendPic = {
            R.drawable.iv_ajh_relax,
            R.drawable.iv_ajh_stretch,
            R.drawable.iv_ajh_upper,
            R.drawable.iv_ajh_chinese,
            R.drawable.iv_ajh_altheietic,
            R.drawable.iv_ajh_lower,
            R.drawable.iv_ajh_neck,
            R.drawable.iv_ajh_balinese,
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ajh730_more);
    }

    @Override
    public void initViews() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mIvBle = findViewById(R.id.iv_ble);
        mIvPower = findViewById(R.id.iv_power);
        // This screen has no connect control, so the icon is hidden.
        mIvBle.setVisibility(View.GONE);

        mRlvRecommend = findViewById(R.id.rlv_recommend);
        GridLayoutManager gridManager = new GridLayoutManager(this, 3);
        mRlvRecommend.setLayoutManager(gridManager);

        mIvBack.setOnClickListener(this);
        mIvPower.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        mTvTitle.setText(getResources().getString(R.string.title_more_massage));

        initReCommendAdapter();
    }

    private void initReCommendAdapter() {
        mAutoBeanList = new ArrayList<>();
        // One tile per name, with its picture taken from the same index.
        for (int i = 0; i < reCommendName.length; i++) {
            AjhAutoBean massageTypeBean = new AjhAutoBean();
            massageTypeBean.setName(reCommendName[i]);
            massageTypeBean.setImageId(reCommendPic[i]);
            mAutoBeanList.add(massageTypeBean);
        }
        AutoAdapter autoAdapter = new AutoAdapter();
        mRlvRecommend.setAdapter(autoAdapter);
        autoAdapter.setAutoBeans(mAutoBeanList);
        autoAdapter.setOnItemClickListener(new AutoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String position, int index) {
                // Opens the program screen with no link or power check; the String argument
                // becomes the title.
                toRespond(position, index);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_power:
                // After the close command this screen finishes, while the open command leaves it
                // showing.
                if (AjhUtils.isAjhOpen()) {
                    BleTransferController730.getInstance().writeNormalCommand("55");// 关闭指令
                    finish();
                } else {
                    BleTransferController730.getInstance().writeNormalCommand("25");// 开启指令
                }
                break;
        }
    }

    /**
     * Only title is passed on, as the AJH730Title extra.
     */
    private void toRespond(String title, int pos) {
        mIntent = new Intent(this,AJH730AutoActivity.class);
        mIntent.putExtra(IntentConfigUtils.AJH730Title,title);
        startActivity(mIntent);
    }
}
