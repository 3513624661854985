/*
 * Shows one report's text, formatted time and picture grid, all taken from intent extras, and
 * opens a tapped picture in BigPhotoActivity. When the screen was opened with a "pageId" extra, it
 * sends a visit record on destroy, using a start time read from SpUtils.
 */
package com.tordador.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.tordador.adapter.GridReportDetailAdapter;
import com.lorvanix.ky3h.collectdata.CDDateUtil;
import com.tordador.utils.PackageUtils;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;

import java.util.List;

public class ReportListDetailActivity extends BaseActivity {
    private TextView tv_report_date;
    private TextView tv_report_content;
    private List<String> pictureList;
    private GridView gv_report_image;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_report_list_details);
    }

    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this, getString(R.string.report_detail_title), titleBarView, 1);
        tv_report_date = (TextView) findViewById(R.id.tv_report_date);
        tv_report_content = (TextView) findViewById(R.id.tv_report_content);
        gv_report_image = (GridView) findViewById(R.id.gv_report_image);
        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        // A missing "time" extra defaults to 0, which is still formatted as "yyyy-MM-dd HH:mm:ss".
        long time = intent.getLongExtra("time", 0);
        pictureList = (List<String>) intent.getSerializableExtra("picture");
        tv_report_content.setText(content);
        String dateToString = CDDateUtil.getDateToString(time, "yyyy-MM-dd HH:mm:ss");
        tv_report_date.setText(dateToString);
        GridReportDetailAdapter gridReportDetailAdapter = new GridReportDetailAdapter(this, pictureList);
        gv_report_image.setAdapter(gridReportDetailAdapter);
        // The transparent selector removes the default highlight drawn behind a pressed grid cell.
        gv_report_image.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_report_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ReportListDetailActivity.this, BigPhotoActivity.class);
                // The position indexes pictureList, which is the same list the grid adapter
                // displays.
                intent.putExtra("photo", pictureList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initDatas() {

    }
    //通过getIntent().getStringExtra("pageId")是否有值来判断过来的地方
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The visit is reported only when a non-empty pageId was supplied; other launches skip the
        // call.
        String pageId = getIntent().getStringExtra("pageId");
        if(!TextUtils.isEmpty(pageId)){
            // The start time is stored under "reportInfoStartTime" with a default of 0L. The cast
            // to long requires the stored value to be a long.
            long startTimeLong = (long)SpUtils.get(this,"reportInfoStartTime",0L);
            // The call sends the member id as a string, the pageId, the start time, the app
            // version name and an empty final argument.
            CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", pageId,
                    startTimeLong, PackageUtils.getVersionName(this), "");
        }
    }
}
