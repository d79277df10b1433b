package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * A page image of a self-uploaded score; no caller reads a field of it yet.
 */
public class CourseImages {
}
