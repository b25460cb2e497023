/*
 * Helpers for an image editor that rotate and scale bitmaps, write them as JPEG, PNG or WEBP into
 * an IMImage folder under the app's external Pictures directory, copy and delete files, tint icons
 * and composite drawings onto a bitmap. The save functions follow one path: fill in a missing
 * extension, pick a non-clashing name through buildFileName and resolveUniqueName, map the
 * extension to a format with getCompressFormat, then compress into getAlbumDir. They update the
 * PhotoItem they are given (extentName, renameTitle, path or name), so callers read the outcome
 * from it afterwards. deleteFileUri tries MediaStore first, falls back to File.delete, and asks
 * the user for consent when a RecoverableSecurityException is raised.
 */
package com.solraren.imagetool.util

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.solraren.component.BayesLog
import com.solraren.component.dialog.LoadingDialog
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.SpHelper
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imagetool.R
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imgmeta.ui.composition.copyToWorks
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.Random

private val TAG = "file_name"
/**
 * Folder name created under the Pictures directory by getAlbumDir, also passed to AlbumSaver.save
 * as the album name.
 */
private const val ALBUM_NAME  = "IMImage"

/**
 * A null input comes back as null. Otherwise the two angles add up: originDegree is applied first,
 * then inRotate only when it is positive, so 90 and 180 give 270. Filtering is on, and the output
 * size is the bounding box of the rotated image.
 */
fun rotateBitmap(bm: Bitmap?, originDegree: Float, inRotate: Float = 0f): Bitmap? {
    var returnBm: Bitmap? = bm

    if (bm != null) {
        val m = Matrix()
        m.postRotate(originDegree)
        if (inRotate > 0f) {
            m.postRotate(inRotate)
        }

        returnBm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, m, true)
    }

    return returnBm
}

/**
 * 按拍摄方向把图片转正
 */
fun Bitmap?.applyOrientation(orientation: Int): Bitmap? = rotateBitmap(this, orientation.toFloat())

/**
 * Rotates first, then scales both axes by the ratio BitmapScaleUtils.getZoomRatio gives for this
 * bitmap. Because postScale follows postRotate, the scaling applies to the already rotated image.
 * A null input is returned as null.
 */
fun rotateAndScaleBitmap(bm: Bitmap?, originDegree: Float): Bitmap? {
    val returnBm: Bitmap? = bm
    if (bm != null) {

            val m = Matrix()
            m.postRotate(originDegree)
            val scale = BitmapScaleUtils.getZoomRatio(bm)

            m.postScale(scale,scale)

            return Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, m, true)
        }

    return returnBm
}

/**
 * Same as saveBitmapWithOption with asText false, so an existing file with the chosen name is
 * replaced rather than written under a text_ prefix.
 */
fun saveBitmap(saveBitmap: Bitmap?, currentPhoto: PhotoItem, ): Boolean = saveBitmapWithOption(saveBitmap, currentPhoto, false)
fun saveBitmapWithOption(saveBitmap: Bitmap?, currentPhoto: PhotoItem, asText: Boolean): Boolean {
    // A missing extension is taken from the original name, e.g. "IMG_01.PNG" gives "png" and a
    // name without a dot gives "jpg".
    if (currentPhoto.extentName.isNullOrEmpty()) {
        currentPhoto.extentName = currentPhoto.name.getExtensionOrDefault()
    }

    // buildFileName swaps in the extension, adds the _isAuxiliary marker for auxiliary photos and
    // resolves clashes in the album folder. E.g. "a.png" with extentName "jpg" becomes "a.jpg", or
    // "a_1.jpg" when a.jpg already exists.
    val newFileName = buildFileName(getAlbumDir()?.absolutePath ?: "", currentPhoto.name, currentPhoto.isAuxiliary, currentPhoto.extentName)
    BayesLog.debug(TAG, newFileName)
    // extType only chooses the format, and getCompressFormat looks past the last dot, so the
    // _isAuxiliary prefix does not affect the choice.
    val extType = (if (currentPhoto.isAuxiliary == true) "_isAuxiliary." else ".") + currentPhoto.extentName
    BayesLog.debug(TAG, extType)
    // renameTitle records the final file name for the caller. The text branch below replaces it
    // when it switches to a prefixed name.
    currentPhoto.renameTitle = newFileName
    val extendType = extType
    val file = getAlbumDir()

    val saveFilePath = file?.absolutePath + "/" + newFileName


    val picFormat = getCompressFormat(extendType)


    // If the target exists in text mode, the image goes to a text_ prefixed name in the same
    // folder, replacing any file already there, and renameTitle is updated to match. Otherwise the
    // existing file is deleted and written anew.
    var f = File(saveFilePath)
    if (f.exists()) {
        if (asText) {
            val file = getAlbumDir()
            val saveFilePath = file?.absolutePath + "/text_" + newFileName
            currentPhoto.renameTitle = "text_$newFileName"
            f = File(saveFilePath)
            if (f.exists()) {
                f.delete()
            }
        } else {
            f.delete()
        }
    }
    try {
        val out = FileOutputStream(f)
        var quality = 100

        // Quality is 100 unless the saved-quality preference holds 211, which lowers it to 70. PNG
        // is lossless and ignores this value.
        if (SpHelper.getLong("picture_saved_quality") == 211L) {
            quality = 70
        }
        saveBitmap?.compress(picFormat, quality, out)

        out.flush()
        out.close()
        // copyToWorks gets the path only after the stream is flushed and closed, so it sees the
        // complete file.
        copyToWorks(f.absolutePath)

        BayesLog.debug(TAG, "saveIMBitmap end")

        return true
    } catch (e: FileNotFoundException) {
        BayesLog.error(TAG, e.message)
    } catch (e: IOException) {
        BayesLog.error(TAG, e.message)
    }
    return false
}

