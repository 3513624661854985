/*
 * Shows the result of an ache and tiredness check and recommends an automatic massage program from
 * it. onCreate reads two levels from the launching Intent and looks up a program name in a 3×3
 * table. It matches that name against the inherited autoBeans list, then colours a three-segment
 * bar and a level label for each score. onResume syncs the power icon with the chair's power
 * state. onClick starts the recommended program in AjhAutoMassageActivity, closes the screen, or
 * sends a BLE power command.
 */
package com.jalsato;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.utils.SpUtils;
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.ble.BleTransferController530;

public class AjhAcheDetectionResultActivity extends AjhMyBaseActivity implements View.OnClickListener {
    private ImageView iv_back_big,iv_power,iv_power_big;
    private TextView tv_tired_1,tv_tired_2,tv_tired_3,tv_ache_1,tv_ache_2,tv_ache_3,tv_ache_level,tv_tried_level;
    /**
     * Rows are indexed by painNum − 1 and columns by tiredNum − 1, so both levels must be 1 to 3;
     * for example pain 2 and tired 3 select row 1, column 2, "元气复苏".
     */
    private  String[][] acheResultToMassageName= new String[][]{{"巴黎式","轻松自在","夜晚助眠"},{"清晨唤醒","中式","元气复苏"},{"运动派","活血循环","深层按摩"}};


    /**
     * Program launched by the start button; onCreate sets it before inflating the layout, either
     * to the name match or to the first entry of autoBeans.
     */
    private AjhAutoBean recommedAuhAutoBean;
    private String massagename;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both levels default to 1 when the extra is absent; a value outside 1 to 3 makes the
        // table lookup below throw ArrayIndexOutOfBoundsException.
        int painNum=intent.getIntExtra("painNum",1);
        int  tiredNum = intent.getIntExtra("tiredNum",1);
        massagename = acheResultToMassageName[painNum-1][tiredNum-1];
        // Every entry is compared, so if several share the name the last one wins.
        for (AjhAutoBean item: autoBeans
             ) {

            if(massagename.equals(item.getName())){
                recommedAuhAutoBean =item;
            }

        }
        // No entry matched the table name, so the first program is used instead, which requires
        // autoBeans to hold at least one entry.
        if (recommedAuhAutoBean==null){
            recommedAuhAutoBean=autoBeans.get(0);
        }
        setContentView(R.layout.activity_ajh_ache_detection_result);
        findViewById(R.id.tv_start_massage).setOnClickListener(this);
        TextView tv_title=findViewById(R.id.tv_title);
        tv_title.setText("一推");
        ImageView iv_favorite=findViewById(R.id.iv_favorite);
        iv_favorite.setVisibility(View.GONE);
        iv_back_big= (ImageView) findViewById(R.id.iv_back_big);
        iv_back_big.setOnClickListener(this);
        iv_power= (ImageView) findViewById(R.id.iv_power);
        iv_power.setOnClickListener(this);

        tv_tired_1=findViewById(R.id.tv_tired_1);
        tv_tired_2=findViewById(R.id.tv_tired_2);
        tv_tired_3=findViewById(R.id.tv_tired_3);
        tv_ache_1=findViewById(R.id.tv_ache_1);
        tv_ache_2=findViewById(R.id.tv_ache_2);
        tv_ache_3=findViewById(R.id.tv_ache_3);
        tv_ache_level=findViewById(R.id.tv_ache_level);
        tv_tried_level=findViewById(R.id.tv_tried_level);

        // Tiredness bar: level n fills the first n segments. Segment 1 gets a shape with a rounded
        // left end, segment 3 a rounded right end and segment 2 a flat colour, and unlit segments
        // keep their layout background. Any value other than 2 or 3 takes the level-1 branch.
        if (tiredNum ==2){

            GradientDrawable drawableThird = new GradientDrawable();
            //绘制圆角
            drawableThird.setShape(GradientDrawable.RECTANGLE);
            drawableThird.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // The radius is far larger than any view, so the rounded corners clamp to a fully
            // round end.
            float radius=2.1310999E9f;
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // this array rounds only the left corners.
            drawableThird.setCornerRadii(new float[]{radius,radius, 0.0f, 0.0f,0.0f,0.0f, radius,radius});
            drawableThird.setColor(Color.parseColor("#ffd3f1bb"));
            tv_tired_1.setBackground(drawableThird);
            tv_tired_2.setBackgroundColor(Color.parseColor("#fffee7b9"));
            // The label's text colour matches the fill of the highest lit segment.
            tv_tried_level.setText("中度");
            tv_tried_level.setTextColor(Color.parseColor("#fffee7b9"));
        }else if(tiredNum ==3){
            GradientDrawable drawableThird = new GradientDrawable();
            //绘制圆角
            drawableThird.setShape(GradientDrawable.RECTANGLE);
            drawableThird.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            float radius=2.1310999E9f;
            // Rounds only the right corners, closing the far end of the bar.
            drawableThird.setCornerRadii(new float[]{0.0f,0.0f, radius,radius,radius,radius, 0.0f,0.0f});
            drawableThird.setColor(Color.parseColor("#fffcc6b8"));
            tv_tired_3.setBackground(drawableThird);

            GradientDrawable drawableThired = new GradientDrawable();
            //绘制圆角
            drawableThired.setShape(GradientDrawable.RECTANGLE);
            drawableThired.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            float radius2=2.1310999E9f;
            drawableThired.setCornerRadii(new float[]{radius2,radius2, 0.0f, 0.0f,0.0f,0.0f, radius2,radius2});
            drawableThired.setColor(Color.parseColor("#ffd3f1bb"));
            tv_tired_1.setBackground(drawableThired);
            tv_tired_2.setBackgroundColor(Color.parseColor("#fffee7b9"));
            tv_tried_level.setText("重度");
            tv_tried_level.setTextColor(Color.parseColor("#fffcc6b8"));

        }else {
            GradientDrawable drawableThird = new GradientDrawable();
            //绘制圆角
            drawableThird.setShape(GradientDrawable.RECTANGLE);
            drawableThird.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            float radius=2.1310999E9f;
            drawableThird.setCornerRadii(new float[]{radius,radius, 0.0f, 0.0f,0.0f,0.0f, radius,radius});
            drawableThird.setColor(Color.parseColor("#ffd3f1bb"));
            tv_tired_1.setBackground(drawableThird);
            tv_tried_level.setText("轻度");
            tv_tried_level.setTextColor(Color.parseColor("#ffd3f1bb"));

        }

