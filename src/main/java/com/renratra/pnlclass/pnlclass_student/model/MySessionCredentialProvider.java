/*
 * Keeps a temporary secret id, key and session token plus a start and expiry time, and reads them
 * back through getters. All five are final and set only in the constructor, so a new key means a
 * new instance.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/**
 * 腾讯云COS临时密钥: the temporary key the server handed out with the upload token (TokenBean),
 * given to CosXmlService for one upload. Times are epoch seconds.
 */
public class MySessionCredentialProvider implements QCloudCredentialProvider {

    private final String tmpSecretId;
    private final String tmpSecretKey;
    private final String sessionToken;
    private final long expiredTime;
    private final long startTime;

    /**
     * expiredTime comes before startTime in the parameters; swapping them still compiles, and
     * nothing here checks that the start is not after the expiry.
     */
    public MySessionCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken,
                                       long expiredTime, long startTime) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.sessionToken = sessionToken;
        this.expiredTime = expiredTime;
        this.startTime = startTime;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