/**
 * Follows the same steps as saveBitmapWithOption, but it never marks the name as auxiliary and
 * never calls copyToWorks. On success it points currentPhoto.path at the new file, so later steps
 * read the saved copy.
 */
fun saveBitmapToFile(saveBitmap: Bitmap?, currentPhoto: PhotoItem, ): Boolean {
    if (currentPhoto.extentName.isNullOrEmpty()) {
        currentPhoto.extentName = currentPhoto.name.getExtensionOrDefault()
    }

    val newFileName = buildFileName(getAlbumDir()?.absolutePath ?: "", currentPhoto.name, false, currentPhoto.extentName)

    val extType =  "." + currentPhoto.extentName
    currentPhoto.renameTitle = newFileName
    val extendType = extType
    val file = getAlbumDir()

    val saveFilePath = file?.absolutePath + "/" + newFileName


    val picFormat = getCompressFormat(extendType)


    val f = File(saveFilePath)
    if (f.exists()) {
            f.delete()
    }
    try {
        val out = FileOutputStream(f)
        var quality = 100

        if (SpHelper.getLong("picture_saved_quality") == 211L) {
            quality = 70
        }
        saveBitmap?.compress(picFormat, quality, out)

        out.flush()
        out.close()

        currentPhoto.path=saveFilePath

        return true
    } catch (e: FileNotFoundException) {
        BayesLog.error(TAG, e.message)
    } catch (e: IOException) {
        BayesLog.error(TAG, e.message)
    }
    return false
}

/**
 * Returns the IMImage folder, creating it with mkdirs when it does not exist. If mkdirs fails, it
 * falls back to the Pictures directory that getExternalFilesDir returned, which may itself be
 * null.
 */
fun getAlbumDir():File?{
    val publicPicDir =
        ResourceUtil.getContext().getExternalFilesDir(
            Environment.DIRECTORY_PICTURES
        )
    val albumDir = File(publicPicDir, ALBUM_NAME)
    if (albumDir.exists()) return albumDir
    if (albumDir.isFile) albumDir.delete()
    if (albumDir.mkdirs()) return albumDir

    return publicPicDir
}

/**
 * Hands the file at photoItem.resultPath to AlbumSaver.save with the photo's name and the IMImage
 * album name, and returns the Uri it gives back. failed receives a localized reason in three
 * cases: when there is no context, when the Uri is null, or when an error is thrown, in which case
 * the error message is appended.
 */
fun copyToAlbum(context: Context?, photoItem: PhotoItem, failed: (msg:String) -> Unit): Uri? {
    var uri :Uri? = null
    try {
        if (context == null) {
            val invalidPath = ResourceUtil.getString(R.string.save_failed_reason_1)
            failed(invalidPath)
            BayesLog.debug(TAG,invalidPath)
            return null
        }
        val file = File(photoItem.resultPath)
        BayesLog.debug(TAG,"start copyToAlbum")
        uri = AlbumSaver.save(file, context, photoItem.name, ALBUM_NAME)
        if (uri == null) {
            val uriStr =  ResourceUtil.getString(R.string.save_failed_reason_3)
            BayesLog.debug(TAG,uriStr)
            failed(uriStr)
        }
    } catch (t: Throwable) {
        BayesLog.error(TAG,t.message)
        // If something throws after the Uri was obtained, that Uri is still returned and failed is
        // not called.
        if (uri == null) {
            failed(ResourceUtil.getString(R.string.save_failed_reason_4)+t.message)
        }
    }
    return uri
}

