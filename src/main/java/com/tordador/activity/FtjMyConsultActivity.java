/*
 * Loads the member's consultations once through ConsultManager and shows them in a list, or shows
 * the empty label when none come back. Each row's text views are filled in getView from the list
 * captured at load time.
 */
package com.tordador.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDDateUtil;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.hcyandroid.BaseActivity;
import com.tordador.bean.ConsultBean;
import com.tordador.manager.ConsultManager;

import java.util.List;

/**
 * 咨询记录: the member's consultations, newest first, each with its time and the reply (or "待回复").
 */
public class FtjMyConsultActivity extends BaseActivity {

    private ListView lvConsult;
    private TextView tvEmpty;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ftj_my_consult);
    }

    @Override
    public void initViews() {
        lvConsult = (ListView) findViewById(R.id.lv_my_consult);
        tvEmpty = (TextView) findViewById(R.id.tv_my_consult_empty);
    }

    @Override
    public void initDatas() {
        new ConsultManager().getConsults(new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            @SuppressWarnings("unchecked")
            protected void onResponseSuccess(Object obj) {
                // The callback's result is cast to a list of ConsultBean. An empty list shows the
                // empty label, and the adapter is still set with no rows.
                final List<ConsultBean> list = (List<ConsultBean>) obj;
                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                lvConsult.setAdapter(new ArrayAdapter<ConsultBean>(FtjMyConsultActivity.this,
                        R.layout.item_my_consult, R.id.tv_consult_content, list) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // super.getView inflates or reuses item_my_consult and puts the bean's
                        // toString in tv_consult_content. The lines after it overwrite that with
                        // the real content.
                        View view = super.getView(position, convertView, parent);
                        ConsultBean consult = list.get(position);
                        ((TextView) view.findViewById(R.id.tv_consult_content)).setText(consult.getContent());
                        ((TextView) view.findViewById(R.id.tv_consult_time))
                                .setText(CDDateUtil.getDateToString(consult.getCreateDate(), "yyyy-MM-dd HH:mm"));
                        String reply = consult.getReply();
                        ((TextView) view.findViewById(R.id.tv_consult_reply))
                                .setText(reply == null || reply.isEmpty() ? getString(R.string.consult_no_reply) : reply);
                        return view;
                    }
                });
            }
        });
    }
}
