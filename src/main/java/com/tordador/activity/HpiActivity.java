/*
 * Shows the symptoms from the shared SingleListSymple list (left) and the ICD items passed in the
 * intent (right), and turns them into a report request. The add icon opens
 * FtjVisceraDiseaseListActivity with the same sex flag. On submit, at least one entry must be
 * present. The symptoms become id-degree pairs and the ICD items a code list, and counts and sex
 * are worked out. Once login completes, the request address is built from these fields and the
 * chosen member, passed to VisceraIdentityReportActivity, and two earlier activities are destroyed
 * by name before this one finishes.
 */
package com.tordador.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.tordador.adapter.DiseaseListLeftAdapter;
import com.tordador.adapter.DiseaseListRightAdapter;
import com.tordador.utils.SingleListSymple;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.bean.ICDItem;
import com.selsarix.hcyandroid.bean.Symptom;
import com.selsarix.hcyandroid.tabbar.home.visceraidentity.VisceraIdentityReportActivity;
import com.selsarix.hcyandroid.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Constants;

/**
 * 描述：存放疾病和症状名称的界面
 */
public class HpiActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv_left;
    private ListView lv_right;
    private TextView tv_hpi_submit;
    /**
     * The empty list is only a starting value, because initViews replaces it with the "list_right"
     * extra.
     */
    private List<ICDItem> list_right = new ArrayList<>();
    private List<Symptom> list_left;
    private ArrayList<Symptom> list;
    private ImageView iv_disease_add;
    private DiseaseListLeftAdapter leftAdapter;
    private DiseaseListRightAdapter rightAdapter;
    private TextView v_1;
    private TextView v_2;
    private int zxNum;//症状个数
    private int disNum;//疾病个数
    private boolean isMan;
    private int sex;
    private String symptomStr = "";
    private String icds = "";
    /**
     * Nothing in this class changes it, so every request sends level=2.
     */
    private int level = 2; //默认为2

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_hpi);
    }

    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this, getString(R.string.vdl_hpi), titleBarView, 1);
        lv_left = (ListView) findViewById(R.id.lv_left);
        lv_right = (ListView) findViewById(R.id.lv_right);
        iv_disease_add = (ImageView) findViewById(R.id.iv_disease_add);
        tv_hpi_submit = (TextView) findViewById(R.id.tv_hpi_submit);
        v_1 = (TextView) findViewById(R.id.v_1);
        v_2 = (TextView) findViewById(R.id.v_2);
        tv_hpi_submit.setOnClickListener(this);
        iv_disease_add.setOnClickListener(this);
        Intent intent = getIntent();
        list_left = SingleListSymple.getSingleListSymple().getSymptomList();
        list_right = (ArrayList<ICDItem>) intent.getSerializableExtra("list_right");
        isMan = intent.getBooleanExtra("isMan", true);
        // Each header label is shown only when its list has entries, so an empty side shows no
        // heading.
        if (list_left.size() != 0) {
            v_1.setVisibility(View.VISIBLE);
        } else {
            v_1.setVisibility(View.GONE);
        }
        if (list_right.size() != 0) {
            v_2.setVisibility(View.VISIBLE);
        } else {
            v_2.setVisibility(View.GONE);
        }
        // An adapter is built only on the first pass and keeps a reference to the list; on later
        // passes the existing adapter is only told to refresh.
        if (leftAdapter == null) {
            leftAdapter = new DiseaseListLeftAdapter(this, list_left, 2);
            lv_left.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        if (rightAdapter == null) {
            rightAdapter = new DiseaseListRightAdapter(this, list_right);
            lv_right.setAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_disease_add: {
                // 向左边视图添加信息
                Intent intent = new Intent(this, FtjVisceraDiseaseListActivity.class);
                intent.putExtra("isMan", isMan);
                startActivity(intent);
                break;
            }
            case R.id.tv_hpi_submit: {//HPI的提交
                // Both lists are refreshed on screen before they are read, so what is submitted
                // matches what is displayed.
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                // With both lists empty nothing is sent and a tip toast is shown instead.
                if (list_left.size() > 0 || list_right.size() > 0) {
                    Constants.needRefesh = true;
                    // Both strings are reset, so a second click rebuilds them rather than
                    // appending to the previous submission.
                    symptomStr = "";
                    icds = "";
                    for (Symptom symptom : list_left) {
                        int id = symptom.getId();
                        String degree = symptom.getDregree();
                        // The localized degree labels map to factors: light 0.7, middle 1.0, heavy
                        // 1.5; any other label is sent unchanged.
                        if (degree.equals(getString(R.string.dialog_choose_degree_light))) {
                            degree = "0.7";
                        } else if (degree.equals(getString(R.string.dialog_choose_degree_middle))) {
                            degree = "1.0";
                        } else if (degree.equals(getString(R.string.dialog_choose_degree_heavy))) {
                            degree = "1.5";
                        }
                        // Symptoms with id 3 (light) and id 8 (heavy) give ",3-0.7,8-1.5"; the
                        // leading comma is removed below, leaving "3-0.7,8-1.5".
                        symptomStr += "," + id + "-" + degree;
                    }
                    if (!TextUtils.isEmpty(symptomStr)) {
                        symptomStr = symptomStr.substring(1, symptomStr.length());
                    }
                    for (ICDItem icd :
                            list_right) {
                        String micd = icd.getMicd();
                        // ICD codes are joined the same way, for example ",A01,B02", which becomes
                        // "A01,B02" after the first character is dropped.
                        icds += ("," + micd);
                    }
                    if (!TextUtils.isEmpty(icds)) {
                        icds = icds.substring(1, icds.length());
                    }
                    zxNum = list_left.size();
                    disNum = list_right.size();
                    if (list_right.size() == 0) {//如果没选择疾病，默认为5
                        disNum = 5;
                    }
                    // The sex parameter is 0 when isMan is true and 1 otherwise; isMan defaults to
                    // true when the extra is missing.
                    if (isMan) {
                        sex = 0;
                    } else {
                        sex = 1;
                    }
                    // The request is built only after login completes, so it reads the fields as
                    // they stand at that moment and uses the member chosen during login.
                    LoginControllor.requestLogin(this, new OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            int memberChildsSize = LoginControllor.getLoginMember().getMengberchild().size();

                            // cust_id comes from the chosen child member. symptomStr and icds are
                            // appended only when non-empty, while level, both counts, sex and
                            // device=1 are always added.
                            String reqUrl = "http://healthcare.example/healthlm/member/service/fxpgReport.jhtml"
                                    + "?" + "cust_id=" + LoginControllor.getChoosedChildMember().getId();
                            if (!TextUtils.isEmpty(symptomStr)) {
                                reqUrl += "&symptomStr=" + symptomStr;
                            }
                            if (!TextUtils.isEmpty(icds)) {
                                reqUrl += "&icds=" + icds;
                            }
                            reqUrl += "&level=" + level + "&zxNum=" + zxNum + "&disNum=" + disNum + "&sex=" + sex +
                                    "&device=1";
                            Log.i("Log.i", "url = " + reqUrl);
                            Intent intent = new Intent(HpiActivity.this, VisceraIdentityReportActivity.class);
                            intent.putExtra("url", reqUrl);
                            startActivity(intent);
                            // The two named activities are destroyed through BaseApplication after
                            // the report screen starts, and then this screen finishes itself.
                            BaseApplication.destoryActivity("VisceraIdentityActivity");
                            BaseApplication.destoryActivity("VisceraListActivity");
                            finish();
                        }
                    });
                } else {
                    ToastUtil.invokeShortTimeToast(HpiActivity.this, getString(R.string.ftj_viscera_identity_next_step_tips));
                }
                break;
            }

        }
    }
}