/**
 * Copies dest from source through a 1 KiB buffer, creating or overwriting dest. It returns false
 * when the source is missing, is not a regular file, is unreadable, or when any exception occurs.
 * A null path counts as an exception, because the File constructor throws on it. It returns true
 * only after both streams are closed.
 */
fun copyFile(source: String?, dest: String?) : Boolean {
    try {
        val oldFile = File(source)
        if (!oldFile.exists()) { //文件不存在时
            return false
        } else if (!oldFile.isFile) { //不为文件时
            return false
        } else if (!oldFile.canRead()) { //不可读
            return false
        }

        val fosFrom = FileInputStream(source)
        val fosTo = FileOutputStream(dest) //新建文件用于复制内容

        val bt = ByteArray(1024)//创建内存缓冲区
        var c: Int
        // read reports how many bytes it actually filled, so only c bytes are written and a short
        // final chunk is not padded.
        while (fosFrom.read(bt).also { c = it } != -1) //将内容读到内存缓存区，并判断是否读到了文件尾部，没有读到就继续放
        {
            fosTo.write(bt, 0, c) //从指定内存区域写出去
        }
        fosFrom.close() //关闭文件流
        fosTo.flush() //刷新缓存区
        fosTo.close()
        return true
    } catch (e: Exception) {
        BayesLog.error(TAG,e.message)
    }
    return false
}

fun verifyFilePath(context: Context, filePath: String) {
}

//递归删除文件夹
fun deleteRecursively(file: File?) {
    // Depth first: each subdirectory is emptied by the recursive call before its own delete is
    // attempted. The directory passed in is kept, and only its contents go.
    var fileOrDirectory:File? = file
    try {
        if (fileOrDirectory == null) {
            BayesLog.debug(TAG,"not a path")
            return
        }

        // listFiles gives null for a regular file or an unreadable directory, so those cases only
        // log and return. A failed delete inside the loop is logged and the loop goes on.
        val files = fileOrDirectory.listFiles()
        if (files == null) {
            BayesLog.debug(TAG,"not a readable directory: $fileOrDirectory")
            return
        }
        for (file in files) {
            if (file.isDirectory()) {
                deleteRecursively(file)
            }
            if (!file.delete()) {
                BayesLog.debug(TAG,"failed to delete file: $file")
            }
        }

    } catch (t: Throwable) {
        BayesLog.error(TAG,t.message)
    }
}

/**
 * Writes an intermediate copy named mid_<millis>.<ext> to the album folder and returns its path,
 * or an empty string if the stream fails, so callers test for empty. Only extentName is filled in
 * on the photo; renameTitle and path stay as they were.
 */
fun saveMidBitmap(saveBitmap: Bitmap?, currentPhoto: PhotoItem): String {
    var path = ""
    if(currentPhoto.extentName.isNullOrEmpty()) {
        currentPhoto.extentName = currentPhoto.name.getExtensionOrDefault()
    }

    val newFileName = "mid_${System.currentTimeMillis()}.${currentPhoto.extentName}"
    val file = getAlbumDir()
    val saveFilePath = file?.absolutePath + "/" + newFileName


    BayesLog.debug("huhuhu","saveIMBitmap start saveFilePath = $saveFilePath")

    val f = File(saveFilePath)
    if (f.exists()) { //删除已有文件
        f.delete()
    }
    try {
        val out = FileOutputStream(f)
        var quality = 100

        if(SpHelper.getLong("picture_saved_quality")==211L){
            quality = 70
        }

        // The bare extension goes straight to getCompressFormat, e.g. "png" gives PNG and "jpeg"
        // gives JPEG.
        val pictureFormat = getCompressFormat(currentPhoto.extentName)
        saveBitmap?.compress(pictureFormat, quality, out)

        out.flush()
        out.close()

        BayesLog.debug(TAG,"saveIMBitmap end")

        path = saveFilePath
    } catch (e: FileNotFoundException) {
        BayesLog.error(TAG,e.message)
    } catch (e: IOException) {
        BayesLog.error(TAG,e.message)
    }
    return path
}

/**
 * 给rootTV设置左侧icon
 * @param rootTV TextView
 * @param iconRes 图标资源
 * @param tintColorRes
 * @param hasTintMode 是否要tint着色
 */
