/*
 * Copies an image file into the shared Pictures/albumName collection through MediaStore and
 * returns the new content Uri. On Android Q and later, the row carries RELATIVE_PATH and the bytes
 * are streamed into the Uri after the insert. Before Q, the file is first copied onto disk and the
 * row points at it through DATA.
 */
package com.solraren.imagetool.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * 把图片文件复制进系统相册（Pictures/相册名），返回其 Uri；失败返回 null
 */
object AlbumSaver {

    fun save(file: File, context: Context, name: String, albumName: String): Uri? {
        if (!file.exists()) return null
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        // The MIME type comes from the name's extension, lower-cased, with jpg mapped to jpeg, so
        // an extension of JPG becomes image/jpeg.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + name.getExtensionOrDefault().lowercase().replace("jpg", "jpeg"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumName)
        } else {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName)
            dir.mkdirs()
            val dest = File(dir, name)
            // If the copy fails, the method returns null before any MediaStore row is inserted.
            if (!copyFile(file.absolutePath, dest.absolutePath)) return null
            values.put(MediaStore.Images.Media.DATA, dest.absolutePath)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // If the resolver gives no output stream, the method returns null.
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } ?: return null
        }
        return uri
    }
}
