/*
 * TextView whose setMText takes a SpannableString and hands it straight to setText, so the spans'
 * styling shows as given.
 */
package com.selsarix.hcyandroid.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示一段可带样式的提示文字的 TextView（血糖结果弹窗）。
 */
public class XRTextView extends TextView {

    public XRTextView(Context context) {
        super(context);
    }

    public XRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMText(SpannableString text) {
        setText(text);
    }
}
