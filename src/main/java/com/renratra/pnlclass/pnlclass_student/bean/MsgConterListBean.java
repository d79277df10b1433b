/*
 * Wraps a list of message rows, each holding ids, a time, text, URLs, template fields and an
 * optional extra record. Data only moves in through setters and out through getters, and no field
 * is checked, converted or derived. An unset row list stays null, and each unset int reads as 0.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class MsgConterListBean {

    /**
     * getRows returns this same reference, so a caller that edits the returned list edits this
     * bean.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * msgId and msgTime are 32-bit ints, so each holds values only up to 2147483647.
         * businessId, although also an identifier, is kept as a String.
         */
        private int msgId;
        private int msgTime;
        private String businessId;
        private String jumpUrl;
        private String picUrl;

        /**
         * templateKey is a string and templateType is an int. Nothing here keeps the two
         * consistent, so code that picks a layout from a row must decide which one governs.
         */
        private String templateKey;
        private String btnLable;
        private String msgTitle;
        private int templateType;
        /**
         * jumpSup is an int kept beside jumpUrl with no rule here linking the two. jumpUrl may be
         * null while jumpSup reads 0.
         */
        private int jumpSup;
        private String textMsg;
        /**
         * Stays null when the message carries no extra data, so callers must null-check getExtra
         * before reading orderId or any other extra field.
         */
        private ExtraBean extra;

        public int getMsgId() {
            return msgId;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public int getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(int msgTime) {
            this.msgTime = msgTime;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public int getTemplateType() {
            return templateType;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public String getTemplateKey() {
            return templateKey;
        }

        public void setTemplateKey(String templateKey) {
            this.templateKey = templateKey;
        }

        public String getTextMsg() {
            return textMsg;
        }

        public void setTextMsg(String textMsg) {
            this.textMsg = textMsg;
        }

        public String getBtnLable() {
            return btnLable;
        }

        public void setBtnLable(String btnLable) {
            this.btnLable = btnLable;
        }

        public int getJumpSup() {
            return jumpSup;
        }

        public void setJumpSup(int jumpSup) {
            this.jumpSup = jumpSup;
        }


        public ExtraBean getExtra() {
            return extra;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }

        /**
         * classId, orderId and cancelClassIds are strings and canShare is an int. cancelClassIds
         * is kept as one string and never split here, so any list inside it has to be parsed by
         * the reader.
         */
        public static class ExtraBean {

            private String classId;
            private String orderId;
            private int canShare;
            private String cancelClassIds;
            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public int getCanShare() {
                return canShare;
            }

            public void setCanShare(int canShare) {
                this.canShare = canShare;
            }

            public String getCancelClassIds() {
                return cancelClassIds;
            }

            public void setCancelClassIds(String cancelClassIds) {
                this.cancelClassIds = cancelClassIds;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }
        }
    }
}
