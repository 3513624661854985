/*
 * Shows a three-column grid of automatic massage programs, filtered by five category tabs, and
 * starts the chosen program on the chair over BLE. If a program is tapped while the chair reports
 * power off, the activity writes "25" and remembers the position. The launch is then completed
 * from refershUI when a later device reply reports powerOn == 1. The power button writes "28" or
 * "25" based on the same reported state. Each device reply passed on by the base class's listener
 * redraws the power icon.
 */
package com.jalsato;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.utils.SpUtils;
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.ble.BleTransferController530;

import java.util.ArrayList;
import java.util.List;

public class AjhMoreMassageActivity extends AjhMyBaseActivity implements View.OnClickListener {
    private static final String TAG = "AjhMoreMassageActivity";
    private RecyclerView rvlMassageType;
    private List<TextView> tabs;
    private AutoAdapter adapter;
    private TextView tvProper;
    private TextView tvTheme;
    private TextView tvPart;
    private TextView tvEffect;
    private TextView tvScene;
    private List<AjhAutoBean> ajhAutoBeans;
    private ImageView iv_power;
    /**
     * Set when a program was tapped while the chair was off. It is cleared when the launch happens
     * or when the tab changes, so at most one launch is pending at a time.
     */
    private boolean powerOnByItemClick;

    private ImageView iv_power_big;
    /**
     * Fetched once in onCreate and used only for the isConnected checks made before any command is
     * written.
     */
    protected BleDevice device;
    /**
     * Index into ajhAutoBeans of the deferred program; it only has meaning while
     * powerOnByItemClick is true.
     */
    private int powerOnByItemClickPosition;


    @Override
    public void onDevStateReply530() {
        super.onDevStateReply530();
        // Both reply callbacks run refershUI, so either kind of reply can complete a pending
        // launch.
        refershUI();


    }

    @Override
    public void onSendReply530(String s, String s1) {
        super.onSendReply530(s, s1);
        Log.d(TAG, "onSendReply s: " + s + "s1: " + s1);
        refershUI();
    }

    @Override
    public void onDevClose530() {
        super.onDevClose530();
        // The base onCreate registers the BLE listener before this class inflates its layout, so a
        // close or reply can arrive while iv_power is still null. This callback shows the off icon
        // without reading the chair's state.
        if (iv_power != null) {
            iv_power.setImageResource(R.drawable.ajh_power_off);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajh_more_massage);
        device = DataManager.getInstance().getBleDevice();

        // Must run after super.onCreate, because the base class fills autoBeans there; reading it
        // earlier would fail on get(0).
        initData();
        myInitView();
    }



    //更新电源按钮
    private void refershUI() {
        //设置电源按钮
        int powerOn = MassageArmchair530.getInstance().getPowerOn();
        Log.d(TAG, "onSendReply:powerOn " + powerOn);
        if (iv_power != null) {
            if (powerOn == 1) {
                iv_power.setImageResource(R.drawable.ajh_power_on);
            } else {
                iv_power.setImageResource(R.drawable.ajh_power_off);
            }
        }



        // The flag is cleared before launching so that a further power-on reply does not start the
        // program screen a second time.
        if (powerOnByItemClick && powerOn == 1) {
            powerOnByItemClick = false;
            toAutoMassage(powerOnByItemClickPosition);
        }
    }

