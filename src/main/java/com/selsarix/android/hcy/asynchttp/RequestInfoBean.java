package com.selsarix.android.hcy.asynchttp;

/**
 * One submitted request (url and parameters, cut to 100 chars) and when it was made; HcyHttpClient
 * keeps the last 20 to hold back repeated submits.
 */
public class RequestInfoBean {

    private final String urlAndParmar;
    private final long crateTime;

    public RequestInfoBean(String urlAndParmar, long crateTime) {
        this.urlAndParmar = urlAndParmar;
        this.crateTime = crateTime;
    }

    public String getUrlAndParmar() {
        return urlAndParmar;
    }

    public long getCrateTime() {
        return crateTime;
    }
}
