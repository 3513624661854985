// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.avchat.AVChatCallback; only what the
// video-doctor SDK (com.galmenix.android.sdk) calls.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);
}