fun setTextViewLeftIcon(rootTV: TextView, @DrawableRes iconRes: Int, @ColorRes tintColorRes: Int, hasTintMode:Boolean = true){

    // The drawable is wrapped and mutated so that the tint changes this instance only, not the
    // state shared with other users of the same resource. setCompoundDrawables, unlike the
    // WithIntrinsicBounds variant, uses whatever bounds the drawable already has, so they are set
    // here to a 28dp square with 10dp padding.
    val icon = ContextCompat.getDrawable(ResourceUtil.getContext(), iconRes)
    icon?.let {
        val wrappedDrawable: Drawable = DrawableCompat.wrap(it).mutate()
        // When hasTintMode is false the icon keeps its own colours, but the text still takes
        // tintColorRes.
        if(hasTintMode){
            DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(ResourceUtil.getContext(), tintColorRes))
        }
        val iconSize = BitmapScaleUtils.dpToPx(ResourceUtil.getContext(), 28f)
        wrappedDrawable.setBounds(0, 0, iconSize, iconSize)
        rootTV.compoundDrawablePadding = BitmapScaleUtils.dpToPx(ResourceUtil.getContext(), 10f)
        rootTV.setCompoundDrawables(wrappedDrawable, null, null, null)
    }
    // 设置字体颜色
    rootTV.setTextColor(ResourceUtil.getColor(tintColorRes))
}

/**
 * 给rootTV设置上方icon
 * @param rootTV TextView
 * @param iconRes 图标资源
 * @param tintColorRes
 */
fun setTextViewTopIcon(rootTV: TextView, @DrawableRes iconRes: Int, @ColorRes tintColorRes: Int){

    // Same approach as setTextViewLeftIcon, except the icon is always tinted, is 22dp and sits
    // above the text, and compoundDrawablePadding is left unchanged.
    val icon = ContextCompat.getDrawable(ResourceUtil.getContext(), iconRes)
    icon?.let {
        val wrappedDrawable = DrawableCompat.wrap(it).mutate()
        DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(ResourceUtil.getContext(), tintColorRes))
        val iconSize = BitmapScaleUtils.dpToPx(ResourceUtil.getContext(), 22f)
        wrappedDrawable.setBounds(0, 0, iconSize, iconSize)
        rootTV.setCompoundDrawables(null, wrappedDrawable, null, null)
    }
    // 设置字体颜色
    rootTV.setTextColor(ResourceUtil.getColor(tintColorRes))
}

/**
 * ImageView 加上矢量着色
 */
fun ImageView.setImageViewTint(@DrawableRes iconRes: Int, @ColorRes tintColorRes: Int){
    // Any exception, such as an unknown resource id, is swallowed and the current image stays. A
    // null drawable also leaves the image unchanged.
    try {
        val icon: Drawable? = ContextCompat.getDrawable(ResourceUtil.getContext(),iconRes)
        icon?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(ResourceUtil.getContext(), tintColorRes))
            setImageDrawable(wrappedDrawable)
        }
    } catch (e: Exception) {

    }
}

fun createLoadingDialog(context: Context, text: String?, cancelable: Boolean):LoadingDialog{
    return LoadingDialog(context, text,cancelable)
}

/**
 * Pool of 36 characters, ten digits and 26 lowercase letters, from which generateRandomString
 * picks uniformly.
 */
private val RANDOM_CHARS = "0123456789qwertyuiopasdfghjklzxcvbnm"

/**
 * Takes the text after the last dot and lowercases it. Null, empty, no dot and a trailing dot all
 * give "jpg"; e.g. "a.b.PNG" gives "png" and "photo." gives "jpg".
 */
fun String?.getExtensionOrDefault(): String =
    if (this.isNullOrEmpty()) {
    "jpg"
} else {
    val point: Int = this.lastIndexOf('.')
    if (point > -1 && point < this.length - 1) this.substring(point+1).lowercase(
        Locale.CHINA
    ) else {
        "jpg"
    }
}

/**
 * Uses the same rule as getExtensionOrDefault, but returns an empty string instead of "jpg" when
 * there is no usable extension.
 */
fun String?.getFileExtension(): String =
    if (this.isNullOrEmpty()) {
    ""
} else {
    val point: Int = this.lastIndexOf('.')
    if (point > -1 && point < this.length - 1) this.substring(point+1).lowercase(
        Locale.CHINA
    ) else {
        ""
    }
}

fun getCompressFormat(extend:String): Bitmap.CompressFormat {
    // Only what follows the last dot counts, so "png", ".png" and "_isAuxiliary.png" all give PNG;
    // anything not png or webp, including "jpeg", gives JPEG.
    val ext = extend.substringAfterLast('.').lowercase()
    // The startsWith checks also accept trailing text, e.g. "pngx" still maps to PNG.
    val type = when {
        ext.startsWith("png") -> {
            Bitmap.CompressFormat.PNG
        }
        ext.startsWith("webp") -> {
            Bitmap.CompressFormat.WEBP
        }
        else -> {
            Bitmap.CompressFormat.JPEG
        }
    }
    BayesLog.debug("bayes_log","extend:$extend    -----  ${type.name}")
    return type
}

