package com.solraren.component.activity

import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * @Title: AsyncActivityResult
 * @Description: 启动 Activity 的意图（Intent）和一个在接收到结果后执行的回调函数（callback）
 */
data class AsyncActivityResult(
    val intent: Intent,// 启动 Activity 的 Intent
    val callback: ((ActivityResult) -> Unit)// 是一个函数类型，它接受一个 ActivityResult 类型的参数并返回 Unit（表示没有返回值）。这个回调函数定义了一旦 Activity 因响应 Intent 返回结果后，应该执行的操作



)
