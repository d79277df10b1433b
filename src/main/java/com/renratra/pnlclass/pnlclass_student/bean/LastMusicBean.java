/*
 * Groups two lists of course entities, private and public, with plain accessors and no logic.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class LastMusicBean {

    /**
     * The two list fields have no access modifier, so code in this package can read or replace
     * them directly without the setters.
     */
    List<PrivateCourseEntities> privateCourseEntities;
    List<PublicCourseEntities> publicCourseEntities;

    public List<PrivateCourseEntities> getPrivateCourseEntities() {
        return privateCourseEntities;
    }

    public void setPrivateCourseEntities(List<PrivateCourseEntities> privateCourseEntities) {
        this.privateCourseEntities = privateCourseEntities;
    }

    public List<PublicCourseEntities> getPublicCourseEntities() {
        return publicCourseEntities;
    }

    public void setPublicCourseEntities(List<PublicCourseEntities> publicCourseEntities) {
        this.publicCourseEntities = publicCourseEntities;
    }


}
