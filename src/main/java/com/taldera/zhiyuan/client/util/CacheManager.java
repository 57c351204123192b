/*
 * Reports and prunes three cache locations: the app's internal cache directory, its external cache
 * directory when external storage is mounted, and a fixed response-cache path. getDirSize sums
 * sizes recursively and formatSize turns them into a readable string. Pruning walks each tree with
 * clearOldFiles and deletes entries whose last-modified time is older than the given number of
 * days. Failures are logged or printed and never thrown to callers.
 */
package com.taldera.zhiyuan.client.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;

public class CacheManager {
    /**
     * Recurses into a subdirectory before testing that subdirectory's own age. A directory emptied
     * of old files can then be deleted too, as File.delete removes only empty directories. The
     * count includes deleted directories. An exception aborts only the remaining children of the
     * current directory, and the method returns 0 when path is null, missing or not a directory.
     */
    private static int clearOldFiles(File path, int days) {
        int count = 0;
        if (path != null && path.exists() && path.isDirectory()) {
            try {
                for (File child : path.listFiles()) {
                    if (child.isDirectory()) {
                        Logger.logInfo("clear cache subdirs : " + child.getAbsolutePath());
                        count += clearOldFiles(child, days);

                    }

                    // The long cast keeps the millisecond cutoff from overflowing int: 30 days is
                    // 2,592,000,000 ms, above Integer.MAX_VALUE of 2,147,483,647.
                    if (child.lastModified() < new Date().getTime() -
                            (long) days * 24 * 60 * 60 * 1000) {
                        Logger.logInfo("clear child file: " + child.getAbsolutePath());
                        if (child.delete()) {
                            count++;
                        } else {
                            Logger.logDebug("file: " + child.getAbsolutePath() + " failed to delete!");
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.logDebug("ATTENTION! " + String.format("Failed to clean the cache, error %s", ex.getMessage()));
            }
        }
        return count;
    }

    /**
     * Each directory contributes its contents plus its own length() value. If dir cannot be
     * listed, listFiles returns null and the caught exception keeps the partial sum, which is 0
     * for an unlistable root.
     */
    private static long getDirSize(File dir) {
        long size = 0;
        try {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                // 判断是否为文件夹
                if (files[i].isDirectory()) {
                    // 递归取得文件大小
                    size = size + getDirSize(files[i]);
                }
                size = size + files[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 per unit and rounds to two decimals half-up. For example, 1536 gives 1.5 KB
     * and returns 1.50KB, while anything under 1024 returns 0K.
     */
    public static String formatSize(double size) {

        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString keeps the double's decimal text, so
            // rounding acts on the printed value and not on its binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";

        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * Sums the raw byte counts of all three locations before formatting once.
     */
    public static String getTotalCacheSize(Context context) {
        return formatSize(getInternalCacheSize(context) +
                getExternalCacheSize(context) +
                getRetrofitCacheSize(context));
    }

    public static void pruneCache(Context context, int days) {
        pruneInternalCache(context, days);
        pruneExternalCache(context, days);
        pruneRetrofitCache(context, days);
    }

    public static long getInternalCacheSize(Context context) {
        return getDirSize(context.getCacheDir());
    }

    public static void pruneInternalCache(Context context, int days) {
        Logger.logInfo(String.format("Starting internal cache prune, deleting files older than %d days", days));
        Logger.logInfo("internal cache dir: " + context.getCacheDir());
        int count = clearOldFiles(context.getCacheDir(), days);
        Logger.logDebug(String.format("Internal cache pruning completed, %d files deleted", count));
    }

    public static long getExternalCacheSize(Context context) {
        // Reports 0 when external storage is not mounted, so the external directory is not listed
        // in that case.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                getDirSize(context.getExternalCacheDir()) : 0;
    }

    public static void pruneExternalCache(Context context, int days) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Logger.logInfo(String.format("Starting external cache prune, deleting files older than %d days", days));
            Logger.logInfo("internal cache dir: " + context.getExternalCacheDir());
            int count = clearOldFiles(context.getExternalCacheDir(), days);
            Logger.logInfo(String.format("External cache pruning completed, %d files deleted", count));
        }
    }

    /**
     * The size comes from a fixed path and not from the context. If that path is a plain file,
     * listFiles returns null and the result is 0.
     */
    public static long getRetrofitCacheSize(Context context) {
        return getDirSize(new File("/mnt/sdcard/appdata/CacheResponse.tmp"));
    }

    /**
     * clearOldFiles deletes nothing and returns 0 when the fixed path is not a directory.
     */
    public static void pruneRetrofitCache(Context context, int days) {
        Logger.logInfo(String.format("Starting external cache prune, deleting files older than %d days", days));
        Logger.logInfo("retrofit cache dir: /mnt/sdcard/appdata/CacheResponse.tmp");
        int count = clearOldFiles(new File("/mnt/sdcard/appdata/CacheResponse.tmp"), days);
        Logger.logInfo(String.format("Retrofit cache pruning completed, %d files deleted", count));
    }
}