    /**
     * Seeds the grid with the first four programs of the base table. These are exactly the
     * category 1 entries that ChangeData(1) would select. setFavorite changes the bean objects
     * shared with autoBeans, so the flag is visible there too.
     */
    private void initData() {
        ajhAutoBeans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            AjhAutoBean bean = autoBeans.get(i);
            bean.setFavorite(true);
            ajhAutoBeans.add(bean);
        }
    }

    private void myInitView() {
        TextView tvTitle=findViewById(R.id.tv_title);
        tvTitle.setText("更多按摩");
        iv_power = findViewById(R.id.iv_power);
        iv_power.setOnClickListener(this);

        findViewById(R.id.iv_favorite).setVisibility(View.GONE);
        findViewById(R.id.iv_back_big).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvlMassageType = findViewById(R.id.rvl_massage_type);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvlMassageType.setLayoutManager(manager);

        adapter = new AutoAdapter(ajhAutoBeans);

        adapter.setOnItemClickListener(new AutoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String name, int position) {

                // Commands are only written while connected; otherwise a centered toast asks the
                // user to connect Bluetooth first.
                if (BleManager.getInstance().isConnected(device)) {



                    int powerOn = MassageArmchair530.getInstance().getPowerOn();
                    if (powerOn == 1) {
                        toAutoMassage(position);
                    } else {
                        // The launch is deferred rather than started here. The stored position
                        // refers to the list as it is now, which is why ChangeData drops it.
                        BleTransferController530.getInstance().writeNormalCommand("25");
                        powerOnByItemClick = true;
                        powerOnByItemClickPosition = position;
                    }

                } else {
                    Toast toast = Toast.makeText(AjhMoreMassageActivity.this, "请先连接蓝牙", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        rvlMassageType.setAdapter(adapter);

        tvProper = findViewById(R.id.tv_proper);
        tvTheme = findViewById(R.id.tv_theme);
        tvPart = findViewById(R.id.tv_part);
        tvEffect = findViewById(R.id.tv_effect);
        tvScene = findViewById(R.id.tv_scene);


        tabs = new ArrayList<>();
        tvProper.setTag(true);
        tabs.add(tvProper);
        tabs.add(tvTheme);
        tabs.add(tvPart);
        tabs.add(tvEffect);
        tabs.add(tvScene);


        tvProper.setOnClickListener(this);
        tvTheme.setOnClickListener(this);
        tvPart.setOnClickListener(this);
        tvEffect.setOnClickListener(this);
        tvScene.setOnClickListener(this);

    }

    private void toAutoMassage(int position) {
        // Records the launch time in preferences under "massageEffectStartTime" before the program
        // screen opens.
        SpUtils.put(this, "massageEffectStartTime", System.currentTimeMillis());
        Intent intent = new Intent(this, AjhAutoMassageActivity.class);
        // typeId is the program's index in the base table (for example 中式 gives 14). The exception
        // is 肩颈4D, which carries 99.
        intent.putExtra("typeId", ajhAutoBeans.get(position).getTypeId());
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        // The tab at index i highlights itself and lists category i + 1. For example, tv_effect
        // calls setUI(3) and ChangeData(4), showing the six category 4 programs at base-table
        // indices 4, 5 and 16 to 19.
        switch (view.getId()) {

            case R.id.tv_proper:
                setUI(0);
                ChangeData(1);

                break;
            case R.id.tv_theme:
                setUI(1);
                ChangeData(2);
                break;
            case R.id.tv_part:
                setUI(2);
                ChangeData(3);
                break;
            case R.id.tv_effect:
                setUI(3);
                ChangeData(4);
                break;
            case R.id.tv_scene:
                setUI(4);
                ChangeData(5);
                break;
            case R.id.iv_power:
                if (BleManager.getInstance().isConnected(device)) {

                    int powerOn = MassageArmchair530.getInstance().getPowerOn();

                    if (powerOn == 1) {

                        // The button acts on the last state the chair reported. The icon only
                        // changes once the chair's reply reaches refershUI, not at the moment of
                        // the tap.
                        BleTransferController530.getInstance().writeNormalCommand("28");

                    } else {
                        BleTransferController530.getInstance().writeNormalCommand("25");
                    }

                } else {
                    Toast toast = Toast.makeText(this, "请先连接蓝牙", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }


                break;
            default:
                break;
        }
    }

    private void ChangeData(int category) {
        // Refills the same list instance the adapter holds. A category with no programs leaves the
        // grid empty. A launch still waiting for power-on is dropped, since its position belonged
        // to the previous list.
        powerOnByItemClick = false;
        ajhAutoBeans.clear();
        for (AjhAutoBean data :
                autoBeans) {
            if (data.getCategory() == category) {
                ajhAutoBeans.add(data);
            }
        }
        adapter.setAutoBeans(ajhAutoBeans);
    }

    @SuppressLint("ResourceAsColor")
    private void setUI(int index) {
        // Colors only the tab at index blue and every other tab black; an index outside 0 to 4
        // leaves all five black.
        for (int i = 0; i < tabs.size(); i++) {
            TextView textview = tabs.get(i);
            if (index == i) {

                    textview.setTextColor(Color.parseColor("#ff1e82d2"));

            } else {
                textview.setTextColor(Color.parseColor("#ff000000"));
            }
        }

    }
}
