package com.tordador.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.hcyandroid.util.IntentConfigUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's small dialogs. One is shown at a time; dismissDialog closes it.
 */
public class DialogUtils {

    /** Preference that holds 2 once the massage tips dialog should not be shown again. */
    static final String MASSAGE_TIPS_KEY = "dialogNoTips";

    private static Dialog dialog;

    public interface DialogUtilsCallBack {
        void onClickOkBtn();
    }

    /** A message with one "确定" button; callBack (may be null) is told when it is pressed. */
    public static void setDialogOneBtn(Context context, String message, final DialogUtilsCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_utils_message, null);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
        view.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (callBack != null) {
                    callBack.onClickOkBtn();
                }
            }
        });
        show(context, view, true);
    }

    /** A message with "取消" and "确定"; okListener is told when "确定" is pressed. */
    public static void setDialogTwoBtn(Context context, String message, final View.OnClickListener okListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_utils_message, null);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        view.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        show(context, view, true);
    }

    /**
     * The massage tips: content and a "不再提示" box. When it is ticked, tipType is stored under the
     * screen's preference (IntentConfigUtils.AJH730TipKey for the AJH730 chair, else
     * "dialogNoTips"), which the screens read to skip the dialog.
     */
    public static void setJieduDialog(final Context context, String content, final int tipType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_utils_tips, null);
        ((TextView) view.findViewById(R.id.tv_dialog_tips_content)).setText(content);
        final CheckBox noTips = (CheckBox) view.findViewById(R.id.cb_dialog_no_tips);
        view.findViewById(R.id.tv_dialog_tips_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noTips.isChecked()) {
                    String key = tipType == IntentConfigUtils.AJH730Tip ? IntentConfigUtils.AJH730TipKey : MASSAGE_TIPS_KEY;
                    SpUtils.put(context, key, tipType);
                }
                dismissDialog();
            }
        });
        show(context, view, true);
    }

    /**
     * The app update dialog: release notes and "立即更新" (onUpdate). A forced update can't be
     * closed. Returns its views for the download progress: "pb", "tv_dialog_update",
     * "tv_progress", "rl_progress" and "dialog".
     */
    public static Map<String, Object> setDialogProgressBar(Activity activity, String content, boolean force,
                                                           View.OnClickListener onUpdate) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_utils_update, null);
        ((TextView) view.findViewById(R.id.tv_dialog_update_content)).setText(content);
        TextView tvUpdate = (TextView) view.findViewById(R.id.tv_dialog_update);
        tvUpdate.setOnClickListener(onUpdate);
        Dialog d = show(activity, view, !force);
        Map<String, Object> map = new HashMap<>();
        map.put("pb", (ProgressBar) view.findViewById(R.id.pb_dialog_update));
        map.put("tv_dialog_update", tvUpdate);
        map.put("tv_progress", (TextView) view.findViewById(R.id.tv_dialog_progress));
        map.put("rl_progress", (RelativeLayout) view.findViewById(R.id.rl_dialog_progress));
        map.put("dialog", d);
        return map;
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private static Dialog show(Context context, View view, boolean cancelable) {
        dismissDialog();
        Dialog d = new Dialog(context);
        d.setContentView(view);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        dialog = d;
        d.show();
        return d;
    }
}
