/*
 * Title-less dialog with a transparent window that holds a device ListView plus cancel and connect
 * buttons. Callers attach the adapter and click listeners after they construct it.
 */
package com.jalsato.ajh730;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

public class BleListDialog extends Dialog{
    private TextView tvCancel,tvSure,tvRefresh;
    private ListView lvBleList;
    public BleListDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show at its edges.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The content view must be set before findViewById, or the lookups return null.
        setContentView(R.layout.ajh_layout_ble_list);
        tvCancel = findViewById(R.id.btn_cancel);
        tvSure = findViewById(R.id.btn_connect);
        lvBleList = findViewById(R.id.lv_ble);
    }

    public void setOnCancelClickListener(View.OnClickListener listener){
        tvCancel.setOnClickListener(listener);
    }


    public void setOnSureClickListener(View.OnClickListener listener){
        tvSure.setOnClickListener(listener);
    }


    public void setOnRefreshClickListener(View.OnClickListener listener){

    }

    /**
     * For example, pass a BleAdapter so the list shows scanned device names.
     */
    public void setLvBleAdapter(ListAdapter adapter){
        lvBleList.setAdapter(adapter);
    }

    /**
     * The listener gets the clicked row's position, which can be passed to BleAdapter.setSelectPos
     * to highlight that row.
     */
    public void setOnLvBleItemClickListener(AdapterView.OnItemClickListener listener){
        lvBleList.setOnItemClickListener(listener);
    }
}
