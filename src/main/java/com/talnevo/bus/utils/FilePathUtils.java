/*
 * Builds the app's storage paths under external storage and creates each folder on demand.
 * initFilePath sets the shared static APP_PATH, and every folder getter appends a subfolder name
 * to it, so initFilePath must run first. Each getter creates its folder if it is missing and then
 * returns the path. FilePathToUri works apart from the folders: it looks a file path up in the
 * MediaStore image table and turns the matching row id into a content Uri.
 */
package com.talnevo.bus.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.cr.framework.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件路径相关
 */
public class FilePathUtils {

    /**
     * Set only by initFilePath and null until then, so each folder getter depends on that call
     * having run first.
     */
    public static String APP_PATH;  //root应用目录

    /**
     * The root is <external storage>/talnevo/<package name>, created with any missing parents.
     */
    public static void initFilePath(Context context) {
        //初始化 root应用目录
        APP_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "talnevo" + File.separator
                + context.getPackageName();
        // mkdirs also creates missing parents, and its boolean result is ignored, so a failed
        // create goes unnoticed here.
        if (!FileUtils.fileIsExist(APP_PATH)) {
            new File(APP_PATH).mkdirs();
        }
    }

    /** 获取二维码图片保存目录 */
    public static String getQrcodeFolder() {
        String qrPath = APP_PATH + File.separator + "qrcode";

        if (!(FileUtils.fileIsExist(qrPath))) {
            new File(qrPath).mkdirs();
        }
        return qrPath;
    }

    /** 获取图片保存目录 */
    public static String getImageFolder() {
        String imagePath = APP_PATH + File.separator + "image";
        if (!FileUtils.fileIsExist(imagePath)) {
            new File(imagePath).mkdirs();
        }
        return imagePath;
    }

    /**
     * @return 裁剪图片路径
     */
    public static String getCropImagePath() {

        // The stamp has second resolution, so two calls within the same second return the same
        // file path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return getImageFolder() + File.separator + timeStamp + "CROP_JPEG.jpg";
    }

    /** 获取缓存目录 */
    public static String getCachePath() {
        String cachePath = APP_PATH + File.separator + "cache";
        if (!FileUtils.fileIsExist(cachePath)) {
            new File(cachePath).mkdirs();
        }
        return cachePath;
    }

    /** 获取崩溃日志目录 */
    public static String getCrashPath() {
        String savePath = APP_PATH + File.separator + "crash";
        if (!FileUtils.fileIsExist(savePath)) {
            new File(savePath).mkdirs();
        }
        return savePath;
    }

    /**
     * 根据文件路径获取相册图片的Uri，找不到时返回null
     */
    public static Uri FilePathToUri(Context context, String filePath) {
        if (filePath != null) {
            // Percent escapes such as %20 are turned back into plain characters so that the path
            // can match the stored column value.
            filePath = Uri.decode(filePath);
            ContentResolver cr = context.getContentResolver();
            StringBuffer buff = new StringBuffer();
            // The selection is "(<DATA column>=?)", and the path is bound as an argument instead
            // of being joined into the SQL text.
            buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
            Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID},
                    buff.toString(), new String[]{filePath}, null);
            // 0 serves as the "not found" marker, and the loop leaves index holding the _ID of the
            // last matching row.
            int index = 0;
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                // set _id value
                cur.moveToNext();
            }
            cur.close();
            if (index == 0) {
                // do nothing
            } else {
                Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                if (uri_temp != null) {
                    return uri_temp;
                }
            }
        }
        return null;
    }


}
