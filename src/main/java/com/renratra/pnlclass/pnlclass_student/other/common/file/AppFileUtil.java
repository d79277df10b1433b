package com.renratra.pnlclass.pnlclass_student.other.common.file;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件操作工具
 */
public class AppFileUtil {

    /** Folder of the videos recorded for homework; set by initRecordingVideoFile. */
    private static File recordingVideoDir;

    /**
     * Creates the folder (and its parents) if it is missing.
     *
     * @throws IOException when the folder cannot be made
     */
    public static File createSDDirectory(String dirPath) throws IOException {
        File dir = new File(dirPath);
        // mkdirs returns false for a folder that already exists, so existence is checked first.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        return dir;
    }

    /**
     * A file named fileName in dirPath; the folder is made if missing. The file itself is not
     * created, so the camera or the crop can write it.
     */
    public static File createFile(String fileName, String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // A failure here is not reported. It shows when the file is written.
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    public static boolean existsFile(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Size of a file or folder in sizeType units (1 B, 2 KB, 3 MB, 4 GB), with fractions.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A null path counts as 0 bytes. bytes is a double, so 1536 bytes in KB give 1.5.
        double bytes = filePath == null ? 0 : GetFileSize.sizeOf(new File(filePath));
        switch (sizeType) {
            case GetFileSize.SIZETYPE_KB:
                return bytes / 1024;
            case GetFileSize.SIZETYPE_MB:
                return bytes / (1024 * 1024);
            case GetFileSize.SIZETYPE_GB:
                // 1024 × 1024 × 1024 = 1073741824 still fits in an int.
                return bytes / (1024 * 1024 * 1024);
            default:
                return bytes;
        }
    }

    /** Deletes one file; a folder or a missing path is left alone. */
    public static boolean removeFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // isFile comes first because File.delete would also remove an empty folder.
        return file.isFile() && file.delete();
    }

    /** Empties a folder: everything inside is deleted, the folder itself stays. */
    public static void removeAllFile(String dirPath) {
        // listFiles is null when the path is no folder or cannot be read. Then nothing is deleted.
        File[] children = new File(dirPath).listFiles();
        if (children != null) {
            for (File child : children) {
                GetFileSize.deleteFile(child);
            }
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void RecursionDeleteFile(File file) {
        GetFileSize.deleteFile(file);
    }

    /**
     * Reads the clip's length with a MediaPlayer and answers in whole seconds (rounded); a clip
     * that cannot be read answers 0.
     */
    public static void getAudioLength(String path, IOnAudioLength onAudioLength) {
        int seconds = 0;
        // prepare is synchronous, so this blocks the calling thread. The callback runs on that
        // thread before the method returns.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            // Rounds to the nearest second: 1499 ms gives 1, 1500 ms gives 2, 400 ms gives 0.
            seconds = (player.getDuration() + 500) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released on success and on failure alike.
            player.release();
        }
        if (onAudioLength != null) {
            // Called on failure too, with 0 seconds.
            onAudioLength.onGetLength(seconds);
        }
    }

    /** A text file of the app's assets, or null when it cannot be read. */
    public static String readFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The asset is read as UTF-8 whatever the device charset.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Picks the folder for recorded homework videos: the app's movies folder, or its files folder
     * when external storage is not there.
     */
    public static void initRecordingVideoFile(Context context) {
        // getExternalFilesDir returns null when shared storage is not available.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "movies");
        }
        dir.mkdirs();
        recordingVideoDir = dir;
    }

    /** A new, not yet written file "VID_yyyyMMdd_HHmmss.mp4" in the recording folder. */
    public static File newMp4File() {
        // Before initRecordingVideoFile has run, videos go to a folder under the external storage
        // root.
        File dir = recordingVideoDir != null ? recordingVideoDir
                : new File(Environment.getExternalStorageDirectory(), "pnlclass_student/video_record");
        dir.mkdirs();
        // Locale.ENGLISH keeps the digits ASCII in every device language. The name changes only
        // once a second, so two calls within one second get the same file.
        String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".mp4";
        return new File(dir, name);
    }

    /**
     * The file path behind a picked content uri (a file uri, a media document or a MediaStore
     * uri), or null when the provider does not tell it.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // A media document id has the form "type:id", e.g. "image:42" gives "image" and "42".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            Uri contentUri;
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                // Any type other than image or audio is looked up as video.
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A plain content uri is asked directly for its data column.
            return queryDataColumn(context, uri, null, null);
        }
        // Other schemes give null.
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // query may return null, which try-with-resources accepts. The cursor is closed on every
        // path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // A provider without the data column throws here, and the result becomes null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
