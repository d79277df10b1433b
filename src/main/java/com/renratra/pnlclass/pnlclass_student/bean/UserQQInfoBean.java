/*
 * Carries a user's QQ avatar and nickname as two strings; each accessor reads or writes one field
 * without checks, and both start as null.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class UserQQInfoBean {

    /**
     * qqHeaderPic : qq头像
     * qqNickName : qq昵称
     */

    private String qqHeaderPic;
    private String qqNickName;

    public String getQqHeaderPic() {
        return qqHeaderPic;
    }

    public void setQqHeaderPic(String qqHeaderPic) {
        this.qqHeaderPic = qqHeaderPic;
    }

    public String getQqNickName() {
        return qqNickName;
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
    }
}
