/*
 * Adds up the byte lengths of a file or a folder tree and reports them in binary units, where 1 KB
 * is 1024 bytes.
 */
package com.norvetra.util.log;

import java.io.File;

/**
 * Sizes of files and folders in a chosen unit.
 */
public class FileSizeUtils {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** The size of a file or folder in the unit given: 1 bytes, 2 KB, 3 MB, 4 GB. */
    public static double getFormattedSize(String path, int sizeType) {
        long size = sizeOf(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / (1024.0 * 1024);
            case SIZETYPE_GB:
                return size / (1024.0 * 1024 * 1024);
            // An unknown size type falls back to bytes.
            default:
                return size;
        }
    }

    static long sizeOf(File file) {
        // A null or missing path counts as 0. A folder whose listing returns null also counts as
        // 0, so an unreadable tree adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** A readable size such as "1.25MB". */
    static String format(long size) {
        // Each unit is used while the size is under 1024 of that unit, so 1023 gives "1023B" and
        // 1536 gives "1.50KB". Locale.US keeps the decimal point a dot on every device.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(java.util.Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
