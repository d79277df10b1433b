/*
 * Plain greenDAO entity for one class id and its load flag; TrailInfoBeanDao builds and reads it
 * through the constructor and accessors.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 课堂轨迹: whether the strokes of an earlier visit to a class may be loaded again.
 */
@Entity
public class TrailInfoBean {

    /**
     * Null until the entity is stored; after an insert, the DAO writes the new row id here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String classId;   //课程id
    private boolean canLoad;  //是否可以加载之前的轨迹

    /**
     * The arguments come in column order, which is the order TrailInfoBeanDao's readEntity passes
     * them.
     */
    public TrailInfoBean(Long id, String classId, boolean canLoad) {
        this.id = id;
        this.classId = classId;
        this.canLoad = canLoad;
    }

    /**
     * Leaves id and classId null and canLoad false.
     */
    public TrailInfoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClassId() {
        return this.classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public boolean getCanLoad() {
        return this.canLoad;
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }
}
