/*
 * A single no-argument callback, photoOnClick, for photo click handling.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

public interface IPhotoClick {
    void photoOnClick();
}
