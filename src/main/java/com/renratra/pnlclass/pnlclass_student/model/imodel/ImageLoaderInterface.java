/*
 * Serializable image-loading contract: createImageView builds a view of type T, and displayImage
 * loads a path of any type into such a view.
 */
package com.renratra.pnlclass.pnlclass_student.model.imodel;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

        void displayImage(Context context, Object path, T imageView);



        T createImageView(Context context);

}
