/*
 * Single numeric EditText for a CODE_LENGTH-digit code, with the digits centred and spread out. A
 * TextWatcher compares the length before and after each edit: reaching full length calls
 * inputComplete, and dropping below it from full calls invalidContent.
 */
package com.tordador.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 验证码输入框: one field for a code of CODE_LENGTH digits. Reports inputComplete once all digits
 * are typed and invalidContent while a complete code is shortened again.
 */
public class VerifyCodeView extends LinearLayout {

    public static final int CODE_LENGTH = 6;

    private final EditText editText;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops typing or pasting beyond CODE_LENGTH characters, so the text
        // never exceeds six.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(0.5f);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            private boolean wasComplete;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Remembered for each edit so afterTextChanged can tell a full code being
                // shortened from a code still being typed.
                wasComplete = s.length() == CODE_LENGTH;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCompleteListener == null) {
                    return;
                }
                // Any edit that leaves six digits fires inputComplete, so it can fire more than
                // once for the same session of typing.
                if (s.length() == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                } else if (wasComplete) {
                    inputCompleteListener.invalidContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * Returns whatever is typed, complete or not.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
