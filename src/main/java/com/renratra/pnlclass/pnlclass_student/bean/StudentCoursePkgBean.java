/*
 * Holds course package entries as public fields with no accessors or logic. occupyChNum is stored
 * as given, not computed from chNum and usedChNum.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class StudentCoursePkgBean {

    /**
     * Public and unset by default, so it stays null until assigned directly.
     */
    public List<PkgDetailBean> pkgList;

    public static class PkgDetailBean {
        /**
         * 用户头像
         */
        public String userHead;
        /**
         * 课程包类型：课程包类型:1、连续双周课程包，2、双周课程包（拼课续课包）明天计算用户的课时费
         */
        public int courseType;

        /**
         * 系统课程包ID
         */
        public String sysCourseId;

        /**
         * 系统课程包名称
         */
        public String sysCourseName;

        /**
         * 当前用户购买课程包总课程
         */
        public double chNum;

        /**
         * 当前用户购买课程包已使用的课时数
         */
        public double usedChNum;

        /**
         * 当前用户购买的课程包总课时数-当前用户购买的课程包已使用的总课时数
         */
        public double occupyChNum;

    }
}
