package com.renratra.pnlclass.pnlclass_student.bean.detail_class;

/**
 * A score to import into a class; only sent as JSON, no member is read by the app.
 */
public class CourseImportBean {
}