fun getRandomChars(): String = RANDOM_CHARS
/**
 * A null dir makes File treat fileName as a path of its own, while a null fileName makes the File
 * constructor throw NullPointerException.
 */
fun fileExists(dir: String?, fileName: String?): Boolean {
    return File(dir, fileName).exists()
}

/**
 * Keeps only the extension of the photo's name and replaces the rest, e.g. "cat.PNG" becomes
 * "im_<millis><five random chars>.png". It does not check the folder for clashes.
 */
fun generateNewFileName(currentPhoto: PhotoItem): String {  //这里取得原文件名
    val name = currentPhoto.name
    val extName = name.getExtensionOrDefault()
    val newFileName: String
    BayesLog.debug(TAG,extName)
    newFileName = generateUniqueName() + "." + extName
    return newFileName
}

/**
 * Runs resolveUniqueName twice, first on the old name and again after the new suffix is applied,
 * since changing the suffix can cause a new clash. The base is everything before the first dot, so
 * "a.b.jpg" with extName "png" becomes "a.png".
 */
fun buildFileName(dir: String, oldName: String?,  isAuxiliary:Boolean?, extName: String?): String {

    val newName = resolveUniqueName(dir, oldName, false)

    val point = newName.indexOf(".")
    var newFileName:String
    // E.g. auxiliary "b.jpg" with extName "png" becomes "b_isAuxiliary.png", and "b" with no dot
    // and no extName becomes "b_isAuxiliary.jpg".
    if(isAuxiliary == true){
        BayesLog.debug(TAG,"$point")
        if(point != -1){
            val oldFileName = newName.substring(0,point)
            val fileType = newName.substring(point)
            if(extName.isNullOrEmpty()){
                newFileName = "$oldFileName${"_isAuxiliary"}$fileType"
            }else{
                newFileName = "$oldFileName${"_isAuxiliary"}.$extName"
            }
        }else{
            if(extName.isNullOrEmpty()){
                newFileName = "$newName${"_isAuxiliary.jpg"}"
            }else{
                newFileName = "$newName${"_isAuxiliary"}.$extName"
            }
        }
    }else{
        if(point != -1){
            val oldFileName = newName.substring(0,point)
            if(extName.isNullOrEmpty()){
                newFileName = newName
            }else{
                newFileName = "$oldFileName${"."}${extName}"
            }
        }else{
            // With no dot, extName is appended after a new dot, e.g. "b" with "webp" gives
            // "b.webp".
            newFileName = "$newName${"."}${extName}"
        }
    }
    newFileName = resolveUniqueName(dir, newFileName, false)
    BayesLog.debug(TAG,newFileName)
    return newFileName
}

/**
 * Returns oldName unchanged when dir has no file of that name. Otherwise it returns the first free
 * name of the form base_N plus suffix, counting N up from 1. A null or empty oldName gives a fresh
 * im_<millis>.jpg without any folder check, and any exception falls back to such a name too.
 */
fun resolveUniqueName(dir: String, oldName: String?, usePng: Boolean): String{
    var newName: String?=""

    try{

        var oldName1: String ="${"im_"}${System.currentTimeMillis()}${".jpg"}"
        if((oldName!=null)&&(oldName.isNotEmpty())){
           oldName1 = oldName
        }
        newName = oldName1
        if(oldName!=null && oldName.isNotEmpty()){
            BayesLog.debug(TAG,"dir: $dir    name:${oldName1}")
            if(usePng&& oldName1.startsWith(".${"png"}")){
                //重新命名
                oldName1 = oldName1.replace(".png",".jpeg");
                newName = oldName1
            }else if(fileExists(dir, oldName1)){
                BayesLog.debug(TAG,"有。有重命名。")
                var index = 1
                var baseName: String = ""
                // The base is cut at the first dot, so for "a.b.jpg" the loop probes a_1.b.jpg,
                // a_2.b.jpg and so on until one is free.
                val point = oldName1.indexOf(".")
                if(point != -1){    //有后缀的
                    baseName = oldName1.substring(0,point)
                }
                val extName: String = oldName1.substring(baseName.length)
                while (fileExists(dir, baseName + "_" + index + extName)) {
                    ++index
                }
                newName = baseName + "_" + index + extName
            }else{
                BayesLog.debug(TAG,"没有。${oldName1}")
            }
        }
    }catch (e:Exception){
        newName="${"im_"}${System.currentTimeMillis()}${".jpg"}"
    }
    BayesLog.debug(TAG," newName:${newName}")

    return newName?:""
    }


