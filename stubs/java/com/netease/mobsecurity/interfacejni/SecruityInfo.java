// Stand-in for NetEase mobsecurity's com.netease.mobsecurity.interfacejni.SecruityInfo (native
// string protection for the video-doctor SDK's traffic). The real work is hidden in a native library
// that is not here: like the other native stand-ins, it hands its input back unchanged. No key, no
// cipher, no decoding.
package com.netease.mobsecurity.interfacejni;

import android.content.Context;

public class SecruityInfo {
    public SecruityInfo(Context context) {
    }

    public String encryptStringToServer(String plain) {
        return plain;
    }

    public String decryptStringFromServer(String text) {
        return text;
    }
}
