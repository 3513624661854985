/*
 * Binds one symptom per row into the item_quest_symptom layout, always showing getVice as the
 * name. Mode 1 adds caption and sort name plus the degree in brackets, and tints the row once a
 * degree is set. Any other mode shows just the degree on the plain background.
 */
package com.tordador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.bean.Symptom;

import java.util.List;

/**
 * Symptom rows. Mode 1 lists the symptom table (region · category, name, and the chosen degree if
 * any); mode 2 lists the picked symptoms with their degree.
 */
public class DiseaseListLeftAdapter extends BaseAdapter {

    private final Context context;
    private final List<Symptom> symptoms;
    private final int mode;

    public DiseaseListLeftAdapter(Context context, List<Symptom> symptoms, int mode) {
        this.context = context;
        this.symptoms = symptoms;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return symptoms.size();
    }

    @Override
    public Object getItem(int position) {
        return symptoms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused without a holder, so each bind looks up both TextViews again
        // and resets every text and the background.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quest_symptom, parent, false);
        }
        Symptom symptom = symptoms.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_symptom_name);
        TextView info = (TextView) convertView.findViewById(R.id.tv_symptom_info);
        name.setText(symptom.getVice());
        if (mode == 1) {
            String degree = symptom.getDregree();
            // getDregree must not be null here; caption A, sort name B and degree C give "A · B
            // [C]", while an empty degree drops the bracket part.
            info.setText(symptom.getCaption() + " · " + symptom.getSortname()
                    + (degree.isEmpty() ? "" : "  [" + degree + "]"));
            convertView.setBackgroundResource(degree.isEmpty() ? R.color.quest_row_bg : R.color.quest_row_chosen_bg);
        } else {
            info.setText(symptom.getDregree());
            convertView.setBackgroundResource(R.color.quest_row_bg);
        }
        return convertView;
    }
}
