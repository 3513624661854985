// Stand-in for Umeng social SDK (com.umeng.socialize.bean.SHARE_MEDIA), which no registry serves:
// the platforms callers name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
