/*
 * Single-method callback run when a step finishes, such as the login or child choice in
 * HcyHttpClient.
 */
package com.selsarix.android.hcy;

public interface OnCompleteListener {
    void onComplete();
}
