package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * The invite code of the user and its expiry text.
 */
public class UserChannelQrodeBean {

    private String codeNo;
    /**
     * expiredAt is kept as text. Nothing here parses it or compares it with the clock.
     */
    private String expiredAt;

    public String getCodeNo() {
        return codeNo;
    }

    public void setCodeNo(String codeNo) {
        this.codeNo = codeNo;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }
}
