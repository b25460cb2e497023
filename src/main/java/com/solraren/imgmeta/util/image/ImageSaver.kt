/*
 * Writes a bitmap as a new file in the album directory, naming it from the current time and
 * choosing format and quality from the photo's extension and a stored preference. It returns the
 * path on success or an empty string when opening or writing fails.
 */
package com.solraren.imgmeta.util.image

import android.content.Context
import android.graphics.Bitmap
import com.solraren.component.BayesLog
import com.solraren.component.utils.SpHelper
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.getAlbumDir
import com.solraren.imagetool.util.getCompressFormat
import com.solraren.imagetool.util.getExtensionOrDefault
import com.solraren.imagetool.util.getTag
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ImageSaver(private val context: Context) {

    fun saveBitmap(bitmap: Bitmap?, currentPhoto: PhotoItem): String {
        // When the extension is missing, it is taken from the name and stored back into the passed
        // PhotoItem.
        if (currentPhoto.extentName.isNullOrEmpty()) {
            currentPhoto.extentName = currentPhoto.name.getExtensionOrDefault()
        }

        // Two saves in the same millisecond with the same extension target one path, and the older
        // file is deleted below.
        var fileName = "mid_" + System.currentTimeMillis() + "." + currentPhoto.extentName

        val file: File? = getAlbumDir()

        val saveFilePath: String = file?.absolutePath + "/" + fileName
        BayesLog.debug("huhuhu", "saveIMBitmap start saveFilePath = " + saveFilePath)

        val out: FileOutputStream?
        try {
            val newFile = File(saveFilePath)
            if (newFile.exists()) {
                newFile.delete()
            }

            out = FileOutputStream(newFile)
            // Quality is 70 only when the stored value equals 211; otherwise it is 100.
            val quality =
                if (SpHelper.getLong("picture_saved_quality") == 211L) 70 else 100

            val format = getCompressFormat(currentPhoto.extentName)

            bitmap?.compress(format, quality, out)

            out.flush()
            out.close()
            BayesLog.debug(getTag(), "saveIMBitmap end")

            return saveFilePath
        } catch (e: FileNotFoundException) {
            BayesLog.error(getTag(), e.message)
        } catch (e: IOException) {
            BayesLog.error(getTag(), e.message)
        }
        return ""
    }
}