fun getTag(): String {
    return TAG
}

/**
 * Each character is drawn on its own from RANDOM_CHARS. A length of 0 gives an empty string, and a
 * negative length makes the StringBuilder constructor throw NegativeArraySizeException.
 */
fun generateRandomString(length: Int): String {
    val random = Random()
    val sb = StringBuilder(length)
    for (i in 0 until length) {
        val number: Int = random.nextInt(RANDOM_CHARS.length)
        sb.append(RANDOM_CHARS[number])
    }
    return sb.toString()
}

/**
 * Joins an im_ prefix, the current time in milliseconds and five random characters, with no
 * separator and no extension. Two calls in the same millisecond differ only in the random part.
 */
fun generateUniqueName(): String {
    val time = System.currentTimeMillis()
    val randomString = generateRandomString(5)
    BayesLog.debug(TAG,"initPicName:${"im_"}${time}${randomString}")

    return "${"im_"}${time}${randomString}"
}

/**
 * Copies oriBitmap into a new ARGB_8888 bitmap of the same size. drawCustom then draws on a canvas
 * shifted by the offset taken from MatrixHelper.invert of the ImageView's image matrix and scaled
 * by bitmap width over view width. result receives the new bitmap, or the original if anything
 * before it throws.
 */
fun produceStickBitmap(
    oriBitmap: Bitmap,
    imageView: ImageView,
    drawCustom: Canvas.() -> Unit = {},
    result: Bitmap.() -> Unit = {}
) {
    var resultBitmap = oriBitmap
    try {
        //平移和缩放相同
        val matrix = imageView.imageMatrix
        val bitmapWidth = oriBitmap.width
        val bitmapHeight = oriBitmap.height
        val target = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        canvas.drawBitmap(oriBitmap, 0f, 0f, null as Paint?)
        //创建相同变换
        val values = FloatArray(9)
        matrix.getValues(values)
        val helper = MatrixHelper(values)
        val normalized = helper.invert()
        val matrix2 = Matrix()
        matrix2.setValues(normalized.values)
        val getValues = FloatArray(9)
        matrix2.getValues(getValues)
        // In a 3x3 matrix value array, indices 2 and 5 hold the x and y translation. They are
        // truncated to whole pixels here.
        val tranX = getValues[2].toInt()
        val tranY = getValues[5].toInt()

        canvas.save()
        canvas.translate(tranX.toFloat(), tranY.toFloat())
        // One factor serves both axes and comes from widths only, e.g. a 2000 px wide bitmap in a
        // 500 px wide view gives 4.
        val scaleX = bitmapWidth.toFloat() / imageView.width
        canvas.scale(scaleX, scaleX)

        canvas.drawCustom()
        canvas.restore()
        resultBitmap = target
    } catch (e: Exception) {
        resultBitmap = oriBitmap
        result(resultBitmap)
        return
    }
    // If result throws, it is called once more with the same bitmap, and a second throw reaches
    // the caller.
    try{
        result(resultBitmap)
    }catch (e:Exception){
        result(resultBitmap)
        return
    }
}

/**
 * 贴纸绘制回调
 * 判断长款大小
 */
