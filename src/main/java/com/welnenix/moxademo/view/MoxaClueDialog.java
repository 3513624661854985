/*
 * Builds and shows a platform AlertDialog with the message and an OK button whose null listener
 * simply closes it.
 */
package com.welnenix.moxademo.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A short notice with one button.
 */
public class MoxaClueDialog {

    public static void ShowMsgForClue(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
