package com.jalsato.ajh730;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.selsarix.hcyandroid.BaseApplication;

public class ToastUtil {

    private ToastUtil() {
    }

    /**
     * One shared Toast is kept, and showToast cancels it before making the next, so a new message
     * replaces the one on screen instead of queuing behind it.
     */
    private static Toast mToast;

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public static void showToast(String msg, int duration) {
        if(mToast==null) {
            mToast=Toast.makeText(BaseApplication.getContext(),msg,duration);
        }else {
            mToast.cancel();
            mToast=Toast.makeText(BaseApplication.getContext(),msg,duration);
        }
        // Gravity is set on every call because a toast made by makeText has the default gravity.
        mToast.setGravity(Gravity.CENTER,0,0);
        mToast.show();
    }

    public static void customToast(String text, int duration, View view, int gravity,
                                   int xOffset, int yOffset, float mHorizontalMargin,float mVerticalMargin) {
        if(mToast==null) {
            mToast=Toast.makeText(BaseApplication.getContext(),text,duration);
        }else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        // A null view keeps whatever view the shared toast already has, including one set by an
        // earlier call.
        if(view!=null) mToast.setView(view);
        mToast.setMargin(mHorizontalMargin,mVerticalMargin);
        mToast.setGravity(gravity,xOffset,yOffset);
        mToast.show();
    }
}
