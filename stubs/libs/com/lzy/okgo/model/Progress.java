// Small replacement of OkGo's Progress (com.lzy.okgo.model), written from this app's callers: the
// state of one transfer (sizes, file, status, caller's extra data).
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    /**
     * Never set in this stub, unlike OkGo's Progress, which updates it during transfers.
     */
    public long speed;
    public int status = NONE;
    public Object extra1;
    public transient Throwable exception;

    /** Adds {@code read} bytes and updates the fraction. */
    public void add(long read) {
        currentSize += read;
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", fileName=" + fileName + ", currentSize=" + currentSize
                + ", totalSize=" + totalSize + ", fraction=" + fraction + ", status=" + status
                + ", filePath=" + filePath + "}";
    }
}
