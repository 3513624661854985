// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.Observer (event callback); only what the
// video-doctor SDK (com.galmenix.android.sdk) calls.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
