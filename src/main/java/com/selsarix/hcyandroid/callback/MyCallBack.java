package com.selsarix.hcyandroid.callback;

/**
 * Listeners the title bar and screens hand to each other.
 */
public class MyCallBack {

    public interface OnBackClickListener {
        void onBackClicked();
    }

    /** Handed to the title bar by screens that act once the member is logged in. */
    public interface OnLoginTrueLinstener {
    }
}
