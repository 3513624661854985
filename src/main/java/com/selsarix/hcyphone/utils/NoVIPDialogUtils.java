package com.selsarix.hcyphone.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lorvanix.ky3h.R;

/**
 * 非会员（未绑定服务卡）使用会员功能时的提示框。
 */
public class NoVIPDialogUtils {

    public static void showNoVIP(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.home_novip_title)
                .setMessage(R.string.home_novip_message)
                .setPositiveButton(R.string.home_novip_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
