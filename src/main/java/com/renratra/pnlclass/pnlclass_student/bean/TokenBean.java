/*
 * Groups what an upload needs: a bucket and a region name, a start time and an expiry time kept as
 * strings, and a nested set of temporary secret id, secret key and session token. Every member is
 * a plain getter or setter, so no time is parsed or compared here.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Temporary COS upload credentials; startTime and expiredTime are seconds as strings.
 */
public class TokenBean {

    private String bucket;
    private String region;
    /**
     * Strings, not numbers: a caller needing arithmetic, for example to test expiry against the
     * clock, must parse them, and a null or non-numeric value fails at that point, not here.
     */
    private String startTime;
    private String expiredTime;
    private CredentialsBean credentials;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public CredentialsBean getCredentials() {
        return credentials;
    }

    public void setCredentials(CredentialsBean credentials) {
        this.credentials = credentials;
    }

    public static class CredentialsBean {

        /**
         * The three values are set one by one, so an object that is only partly filled returns
         * null from the getters of fields not yet set.
         */
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }
    }
}
