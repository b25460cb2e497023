/*
 * Disk cache in an ACache folder under the app's cache dir. put writes one Java-serialized object
 * to a file named after the key's hashCode, and getAsObject reads it back. Keys with equal hash
 * codes share one file, so the later put replaces the earlier.
 */
package com.solraren.frame.util

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * 本地文件缓存：每个 key 一个文件，存放序列化的对象
 */
class ACache private constructor(private val cacheDir: File) {

    fun put(key: String, value: Serializable?) {
        // For example, key a has hashCode 97, so its file is named 97; negative hashes give names
        // like -5.
        val file = File(cacheDir, key.hashCode().toString())
        // Putting null removes the entry.
        if (value == null) {
            file.delete()
            return
        }
        try {
            // Made on demand, since the folder may not exist before the first write.
            cacheDir.mkdirs()
            ObjectOutputStream(file.outputStream()).use { it.writeObject(value) }
        } catch (e: Exception) {
            // A failed write removes the partial file, so a later read finds nothing rather than
            // broken data.
            file.delete()
        }
    }

    /** 没有缓存或读取失败时为 null */
    fun getAsObject(key: String): Any? {
        val file = File(cacheDir, key.hashCode().toString())
        if (!file.exists()) {
            return null
        }
        return try {
            // Unreadable data, or data from a changed class, yields null, the same as no entry.
            ObjectInputStream(file.inputStream()).use { it.readObject() }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * A new instance per call; it holds only the folder, so instances are interchangeable.
         */
        @JvmStatic
        fun get(context: Context): ACache = ACache(File(context.cacheDir, "ACache"))
    }
}
