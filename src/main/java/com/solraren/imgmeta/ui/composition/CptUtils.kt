/*
 * Manages the app's works folder in external files storage and adds a few UI helpers. copyToWorks
 * and loadWorkItems both find the folder through getWorkDir, which creates it on first use.
 * loadWorkItems turns the folder's files into PhotoItems, newest first, and convertToUris passes
 * items to copyToAlbum to get Uris. The other functions tint icons, open the image preview and
 * guard actions behind storage permission.
 */
package com.solraren.imgmeta.ui.composition

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import com.solraren.frame.util.PermissionUtils
import com.solraren.sdk.utils.SystemUtil
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.copyFile
import com.solraren.imagetool.util.copyToAlbum
import com.solraren.imgmeta.R
import com.hjq.permissions.XXPermissions
import org.jetbrains.anko.startActivity
import java.io.File
import java.util.ArrayList

const val WORKS_DIR = "im_works"

/**
 * 存储作品图片
 */
fun copyToWorks(path: String) {
    // The source file name is kept, so two files with the same name map to the same destination
    // path in the folder.
    copyFile(path, "${getWorkDir()}/${File(path).name}")
}

fun loadWorkItems(): ArrayList<PhotoItem> {
    ArrayList<PhotoItem>().also {
        val path = getWorkDir()
        path?.also { path -> it.addAll(loadPhotos(path)) }
        return it
    }

}

/**
 * Returns the folder path and creates the folder if it is missing; the result is null only when
 * the folder does not exist and mkdirs fails.
 */
fun getWorkDir(): String? {
    val file = File(SystemUtil.appContext.getExternalFilesDir(null), WORKS_DIR)
    return when {
        file.exists() -> file.absolutePath
        file.mkdirs() -> file.absolutePath
        else -> null
    }
}

private fun loadPhotos(path: String): ArrayList<PhotoItem> {
    val photos = ArrayList<PhotoItem>()
    val files = File(path).listFiles()
    // listFiles gives null when the path cannot be listed as a directory, and that case is handled
    // like an empty folder.
    if (!files.isNullOrEmpty()) {
        if (files.size > 1) {
            // Sorting oldest first and then inserting each item at index 0 reverses the order. For
            // example, files modified at 1, 3 and 2 sort to 1, 2, 3 and end up as 3, 2, 1.
            files.sortBy { file -> file.lastModified() }
        }
        for (i in files) {
            val name = i.name
            if (name.endsWith("_isAuxiliary.png")) continue
            val item = PhotoItem()
            item.path = i.absolutePath
            item.name = i.name
            item.modifiedTime = i.lastModified()
            item.size = i.length()
            // 最近修改的排在最前
            photos.add(0, item)
        }
    }
    return photos
}

/**
 * 将单个PhotoItem转化为Uri
 *
 * @param context  上下文
 * @param item     需要转化的item
 * @param result   失败回调
 */
private fun toUri(context: Context, item: PhotoItem, result: (String) -> Unit): Uri? {
    // 需要重新复制到相册路径的照片
    item.resultPath = item.path
    // resultPath and name are overwritten on the caller's own item before copyToAlbum reads them.
    item.name = File(item.path).name

    return copyToAlbum(context, item, result)
}

/**
 * 将 Item 的 List 转化为 Uri 的 List
 */
fun convertToUris(context: Context, photos: ArrayList<PhotoItem>, failed: (String) -> Unit): ArrayList<Uri> {
    ArrayList<Uri>().let {
        for (i in photos) {
            val uri = toUri(context, i, failed)
            // Items whose copy returns null are dropped, so the returned list can hold fewer Uris
            // than photos has items.
            uri?.also { uri1 -> it.add(uri1) }
        }
        return it
    }
}

/**
 * 设置 tint 色彩
 */
fun setTintedIcon(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int, iv: ImageView) {
    val unwrappedDrawable = ContextCompat.getDrawable(SystemUtil.appContext, drawableRes)
    unwrappedDrawable?.also {
        val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
        // mutate gives this drawable its own state, so the tint does not change other drawables
        // loaded from the same resource.
        val mutableDrawable = wrappedDrawable.mutate()

        val csl = ContextCompat.getColorStateList(SystemUtil.appContext, colorRes)
        DrawableCompat.setTintList(mutableDrawable, csl)
        iv.setImageDrawable(mutableDrawable)
    }
}

/**
 * 打开大图预览
 */
fun openImagePreview(activity: Activity?, path: String) {
    activity?.apply {
        startActivity<ImageActivity>("image_path" to path)
        overridePendingTransition(R.anim.cx_fade_in, R.anim.cx_fade_out)
    }
}

/**
 * 请求存储权限
 */
fun rwPermission(activity: FragmentActivity?, denied: (String) -> Unit = {}, granted: () -> Unit) {
    val pg = PermissionUtils.getStoragePermissions()
    // A null activity skips the permission check and calls granted straight away.
    if (activity == null || XXPermissions.isGranted(activity, pg)) {
        granted.invoke()
    } else {
        PermissionUtils.showPermissionDialog(activity, pg, activity.getString(R.string.permission_down), granted, denied)
    }
}
