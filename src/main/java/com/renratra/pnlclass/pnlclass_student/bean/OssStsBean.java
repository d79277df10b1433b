/*
 * Holds six strings: an access key id and secret, a security token, an expiration value, an end
 * point and a bucket name. There are only accessors. The class does not check that the set is
 * complete and does not parse the expiration, so the user of the object decides when the values
 * are stale.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Temporary OSS credentials with the end point and bucket to upload to.
 */
public class OssStsBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Kept as a String; any comparison with the current time needs the caller to parse it first.
     */
    private String expiration;
    private String endPoint;
    /**
     * End point and bucket are plain strings with no format check, stored exactly as set.
     */
    private String bucketName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
