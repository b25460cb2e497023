/*
 * Keeps the photos waiting for transfer and one optional message listener in companion fields that
 * the whole process shares.
 */
package com.solraren.imgmeta.ui.composition

import com.solraren.imagetool.picker.PhotoItem

/**
 * 传输状态，保存待传输图片及消息回调
 */
class TransferState {
    companion object {
        val photos: ArrayList<PhotoItem> = ArrayList()
        var listener: MessageCallback? = null
    }

    /**
     * 传输消息回调接口
     */
    interface MessageCallback {
        fun onMessage(message: String?)
    }
}
