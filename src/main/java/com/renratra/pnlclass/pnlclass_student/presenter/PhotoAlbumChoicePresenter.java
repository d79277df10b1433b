/*
 * Loads the list of photo folders through a PhotoAlbumChoiceModel that the presenter creates
 * itself. It relays the result to an IBaseView listener supplied with each call.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import android.content.Context;

import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoFolderListBean;
import com.renratra.pnlclass.pnlclass_student.model.PhotoAlbumChoiceModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.IBaseModel;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.ArrayList;

/**
 * 相册列表
 */
public class PhotoAlbumChoicePresenter {

    /**
     * 相册model
     */
    private PhotoAlbumChoiceModel photoAlbumChoiceModel;

    public PhotoAlbumChoicePresenter() {
        photoAlbumChoiceModel = new PhotoAlbumChoiceModel();
    }

    public void getColumnData(Context context, final IBaseView<ArrayList<ChoosePhotoFolderListBean>> listener) {
        // The Context is only handed on to the model. A null list on success is turned into an
        // error with a fixed message, so the listener's succeed method always receives a non-null
        // list.
        photoAlbumChoiceModel.getColumnData(context, new IBaseModel<ArrayList<ChoosePhotoFolderListBean>>() {
            @Override
            public void succeed(ArrayList<ChoosePhotoFolderListBean> message) {
                if (message != null) {
                    listener.succeed(message);
                } else {
                    listener.error("加载相册图片失败");
                }
            }

            @Override
            public void error(String errMsg) {
                listener.error(errMsg);
            }
        });
    }

}
