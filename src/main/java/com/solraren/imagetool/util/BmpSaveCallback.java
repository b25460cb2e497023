/*
 * Callers implement each outcome of a bitmap write as a separate method.
 */
package com.solraren.imagetool.util;

/**
 * FileUtils.writeBitmap 的结果回调：写完调 onSuccess，失败时带原因调 onError
 */
public interface BmpSaveCallback {
    void onSuccess();

    void onError(String msg);
}
