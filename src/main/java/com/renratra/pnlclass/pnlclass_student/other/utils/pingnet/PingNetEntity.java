package com.renratra.pnlclass.pnlclass_student.other.utils.pingnet;

/**
 * ping 参数与结果
 * Set up with the host, the number of echo requests and the time limit in seconds; PingNet fills
 * in the address that answered, the average round trip in ms, the success flag and the output.
 */
public class PingNetEntity {
    private String ip;
    /**
     * Passed to ping as -c: the number of echo requests.
     */
    private final int pingCount;
    /**
     * Passed to ping as -w: the time limit in seconds for the whole run.
     */
    private final int pingWtime;
    /**
     * Owned by the caller. Every output line is appended with a trailing newline, and an I/O error
     * adds its message.
     */
    private final StringBuffer resultBuffer;
    /**
     * Stays null unless ping printed a summary line.
     */
    private String pingTime;
    /**
     * False until PingNet has run and ping has ended with status 0.
     */
    private boolean result;

    public PingNetEntity(String ip, int pingCount, int pingWtime, StringBuffer resultBuffer) {
        this.ip = ip;
        this.pingCount = pingCount;
        this.pingWtime = pingWtime;
        this.resultBuffer = resultBuffer;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPingCount() {
        return pingCount;
    }

    public int getPingWtime() {
        return pingWtime;
    }

    public StringBuffer getResultBuffer() {
        return resultBuffer;
    }

    /** Average round trip in ms as text, or null when nothing answered. */
    public String getPingTime() {
        return pingTime;
    }

    public void setPingTime(String pingTime) {
        this.pingTime = pingTime;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
