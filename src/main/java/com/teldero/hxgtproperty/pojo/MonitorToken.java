package com.teldero.hxgtproperty.pojo;

/**
 * Access token of the video cloud; saved as JSON and reused until 10 minutes before expireTime
 * (epoch milliseconds).
 */
public class MonitorToken {
    private String accessToken;
    private long expireTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
