/*
 * Holds notification settings in two parts: class reminders, with a channel record and four timing
 * values, and report reminders, with a channel record only. Every setting is a plain int reached
 * through nested getters and setters with no validation. Nested objects start null, so reading a
 * setting such as getClassRemind().getRemind().getTwoHour() needs each level to be present first.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class MsgSetBean {

    private ClassRemindBean classRemind;
    private ReportRemindBean reportRemind;

    public ClassRemindBean getClassRemind() {
        return classRemind;
    }

    public void setClassRemind(ClassRemindBean classRemind) {
        this.classRemind = classRemind;
    }

    public ReportRemindBean getReportRemind() {
        return reportRemind;
    }

    public void setReportRemind(ReportRemindBean reportRemind) {
        this.reportRemind = reportRemind;
    }

    public static class ClassRemindBean {

        private RemindWayBean remindWay;
        private RemindBean remind;

        public RemindWayBean getRemindWay() {
            return remindWay;
        }

        public void setRemindWay(RemindWayBean remindWay) {
            this.remindWay = remindWay;
        }

        public RemindBean getRemind() {
            return remind;
        }

        public void setRemind(RemindBean remind) {
            this.remind = remind;
        }

        /**
         * Holds four independent ints. Nothing here makes them exclusive, so any number of them
         * can be nonzero at once.
         */
        public static class RemindBean {

            private int thisWeek;
            private int thirtyMinute;
            private int twoHour;
            private int todayNineClock;

            public int getTwoHour() {
                return twoHour;
            }

            public void setTwoHour(int twoHour) {
                this.twoHour = twoHour;
            }

            public int getThirtyMinute() {
                return thirtyMinute;
            }

            public void setThirtyMinute(int thirtyMinute) {
                this.thirtyMinute = thirtyMinute;
            }

            public int getTodayNineClock() {
                return todayNineClock;
            }

            public void setTodayNineClock(int todayNineClock) {
                this.todayNineClock = todayNineClock;
            }

            public int getThisWeek() {
                return thisWeek;
            }

            public void setThisWeek(int thisWeek) {
                this.thisWeek = thisWeek;
            }
        }

        /**
         * Has the same single weChat int as RemindWayBeanX, but the two are distinct types. A
         * value taken from class reminders therefore cannot be assigned to report reminders, or
         * the reverse.
         */
        public static class RemindWayBean {

            private int weChat;

            public int getWeChat() {
                return weChat;
            }

            public void setWeChat(int weChat) {
                this.weChat = weChat;
            }
        }
    }

    /**
     * Unlike ClassRemindBean it has no timing record, only the channel record.
     */
    public static class ReportRemindBean {

        private RemindWayBeanX remindWay;

        public RemindWayBeanX getRemindWay() {
            return remindWay;
        }

        public void setRemindWay(RemindWayBeanX remindWay) {
            this.remindWay = remindWay;
        }

        public static class RemindWayBeanX {

            private int weChat;

            public int getWeChat() {
                return weChat;
            }

            public void setWeChat(int weChat) {
                this.weChat = weChat;
            }
        }
    }
}
