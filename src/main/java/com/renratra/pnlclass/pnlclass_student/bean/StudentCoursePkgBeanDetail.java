/*
 * Holds a student's course package as public fields with no accessors: an overall total and a list
 * of per-course entries.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class StudentCoursePkgBeanDetail {
        public double totalNum;//学生课包总学时
        public List<PkgDetailBeanShow> classList ;

        public static class PkgDetailBeanShow{
            public int classEnvironment;//课程环境
            public String remark;//备注
            public int totalNum;//总节课
            public String teacherHeadIcon;//老师头像
            public String teacherName;//老师姓名
            public String className;//课程名字
            public long classId;//课程ID
            public String timeCreated;//订单日期
            public long teacherId;//老师ID
            public long timeClass;//课程时间
            /**
             * Used and class hour counts are doubles, so fractional values fit, while the entry's
             * totalNum is an int unlike the outer double totalNum.
             */
            public double usedChNum;//已使用课时数
            public double classNum;//课时数
            public int classType;//课程类型
            public int classDuration;//课程时长
        }
}
