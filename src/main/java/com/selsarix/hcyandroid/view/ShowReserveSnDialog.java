/*
 * Takes the reservation in the constructor and fills three text views in onCreate; the OK button
 * only dismisses the dialog.
 */
package com.selsarix.hcyandroid.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.bean.MyHealthLecture;

/**
 * Shows the reservation number of a lecture reservation (with the lecture and the number of
 * seats), to be shown at the lecture.
 */
public class ShowReserveSnDialog extends Dialog {

    /**
     * Must not be null: onCreate reads it without a check.
     */
    private MyHealthLecture myHealthLecture;

    public ShowReserveSnDialog(Context context, MyHealthLecture myHealthLecture) {
        super(context);
        this.myHealthLecture = myHealthLecture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_reserve_sn);
        TextView tv_reserve_sn = (TextView) findViewById(R.id.tv_reserve_sn);
        TextView tv_reserve_lecture = (TextView) findViewById(R.id.tv_reserve_lecture);
        TextView tv_reserve_nums = (TextView) findViewById(R.id.tv_reserve_nums);
        tv_reserve_sn.setText(myHealthLecture.getSn());
        // With no lecture, that view keeps the layout's text.
        if (myHealthLecture.getLecture() != null) {
            tv_reserve_lecture.setText(myHealthLecture.getLecture().getTitle());
        }
        // The seat count fills the placeholder of the info_reserve_nums string.
        tv_reserve_nums.setText(getContext().getString(R.string.info_reserve_nums, myHealthLecture.getReserveNums()));
        Button bt_reserve_sn_ok = (Button) findViewById(R.id.bt_reserve_sn_ok);
        bt_reserve_sn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
