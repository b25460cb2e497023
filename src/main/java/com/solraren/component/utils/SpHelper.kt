/*
 * Wraps an MMKV key-value store for app settings. Nothing is stored or read until openAppStore has
 * run: before that, every put returns without writing and every get returns its default or null,
 * because store stays null. openAppStore initializes MMKV once and opens the multi-process
 * sy_app_data instance that all other calls use. getDatabase opens a separate myDb instance and
 * hands it back without keeping it. Objects go in as Gson JSON strings, and Parcelables go through
 * MMKV's own encoding.
 */
package com.solraren.component.utils

import android.os.Parcelable
import com.solraren.sdk.base.BaseApplication
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object SpHelper {
    /**
     * Stays null until openAppStore runs; each accessor checks it, so the field also serves as the
     * open flag.
     */
    private var store: MMKV? = null
    /**
     * Guards initMmkv, so once it is set, later calls return without taking the lock.
     */
    private var initialized = false

    fun putObject(key: String?, value: Any?) {
        if (store == null || key == null) {
            return
        }
        val gson = Gson()
        store?.encode(key, gson.toJson(value))
    }

    fun putParcelable(key: String?, value: Parcelable?) {
        if (store == null || key == null) {
            return
        }
        store?.encode(key, value)
    }

    fun putString(key: String?, value: String?) {
        store?.let { if (key != null) store!!.encode(key, value) }
    }

    fun initMmkv() {
        if (!initialized) {
            synchronized(SpHelper::class.java) {
                if (!initialized) {
                    MMKV.initialize(BaseApplication.getApp())
                    initialized = true
                }
            }
        }
    }

    fun clear() {
        store?.clearAll()
    }

    /**
     * Dispatches on runtime type. String, Int, Float, Boolean, Long and Double use MMKV's typed
     * encode. Any other value, such as a Short or a list, is stored as its Gson JSON string and
     * can be read back with getObject.
     */
    fun put(key: String, value: Any) {
        store?.let {
            when (value) {
                is String -> {
                    it.encode(key, value)
                }
                is Int -> {
                    it.encode(key, value)
                }
                is Float -> {
                    it.encode(key, value)
                }
                is Boolean -> {
                    it.encode(key, value)
                }
                is Long -> {
                    it.encode(key, value)
                }
                is Double -> {
                    it.encode(key, value)
                }
                else -> {
                    it.encode(key, Gson().toJson(value))
                }
            }

        }
    }

    fun getBoolean(key: String?): Boolean {
        return getBoolean(key, false)
    }

    /**
     * This and the other typed getters return defValue both when the store isn't open and when the
     * key is null; otherwise MMKV returns it for a missing key.
     */
    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        val r = store?.let {
            if (key != null) {
                it.decodeBool(key, defValue)
            } else defValue
        }
        return r ?: defValue
    }

    fun getFloat(key: String?): Float {
        return getFloat(key, 0f)
    }

    fun getFloat(key: String?, defValue: Float): Float {
        val r = store?.let {
            if (key != null) {
                it.decodeFloat(key, defValue)
            } else defValue
        }
        return r ?: defValue
    }

    fun getInt(key: String?): Int {
        return getInt(key, 0)
    }

    fun getInt(key: String?, defValue: Int): Int {
        val r = store?.let {
            if (key != null) {
                it.decodeInt(key, defValue)
            } else defValue
        }
        return r ?: defValue
    }

    fun getLong(key: String?): Long {
        return getLong(key, 0L)
    }

    fun getLong(key: String?, defValue: Long): Long {
        val r = store?.let {
            if (key != null) {
                it.decodeLong(key, defValue)
            } else defValue
        }
        return r ?: defValue
    }


    /**
     * Returns the myDb instance after making sure MMKV is initialized; it isn't assigned to store,
     * so the other helpers here never touch it.
     */
    fun getDatabase(): MMKV {
        initMmkv()
        val database = MMKV.mmkvWithID("myDb")

        return database
    }

    @Suppress("unused")
    fun <T> getObject(key: String?, clazz: Class<T>?): T? {
        if (store == null || key == null) {
            return null
        }

        // A missing key decodes to the empty string, and Gson then parses that.
        val s = store?.decodeString(key, "")
        return Gson().fromJson(s, clazz)
    }

    @Suppress("unused")
    fun <T : Parcelable> getParcelable(key: String?, clazz: Class<T>?): T? {
        if (store == null || key == null) {
            return null
        }

        return store?.decodeParcelable(key, clazz)
    }

    /**
     * With no default given, a missing key, null key or closed store yields the empty string
     * rather than null.
     */
    fun getString(key: String?): String? {
        return getString(key, "")
    }

    fun getString(key: String?, defValue: String?): String? {
        val r = store?.let {
            if (key != null) {
                it.decodeString(key, defValue)
            } else defValue
        }
        return r ?: defValue
    }

    @Suppress("unused")
    fun getStringSet(key: String?): MutableSet<String>? {
        return getStringSet(key, null)
    }

    fun getStringSet(key: String?, defValue: MutableSet<String>?): MutableSet<String>? {
        val r = store?.let {
            if (key != null) {
                it.decodeStringSet(key, defValue)
            } else defValue
        }
        return r ?: defValue
    }

    /**
     * Must run before any other call here takes effect; it also initializes MMKV first if needed.
     */
    fun openAppStore() {
        initMmkv()
        store = MMKV.mmkvWithID("sy_app_data", MMKV.MULTI_PROCESS_MODE)
    }

    /**
     * Removes the key and calls commit on the store; a null key or a closed store does nothing.
     */
    fun remove(key: String?) {
        store?.let { key?.let { it1 -> store!!.remove(it1).commit() } }
    }

    @Suppress("unused")
    fun putBoolean(key: String?, `object`: Boolean) {
        store?.let { if (key != null) store!!.encode(key, `object`) }
    }

    @Suppress("unused")
    fun putDouble(key: String?, `object`: Double) {
        store?.let { if (key != null) store!!.encode(key, `object`) }
    }

    /**
     * These typed setters, like putString, write only when the store is open and the key isn't
     * null.
     */
    fun putFloat(key: String?, `object`: Float) {
        store?.let { if (key != null) store!!.encode(key, `object`) }
    }

    @Suppress("unused")
    fun putInt(key: String?, `object`: Int) {
        store?.let { if (key != null) store!!.encode(key, `object`) }
    }

    @Suppress("unused")
    fun putStringSet(key: String?, `object`: MutableSet<String>?) {
        store?.let { if (key != null) store!!.encode(key, `object`) }
    }

    @Suppress("unused")
    fun putLong(key: String?, `object`: Long) {
        store?.let { if (key != null) store!!.encode(key, `object`) }
    }
}
