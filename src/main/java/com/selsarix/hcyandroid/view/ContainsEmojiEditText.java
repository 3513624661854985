/*
 * Each constructor installs one input filter that refuses any typed or pasted text containing an
 * emoji character. setFilters replaces filters set earlier, such as one from a maxLength
 * attribute.
 */
package com.selsarix.hcyandroid.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that refuses emoji (characters outside the basic multilingual plane and the
 * pictographic symbol blocks).
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // One match rejects the whole inserted chunk: pasting "hi" followed by an emoji
                // inserts nothing. Returning null keeps the source unchanged.
                for (int i = start; i < end; i++) {
                    if (isEmoji(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    private static boolean isEmoji(char c) {
        // Tests single UTF-16 chars: any surrogate (so every character above U+FFFF, emoji or
        // not), the 2600-27BF and 2B00-2BFF ranges, variation selector-16 and the zero-width
        // joiner.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0xFE0F || c == 0x200D;
    }
}
