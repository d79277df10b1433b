package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Storage bucket the client uploads files into.
 */
public class BucketBean {

    /**
     * Bucket name as text; null until set.
     */
    private String bucket;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
