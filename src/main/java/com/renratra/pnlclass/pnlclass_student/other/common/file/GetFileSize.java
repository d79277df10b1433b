package com.renratra.pnlclass.pnlclass_student.other.common.file;

import android.content.Context;

import java.io.File;

/**
 * 文件大小与存储空间
 */
public class GetFileSize {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of a file, or of a folder with everything in it, in whole units of sizeType
     * (1 B, 2 KB, 3 MB, 4 GB; anything else counts as bytes), rounded down. A missing path is 0.
     */
    public static long getFileOrFilesSize(String filePath, int sizeType) {
        // A null path counts as 0 bytes, the same as a missing one.
        long bytes = filePath == null ? 0 : sizeOf(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                return bytes / 1024;
            case SIZETYPE_MB:
                // Example: 3,500,000 bytes in MB gives 3, because the division rounds down.
                return bytes / (1024 * 1024);
            case SIZETYPE_GB:
                // 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an int, so the product
                // does not overflow. 3,000,000,000 bytes gives 2.
                return bytes / (1024 * 1024 * 1024);
            default:
                return bytes;
        }
    }

    /**
     * Works through folders recursively. It sums the file lengths only, not the space the folder
     * entries take.
     */
    static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder it cannot read, and such a folder adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Free space of the storage that holds the app's external files, in whole gigabytes rounded
     * down, as "N GB": "0 GB" means less than one gigabyte is left.
     */
    public static String getAvailSdSize(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Example: 5.6 GB usable gives "5 GB", because the division rounds down.
        return dir.getUsableSpace() / (1024L * 1024 * 1024) + " GB";
    }

    /**
     * Deletes a file, or a folder with everything in it; a missing path does nothing.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete removes only an empty folder. For a plain file
        // listFiles is null, so the loop is skipped.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The delete result is ignored, so a file that cannot be removed stays without notice.
        file.delete();
    }
}
