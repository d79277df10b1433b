package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * A failed request (message, address and parameters as JSON) to be posted to the error log.
 */
public class LogErrorBean {

    private String msg;
    private String url;
    /**
     * param holds the request parameters as JSON text, not as a map.
     */
    private String param;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