        // The pain bar follows the same segment and label scheme as the tiredness bar, with level
        // 3 lighting all three segments.
        if (painNum ==2){

            GradientDrawable drawableThird = new GradientDrawable();
            //绘制圆角
            drawableThird.setShape(GradientDrawable.RECTANGLE);
            drawableThird.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            float radius=2.1310999E9f;
            drawableThird.setCornerRadii(new float[]{radius,radius, 0.0f, 0.0f,0.0f,0.0f, radius,radius});
            drawableThird.setColor(Color.parseColor("#ffd3f1bb"));
            tv_ache_1.setBackground(drawableThird);
            tv_ache_2.setBackgroundColor(Color.parseColor("#fffee7b9"));
            tv_ache_level.setText("中度");
            tv_ache_level.setTextColor(Color.parseColor("#fffee7b9"));
        }else if(painNum ==3){
            GradientDrawable drawableThired = new GradientDrawable();
            //绘制圆角
            drawableThired.setShape(GradientDrawable.RECTANGLE);
            drawableThired.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            float radius2=2.1310999E9f;
            drawableThired.setCornerRadii(new float[]{radius2,radius2, 0.0f, 0.0f,0.0f,0.0f, radius2,radius2});
            drawableThired.setColor(Color.parseColor("#ffd3f1bb"));
            tv_ache_1.setBackground(drawableThired);
            tv_ache_2.setBackgroundColor(Color.parseColor("#fffee7b9"));


            GradientDrawable drawableThird = new GradientDrawable();
            //绘制圆角
            drawableThird.setShape(GradientDrawable.RECTANGLE);
            drawableThird.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            float radius=2.1310999E9f;
            drawableThird.setCornerRadii(new float[]{0.0f,0.0f, radius,radius,radius,radius, 0.0f,0.0f});
            drawableThird.setColor(Color.parseColor("#fffcc6b8"));
            tv_ache_3.setBackground(drawableThird);
            tv_ache_level.setText("重度");
            tv_ache_level.setTextColor(Color.parseColor("#fffcc6b8"));

        }else {
            GradientDrawable drawableThird = new GradientDrawable();
            //绘制圆角
            drawableThird.setShape(GradientDrawable.RECTANGLE);
            drawableThird.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            float radius=2.1310999E9f;
            drawableThird.setCornerRadii(new float[]{radius,radius, 0.0f, 0.0f,0.0f,0.0f, radius,radius});
            drawableThird.setColor(Color.parseColor("#ffd3f1bb"));
            tv_ache_1.setBackground(drawableThird);
            tv_ache_level.setText("轻度");
            tv_ache_level.setTextColor(Color.parseColor("#ffd3f1bb"));


        }


    }

    /**
     * Called through the base activity when the device closes; only the icon switches to off, and
     * the screen stays open.
     */
    @Override
    public void onDevClose530() {
        super.onDevClose530();
        iv_power.setImageResource(R.drawable.ajh_power_off);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Power state is read again each time the screen returns to the foreground, because it may
        // have changed while another screen was shown.
        refershUI();
    }

    private void refershUI() {
        // Power state comes from the shared MassageArmchair530 instance, and only the value 1
        // counts as on.
        int powerOn = MassageArmchair530.getInstance().getPowerOn();
        Log.d("retrofit", "onSendReply:powerOn "+powerOn);
        if (null != iv_power) {
            if (powerOn == 1) {
                iv_power.setImageResource(R.drawable.ajh_power_on);
            } else {
                iv_power.setImageResource(R.drawable.ajh_power_off);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_start_massage:
            // Stores the current epoch milliseconds under massageEffectStartTime through SpUtils
            // before switching screens.
            SpUtils.put(this, "massageEffectStartTime", System.currentTimeMillis());
            Intent intent1 =new Intent (AjhAcheDetectionResultActivity.this,AjhAutoMassageActivity.class);
            // The next screen receives the recommended program's type id and name as extras.
            intent1.putExtra("typeId",recommedAuhAutoBean.getTypeId());
            intent1.putExtra("typeName",recommedAuhAutoBean.getName());
            startActivity(intent1);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // finish removes this screen, so going back from the massage screen does not return
            // here.
            finish();
            break;
            case R.id.iv_back_big:
            finish();
                break;
            case R.id.iv_power:
                int i = MassageArmchair530.getInstance().getPowerOn();
                // When the chair is on, the off command is sent and the screen closes at once;
                // when it is off, the on command is sent and the icon is not changed here.
                if (i == 1) {
                    // power off
                    BleTransferController530.getInstance().writeNormalCommand("28");
                    finish();
                } else {
                    // power on
                    BleTransferController530.getInstance().writeNormalCommand("25");
                }
                break;


        }
    }
}
