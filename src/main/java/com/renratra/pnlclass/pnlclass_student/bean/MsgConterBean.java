/*
 * Carries a list of message-group rows, each with a type and a name string, an int count, the last
 * message text and a long time value. There are only accessors, with no sorting, lookup or
 * validation.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class MsgConterBean {

    /**
     * The setter stores the given list itself, so it may be null or empty and stays shared with
     * the caller.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One message group (course, activity or system) with its unread count and last message.
     */
    public static class RowsBean {

        private String type;
        private String name;
        /**
         * Reads 0 when unset, the same as a real count of zero.
         */
        private int count;
        private String lastMessage;
        /**
         * A long, wide enough for an epoch time in milliseconds. Its unit is not fixed by this
         * class, and it reads 0 when never set.
         */
        private long lastTime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getLastMessage() {
            return lastMessage;
        }

        public void setLastMessage(String lastMessage) {
            this.lastMessage = lastMessage;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }
    }
}
