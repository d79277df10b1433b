package com.renratra.pnlclass.pnlclass_student.other.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;

import java.io.File;

/**
 * 拍照、选图与裁剪
 * Results come back to onActivityResult as 2008 (photo taken) and 2009 (crop done).
 */
public class AppIntentUtil {
    public static final int REQUEST_CAMERA = 2008;
    public static final int REQUEST_CROP = 2009;

    /** Opens the camera app to take a photo into the file. */
    public static void openCamera(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo to this Uri instead of returning it in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(activity, file));
        // Without these grants the camera app could not write to a FileProvider Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            // With no camera app, nothing opens and no REQUEST_CAMERA result arrives.
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Takes a picture picked from the gallery on to cropping; returns the file the crop goes to. */
    public static File handleImage(Intent data, Fragment fragment) {
        if (data == null || data.getData() == null) {
            return null;
        }
        // The millisecond prefix gives each crop a new file.
        File cropFile = AppFileUtil.createFile(System.currentTimeMillis() + "crop.png", AppFileConstants.CAMERA_PATH);
        // The file is returned before cropping runs; it holds the crop only after REQUEST_CROP
        // comes back.
        cropPhoto(fragment, cropFile, data.getData());
        return cropFile;
    }

    /** Opens the system crop screen for a square picture of 300×300 written to the file. */
    public static void cropPhoto(Fragment fragment, File out, Uri in) {
        if (in == null || out == null || fragment.getContext() == null) {
            return;
        }
        // This action is not a public platform action; on a device without a crop app it ends in
        // the catch below.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(in, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false, the picture goes to EXTRA_OUTPUT and not back inside the result
        // Intent.
        intent.putExtra("return-data", false);
        Uri outUri = uriFor(fragment.getContext(), out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // The grant flags reach the output only through ClipData; a file: Uri there would be
        // refused (FileUriExposedException), so only a content: Uri is added.
        if ("content".equals(outUri.getScheme())) {
            intent.setClipData(ClipData.newRawUri("", outUri));
        }
        intent.putExtra("outputFormat", "PNG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            fragment.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** A content Uri through the app's FileProvider (authority "<package>.fileprovider"). */
    private static Uri uriFor(Context context, File file) {
        try {
            // Throws IllegalArgumentException when the file lies outside the paths the provider is
            // configured for.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            // No provider declared for this folder: hand over the plain file Uri.
            return Uri.fromFile(file);
        }
    }
}
