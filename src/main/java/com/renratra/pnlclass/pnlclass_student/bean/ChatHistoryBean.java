package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * One record of the chat history. type is "1" text, "2" image, "3" voice; tag "0" is sent by the
 * user, "1" received, "2" neither.
 */
public class ChatHistoryBean {

    private String type;
    private String tag;
    /** text, or the image or voice address */
    private String message;
    private String time_created;
    /**
     * A string flag rather than a boolean; compare its text, since it may be null.
     */
    private String is_fail;
    /** voice length in seconds */
    private String length;

    public String getType() {
        return type;
    }

    /**
     * Compare type and tag as text, e.g. "1".equals(type), since both may be null.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime_created() {
        return time_created;
    }

    public void setTime_created(String time_created) {
        this.time_created = time_created;
    }

    public String getIs_fail() {
        return is_fail;
    }

    public void setIs_fail(String is_fail) {
        this.is_fail = is_fail;
    }

    public String getLength() {
        return length;
    }

    /**
     * Text, so parse it before doing arithmetic; e.g. "12" is 12 seconds.
     */
    public void setLength(String length) {
        this.length = length;
    }
}
