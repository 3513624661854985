/*
 * Dialog with camera, album and cancel buttons. Every button goes to onClick, which closes the
 * dialog and, for camera or album, calls the matching OnOptionClickedListener method. Touching
 * outside also closes it, with no callback.
 */
package com.selsarix.hcyandroid.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lorvanix.ky3h.R;

/**
 * Where the new avatar comes from: the camera or the album.
 */
public class UploadIconDialog extends Dialog implements View.OnClickListener {

    public interface OnOptionClickedListener {
        void getFromCamera();

        void chooseFromAlbum();
    }

    private final OnOptionClickedListener listener;

    public UploadIconDialog(Context context, OnOptionClickedListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        setContentView(R.layout.dialog_upload_icon);
        findViewById(R.id.tv_icon_camera).setOnClickListener(this);
        findViewById(R.id.tv_icon_album).setOnClickListener(this);
        findViewById(R.id.tv_icon_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes before the callback, so whatever the callback opens appears with the
        // dialog already gone; cancel matches neither branch and only does this.
        dismiss();
        if (v.getId() == R.id.tv_icon_camera) {
            listener.getFromCamera();
        } else if (v.getId() == R.id.tv_icon_album) {
            listener.chooseFromAlbum();
        }
    }
}