fun produceStickBitmapFeature(
    resize: Boolean, //是否重绘尺寸
    oriBitmap: Bitmap,
    targetWidth:Int,        //贴图时目标尺寸宽
    targetHeight:Int,       //贴图时目标尺寸高
    drawCustom: Canvas.(scale:Float) -> Unit,
    result: Bitmap.() -> Unit = {}
) {
    // When resize is set, the canvas takes the aspect ratio of targetWidth:targetHeight. The photo
    // keeps its full size and is centred along the other axis, and drawCustom draws in target-size
    // units on a canvas scaled up to bitmap pixels.
    var resultBitmap = oriBitmap
    try {
        val bitmapWidth = oriBitmap.width
        val bitmapHeight = oriBitmap.height
        val target: Bitmap?
        //是否为横图
        val isBroadPic = if(oriBitmap.width>=oriBitmap.height) true else false

        //判断是否需要重绘图片大小
        var width = bitmapWidth
        var height = bitmapHeight
        if (resize) {                               //重绘时缩放到指定尺寸
            if (isBroadPic && (targetWidth > 0)) {
                width = bitmapWidth
                // E.g. a 4000x3000 landscape bitmap with a 1000x1000 target keeps width 4000 and
                // gets height 4000. The photo is drawn 500 px down and scale is 4. If the computed
                // height is less than the photo's, the offset goes negative and the photo is
                // cropped top and bottom.
                height = width * targetHeight / targetWidth
            } else {
                height = bitmapHeight
                // E.g. a 3000x4000 portrait bitmap with an 800x600 target gives width 4000*800/600
                // = 5333 after integer division. The photo is drawn (5333-3000)/2 = 1166 px from
                // the left, and scale is 4000/600, about 6.67. A zero computed width makes
                // createBitmap throw, and the catch hands back the original.
                width = if (targetHeight > 0) height * targetWidth / targetHeight else width
            }
        }
        target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)

        var scale = 1f

            if (resize) {
                if (isBroadPic) {
                    canvas.drawBitmap(oriBitmap, 0f, ((height-bitmapHeight)/2).toFloat(), null as Paint?)
                    scale = oriBitmap.width / targetWidth.toFloat()
                } else {
                    canvas.drawBitmap(oriBitmap, ((width-bitmapWidth)/2).toFloat(), 0f, null as Paint?)
                    scale = oriBitmap.height / targetHeight.toFloat()
                }
            } else {
                canvas.drawBitmap(oriBitmap, 0f, 0f, null as Paint?)
                // Without resize the canvas keeps the bitmap's size, and scale is bitmap width
                // over targetWidth, e.g. 4000 over 1000 gives 4.
                scale = oriBitmap.width / targetWidth.toFloat()
            }



        canvas.save()
        canvas.scale(scale, scale)

        // The canvas is already scaled, so drawCustom works in target units; it also receives the
        // factor itself.
        canvas.drawCustom(scale)
        canvas.restore()
        resultBitmap = target

    } catch (e: Exception) {
        BayesLog.error(TAG,e.message)
        resultBitmap = oriBitmap
        result(resultBitmap)
        return
    }
    try{
        result(resultBitmap)
    }catch (e:Exception){
        BayesLog.error(TAG,e.message)
        result(resultBitmap)
        return
    }
}

/**
 * 转换照片格式
 * png转jpg
 * jpg转png
 * bmp转webp?
 */
fun convertPhotoFormat(currentPhoto:PhotoItem,dstFormat: Bitmap.CompressFormat){

    // Decodes the file at path, applies the stored orientation and writes the result at quality
    // 100 in dstFormat under a newly generated name in the album folder. On success, path and name
    // on currentPhoto point to the new file and copyToWorks is called. Only FileNotFoundException
    // is caught here, so other I/O errors reach the caller.
    val bitmap = BitmapFactory.decodeFile(currentPhoto.path)

    val newBitmap = rotateBitmap(bitmap, currentPhoto.orientation.toFloat())

    // Formats other than PNG and WEBP fall back to the jpg extension.
    val ext = when (dstFormat) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.WEBP -> "webp"
        else -> "jpg"
    }

    val newFileName = "${generateUniqueName()}.$ext"
    val file = getAlbumDir()
    val saveFilePath = file?.absolutePath + "/" + newFileName

    val f = File(saveFilePath)
    if (f.exists()) { //删除已有文件
        f.delete()
    }
    try {
        val out = FileOutputStream(f)
        newBitmap?.compress(dstFormat, 100, out)

        out.flush()
        out.close()

        currentPhoto.path = saveFilePath
        currentPhoto.name = newFileName
        copyToWorks(saveFilePath)

        BayesLog.debug(TAG,"currentPhoto = $currentPhoto")
    } catch (e: FileNotFoundException) {
        BayesLog.error(TAG,e.message)
    }

}

/**
 * 替换 bitmap 指定像素点颜色
 * @param oldBitmap bitmap
 * @param colorTarget 目标替换颜色
 * @param replaceColor 替换颜色
 * @param replaceOthers 替换其他个颜色
 * @return 替换后的 bitmap
 */
fun replacePixelColor(oldBitmap: Bitmap,colorTarget: Int,replaceColor: Int,replaceOthers: Int): Bitmap{
    // Works on a mutable ARGB_8888 copy, so oldBitmap is left untouched, and produces a two-colour
    // image. Pixels exactly equal to colorTarget, alpha included, become replaceColor, and all
    // others become replaceOthers. Each pixel costs one getPixel and one setPixel call, e.g. 12
    // million of each for a 4000x3000 bitmap.
    val newBitmap = oldBitmap.copy(Bitmap.Config.ARGB_8888, true)

    val width = newBitmap.width

    val height = newBitmap.height

    for (i in 0 until height) {
        for (j in 0 until width) {
            val pixel = newBitmap.getPixel(j, i)
            if(pixel == colorTarget){
                newBitmap.setPixel(j,i,replaceColor)
            }else{
                newBitmap.setPixel(j,i,replaceOthers)
            }

        }
    }
    return newBitmap
}

