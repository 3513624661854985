// Stand-in for com.bigman.wmzx.customcardview.library.CardView (a custom card view library no registry
// serves): the 530 main screen uses it only as a clickable card, which the support library's CardView is.
package com.bigman.wmzx.customcardview.library;

import android.content.Context;
import android.util.AttributeSet;

public class CardView extends android.support.v7.widget.CardView {

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
