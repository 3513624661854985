// Stand-in for com.bigman.wmzx.customcardview.library.CardView (a third-party card container no
// registry serves). Callers use it only as a View inside layouts (findViewById, click listeners,
// measure()), so it is a plain FrameLayout.
package com.bigman.wmzx.customcardview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