/**
 * Decodes only the bounds (inJustDecodeBounds), so no pixel memory is allocated, and stores the
 * size as displayed. Orientation 90 or 270 swaps the two, so a 4000x3000 file with orientation 90
 * gives width 3000 and height 4000. If the file cannot be decoded, outWidth and outHeight are -1.
 * isSelected is also cleared.
 */
fun PhotoItem.initPhotoSize() {
    val photoItem = this
    photoItem.isSelected = false
    val isRotate: Boolean = (photoItem.orientation == 90 || photoItem.orientation == 270)
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(photoItem.path, options)
        photoItem.height = if (isRotate) options.outWidth else options.outHeight
        photoItem.width = if (isRotate) options.outHeight else options.outWidth
}


/**
 * The answer to the system delete prompt comes back through the activity's result with this
 * request code. By then callBack has already run.
 */
private const val REQUEST_CODE_DELETE:Int = 1001
/**
 * 原因：高版本的删除时的权限问题
 *
 */
fun deleteFileUri(activity: ComponentActivity, imgPaths:Array<String>,  callBack:(Boolean) -> Unit = {}) {
    // Looks up each path in MediaStore by its DATA column and collects a content Uri for the first
    // matching row. The rows are deleted through the content resolver, and File.delete is used
    // only when no path matched at all. callBack gets true when at least one delete removed
    // something.
    val delUriList = ArrayList<Uri>()
    var hasDeleteSuccess = false
    var delHasSucc = false
    var error: Exception? = null
    try {
        for (path in imgPaths) {

            val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
            val selection = MediaStore.Images.Media.DATA + " == ?"
            val selectionArgs = arrayOf(path)
            val imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val query = activity.contentResolver.query(
                imagesUri, projection,
                selection, selectionArgs, null
            )

            //TODO 这里尝试先用contentUri删除，不行的话就用File删除
            query?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(0)
                    val deleteUri = ContentUris.withAppendedId(imagesUri, id)
                    delUriList.add(deleteUri)
                }
            }
        }


        if (delUriList.size > 0) {
            BayesLog.debug(TAG,"deleteFileUri try contentResolver.delete ; uris.size = ${delUriList.size}")
            delUriList.forEach {uri->
                val delHasSuccCur = activity.contentResolver.delete(uri, null, null) > 0
                // delHasSucc only ever turns on: once any delete reports a positive row count, it
                // stays true for the rest of the loop.
                if (delHasSucc || delHasSuccCur){
                    delHasSucc = true
                }
            }
            BayesLog.debug(TAG,"result delHasSucc = $delHasSucc")
            hasDeleteSuccess = delHasSucc

        } else {
            BayesLog.debug(TAG,"deleteFileUri try File.delete ; imgPaths.size = ${imgPaths.size}")
            for (imgPathItem in imgPaths) {
                val delHasSuccCur = File(imgPathItem).delete()
                if(delHasSucc || delHasSuccCur){
                    delHasSucc = true
                }
            }
            BayesLog.debug(TAG,"result delHasSucc = $delHasSucc")
            hasDeleteSuccess = delHasSucc
        }
    } catch (e: Exception) {
        error = e
    }

    //两种方式都试过了，都无法删除，取决于Android版本
    error?.let { exception ->
        BayesLog.error(TAG,exception.message)
        // On Android 10 and later, a RecoverableSecurityException opens the system consent prompt.
        // On 11 and later it is one request for every Uri collected before the throw; on 10 it is
        // the exception's own user action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && exception is RecoverableSecurityException) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val intentSender = MediaStore.createDeleteRequest(activity.contentResolver, delUriList).intentSender
                try {
                    activity.startIntentSenderForResult(intentSender, REQUEST_CODE_DELETE, null, 0, 0, 0);
                } catch (e: IntentSender.SendIntentException) {
                }
            } else {
                activity.startIntentSenderForResult(exception.userAction.actionIntent.intentSender, REQUEST_CODE_DELETE,
                    null, 0, 0, 0, null)
            }
            hasDeleteSuccess = delHasSucc
        } else {
            BayesLog.debug(TAG,"Exception when call deleteFileUri")
        }
    }

    // callBack runs before any consent prompt is answered, so a deletion the user approves later
    // is not reflected in this result.
    BayesLog.debug(TAG,"callBack result delHasSucc = $hasDeleteSuccess")
    callBack(hasDeleteSuccess)
}
