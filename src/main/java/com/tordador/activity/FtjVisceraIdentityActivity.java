/*
 * Resets the shared chosen-symptom list from SingleListSymple, then fills it as the user taps rows
 * of the symptom table. A tap on a chosen row clears its degree and removes it. A tap on any other
 * row opens a three-choice degree dialog, and only a pick adds the symptom. The next-step button
 * passes the sex radio state to the disease search.
 */
package com.tordador.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.bean.Symptom;
import com.tordador.adapter.DiseaseListLeftAdapter;
import com.tordador.utils.SingleListSymple;

import java.util.List;

/**
 * 脏腑辨识 first step: the user's sex and the symptoms (from the symptom table, each with a
 * degree). The picks go into SingleListSymple; the next step searches diseases
 * (FtjVisceraDiseaseListActivity). Registered as "VisceraIdentityActivity", which HpiActivity
 * closes once the report opens.
 */
public class FtjVisceraIdentityActivity extends BaseActivity implements View.OnClickListener {

    private ListView lv_symptom;
    private RadioButton rb_man;
    private TextView tv_next_step;
    private List<Symptom> table;
    /**
     * Held as returned by SingleListSymple and changed in place through that reference.
     */
    private List<Symptom> chosen;
    private DiseaseListLeftAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ftj_viscera_identity);
    }

    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this, getString(R.string.ftj_viscera_identity_title), titleBarView, 1);
        lv_symptom = (ListView) findViewById(R.id.lv_symptom);
        rb_man = (RadioButton) findViewById(R.id.rb_man);
        tv_next_step = (TextView) findViewById(R.id.tv_next_step);
        tv_next_step.setOnClickListener(this);
        BaseApplication.addDestoryActivity(this, "VisceraIdentityActivity");
    }

    @Override
    public void initDatas() {
        // A new identification starts with no symptom picked.
        chosen = SingleListSymple.getSingleListSymple().getSymptomList();
        // Degrees are wiped before the clear because the symptoms added here come from the table.
        // A degree left from the last run would otherwise still show on the table rows.
        for (Symptom symptom : chosen) {
            symptom.setDregree("");
        }
        chosen.clear();
        table = SingleListSymple.getSingleListSymple().getSymptomTable();
        adapter = new DiseaseListLeftAdapter(this, table, 1);
        lv_symptom.setAdapter(adapter);
        lv_symptom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Symptom symptom = table.get(position);
                // contains and remove go by Symptom equality, so a second tap on a chosen row
                // undoes the pick.
                if (chosen.contains(symptom)) {
                    symptom.setDregree("");
                    chosen.remove(symptom);
                    adapter.notifyDataSetChanged();
                } else {
                    chooseDegree(symptom);
                }
            }
        });
    }

    /** Asks for the symptom's degree; picking one adds the symptom. */
    private void chooseDegree(final Symptom symptom) {
        // Three labels in the order light, middle, heavy. which is the index of the tapped label,
        // from 0 to 2.
        final String[] degrees = {getString(R.string.dialog_choose_degree_light),
                getString(R.string.dialog_choose_degree_middle), getString(R.string.dialog_choose_degree_heavy)};
        new AlertDialog.Builder(this)
                .setTitle(symptom.getVice())
                .setItems(degrees, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label text itself is stored as the degree, so tapping the middle
                        // entry stores the dialog_choose_degree_middle string.
                        symptom.setDregree(degrees[which]);
                        chosen.add(symptom);
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next_step) {
            Intent intent = new Intent(this, FtjVisceraDiseaseListActivity.class);
            // Only isMan goes in the intent; an unchecked rb_man gives false.
            intent.putExtra("isMan", rb_man.isChecked());
            startActivity(intent);
        }
    }
}
