/*
 * Holds a list of CouresDetailBean entries, a list of WeekCountBean entries and an int notSend
 * value. Each WeekCountBean pairs a long time with an int count and an int hasErrorClass value,
 * plus an isSelect boolean that changes only through its setter.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class PayListBean {
    private List<CouresDetailBean> list;
    private List<WeekCountBean> weekCount;
    private int notSend;

    public List<CouresDetailBean> getList() {
        return list;
    }

    public void setList(List<CouresDetailBean> list) {
        this.list = list;
    }

    public List<WeekCountBean> getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(List<WeekCountBean> weekCount) {
        this.weekCount = weekCount;
    }

    public int getNotSend() {
        return notSend;
    }

    public void setNotSend(int notSend) {
        this.notSend = notSend;
    }

    public static class WeekCountBean {
        /**
         * Boolean property named select, so the getter is isSelect() and the setter is
         * setSelect(). The setter needs no this. because its parameter select does not shadow the
         * field.
         */
        private boolean isSelect;
        /**
         * An int, not a boolean, so callers test it against a number rather than reading it as
         * true or false.
         */
        private int hasErrorClass;
        private long time;
        private int count;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getHasErrorClass() {
            return hasErrorClass;
        }

        public void setHasErrorClass(int hasErrorClass) {
            this.hasErrorClass = hasErrorClass;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
