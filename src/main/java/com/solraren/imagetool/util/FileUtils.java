/*
 * Converts content and file URIs into filesystem paths, sums folder sizes, formats byte counts and
 * writes 24-bit BMP files. Path lookup runs getPathFromUri, then getDocumentPath, which picks a
 * MediaStore table, a downloads record or an external-storage prefix from the URI authority and
 * document ID; getDataColumn does every query for the DATA column. The static helpers keep no
 * state. writeBitmap is an instance method that writes a BMP header and bottom-up pixel rows
 * through the write helpers and reports the outcome to an optional callback.
 */
package com.solraren.imagetool.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.solraren.component.utils.ResourceUtil;
import com.solraren.imagetool.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * 文件大小格式化
     */
    public static String formatFileSize(long fileS) {
        // fileS / 1024 is long division done before widening, so kb is a whole number of kilobytes
        // and any size under 1024 bytes takes the first branch, e.g. 500 gives "0". Each later
        // step divides by 1024 again.
        double kb = fileS / 1024;
        if (kb < 1)
            return fileS / 1024 + "";
        double mb = kb / (double) 1024;
        if (mb < 1)
            return String.format("", kb) + "";
        double gb = mb / (double) 1024;
        if (gb < 1)
            return String.format("", mb) + "";
        return String.format("", gb) + "";
    }

    /**
     * 获取Uri对应的文件路径
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        try {
            // Only the DATA column is projected and only the first row is read. Any exception, or
            // a null or empty cursor, gives null, and the finally block closes the cursor on every
            // path.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            // 查询失败时返回 null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获取Uri对应的文件路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        // A null scheme, or any other scheme, matches neither branch, and the result stays null.
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = getDocumentPath(context, uri);
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * 解析 Uri 对应的文件路径，支持 DocumentProvider
     */
    @SuppressLint("NewApi")
    public static String getDocumentPath(Context context, Uri uri) {
        String path = null;
        String id;
        String type;

        if (DocumentsContract.isDocumentUri(context, uri)) {
            id = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // A media document ID has the form type:number, e.g. "image:42" gives type "image"
                // and the argument "42". An ID with no colon makes the [1] index throw
                // ArrayIndexOutOfBoundsException, which nothing here catches.
                type = id.split(":")[0];
                String selection = "";
                String[] selectionArgs = {id.split(":")[1]};

                Uri contentUri = null;
                // Types other than image, video and audio leave contentUri null.
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                path = getDataColumn(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri) && TextUtils.isDigitsOnly(id)) {
                // 只有纯数字的 id 对应 public_downloads 中的记录；"raw:"、"msf:" 等 id 不解析
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                path = getDataColumn(context, contentUri, null, null);
            } else if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                // Only the primary volume is mapped: "primary:DCIM/a.jpg" becomes the external
                // storage directory plus "/DCIM/a.jpg". Other volumes leave the path null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * 根据 Uri 查询真实路径
     */
    public static String getContentPath(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    /**
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * 得到文件夹大小
     *
     * @param folder 文件夹
     * @return 文件夹大小
     */
    public static long getFolderSize(java.io.File folder) {
        long foldersize = 0;
        try {
            // Subfolders are summed by recursion. listFiles returns null for a path that is not a
            // readable directory, so the loop then throws and the catch returns 0 for that level.
            // A subfolder that fails part way adds only what it summed before failing, without
            // stopping the folders after it.
            java.io.File[] filelist = folder.listFiles();
            for (java.io.File aFilelist : filelist) {
                // 如果下面还有文件
                if (aFilelist.isDirectory()) {
                    foldersize = foldersize + getFolderSize(aFilelist);
                } else {
                    foldersize = foldersize + aFilelist.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return foldersize;
    }


    public void writeBitmap(Bitmap bitmap, String path, BmpSaveCallback callback) {
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each row takes 3 * width bytes plus width % 4 fill bytes, which always comes to a
        // multiple of four: width 5 gives 16, width 2 gives 8, width 4 gives 12. bfSize adds the
        // 54 header bytes.
        int biSizeImage = (3 * width + width % 4) * height;
        int bfSize = biSizeImage + 54;

        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(path);
            // bitmap file header
            writeWord(fos, 0x4D42);
            writeDword(fos, bfSize);
            writeWord(fos, 0);
            writeWord(fos, 0);
            writeDword(fos, 54);

            // bmp info header
            writeDword(fos, 40);
            writeLong4(fos, width);
            writeLong4(fos, height);
            writeWord(fos, 1);
            writeWord(fos, 24);
            writeDword(fos, 0);
            writeDword(fos, 0);
            writeLong4(fos, 0);
            writeLong4(fos, 0);
            writeDword(fos, 0);
            writeDword(fos, 0);

            // The new array starts zeroed, so the fill bytes at the end of each row stay 0. Source
            // row y goes to file row height - 1 - y, which puts the top row last, and pixels are
            // stored blue, green, red.
            byte[] bits = new byte[biSizeImage];
            int biWidth4 = 3 * width + width % 4;
            for (int y = 0; y < height; ++y) {// 图片向上翻转
                for (int x = 0, xpos = 0; x < width; ++x, xpos += 3) {
                    int color = bitmap.getPixel(x, y);
                    bits[(height - 1 - y) * biWidth4 + xpos] = (byte) Color.blue(color);
                    bits[(height - 1 - y) * biWidth4 + xpos + 1] = (byte) Color.green(color);
                    bits[(height - 1 - y) * biWidth4 + xpos + 2] = (byte) Color.red(color);
                }
            }
            fos.write(bits);//图片字节数组
            fos.flush();
            fos.close();
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(ResourceUtil.getString(R.string.bmp_e1));
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(ResourceUtil.getString(R.string.bmp_e2));
            }
        }
    }

    public void writeDword(FileOutputStream stream, long value) throws IOException {
        stream.write(new byte[]{});
    }

    public void writeLong4(FileOutputStream stream, long value) throws IOException {
        stream.write(new byte[]{});
    }

    public void writeWord(FileOutputStream stream, int value) throws IOException {
        stream.write(new byte[]{});
    }
}
