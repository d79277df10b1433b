/*
 * Builds photo albums from the device's image store off the main thread. getColumnData starts a
 * worker thread that calls readFolders, which walks a MediaStore cursor newest first, collects
 * every picture and groups the same picture objects by folder name. The list, or null on failure,
 * is then posted to the listener on the main thread.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoFolderListBean;
import com.renratra.pnlclass.pnlclass_student.model.imodel.IBaseModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 相册model: reads the device's pictures from MediaStore, newest first.
 */
public class PhotoAlbumChoiceModel {

    /**
     * This is tied to the main Looper, so the posted callback always runs on the UI thread,
     * whichever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Answers on the main thread with the albums: first one holding every picture (named after
     * R.string.Photos), then one per folder in the order of their newest picture. An empty list
     * means there are no pictures; a failed read (no permission …) answers null, which the
     * presenter reports as a load error.
     */
    public void getColumnData(final Context context, final IBaseModel<ArrayList<ChoosePhotoFolderListBean>> listener) {
        // The application context outlives the caller, so a slow query does not keep an Activity
        // alive.
        final Context appContext = context.getApplicationContext();
        // Each call starts its own thread and answers exactly once, with a list or null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ChoosePhotoFolderListBean> result;
                try {
                    result = readFolders(appContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
                // result is assigned in two branches, so it is copied into a final local the inner
                // Runnable can capture.
                final ArrayList<ChoosePhotoFolderListBean> folders = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.succeed(folders);
                    }
                });
            }
        }, "PhotoAlbumChoiceModel").start();
    }

    private ArrayList<ChoosePhotoFolderListBean> readFolders(Context context) {
        // The column order sets the indices read below: 0 is the id, 1 the path, 2 the folder name
        // and 3 the orientation.
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.ORIENTATION};
        ArrayList<ChoosePhotoBean> all = new ArrayList<>();
        // LinkedHashMap keeps insertion order, so folders follow their newest picture. For
        // example, rows A in Camera, B in Download and C in Camera give Camera [A, C] then
        // Download [B].
        Map<String, ChoosePhotoFolderListBean> byFolder = new LinkedHashMap<>();
        // The cursor is closed automatically; a null cursor is stopped by the loop test.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows without a file path are dropped from every album.
                if (path == null) {
                    continue;
                }
                ChoosePhotoBean photo = new ChoosePhotoBean();
                photo.setId(cursor.getInt(0));
                photo.setImgUrl(path);
                photo.setThumbPath(path);
                photo.setRotation(cursor.isNull(3) ? 0 : cursor.getInt(3));
                all.add(photo);

                // Pictures with no folder name share one album whose name is blank.
                String folderName = cursor.isNull(2) ? "" : cursor.getString(2);
                ChoosePhotoFolderListBean folder = byFolder.get(folderName);
                if (folder == null) {
                    folder = new ChoosePhotoFolderListBean();
                    folder.folderName = folderName;
                    folder.list = new ArrayList<>();
                    byFolder.put(folderName, folder);
                }
                // The same ChoosePhotoBean object is in both this folder and the all-pictures
                // list, so a change to it shows in both albums.
                folder.list.add(photo);
            }
        }
        ArrayList<ChoosePhotoFolderListBean> folders = new ArrayList<>();
        if (all.isEmpty()) {
            return folders;
        }
        ChoosePhotoFolderListBean allFolder = new ChoosePhotoFolderListBean();
        allFolder.folderName = context.getString(R.string.Photos);
        allFolder.list = all;
        folders.add(allFolder);
        folders.addAll(byFolder.values());
        return folders;
    }
}
