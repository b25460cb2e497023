/*
 * Keeps a single process-wide CutListener in the companion object. setListener replaces it, and
 * dispatchCut forwards a scope and path to whichever listener is current.
 */
package com.solraren.imgmeta.ui.stitching.cut

import com.solraren.component.BayesLog
import kotlinx.coroutines.CoroutineScope

/**
 * 持有全局监听器，并向其分发路径。
 */
class CutListenerHolder {
    companion object {
        var cutListener: CutListener? = null
            /**
             * Only setListener can change the listener, and passing null removes it.
             */
            private set

        /**
         * 通知监听器，异常只记录日志。
         */
        fun dispatchCut(scope: CoroutineScope?, path: String) {
            try {
                // A local copy keeps the null check and the call on the same reference.
                val listener = cutListener
                if (listener != null) {
                    listener.onCut(scope, path)
                }
            } catch (e: Exception) {
                // With no listener the path is dropped silently, and listener exceptions are only
                // logged.
                BayesLog.error("bayes_log", e.message)
            }
        }

        fun setListener(listener: CutListener?) {
            cutListener = listener
        }
    }

    interface CutListener {
        fun onCut(scope: CoroutineScope?, path: String)
    }
}
