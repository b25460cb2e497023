/*
 * Shows a web page from the "url" extra in a WebView, and shows a toast and finishes when that
 * extra is missing or empty. One exact feedback URL is loaded by POST with device details plus the
 * optional "ext" extra. Only in that case is a chrome client installed, which routes the page's
 * file-upload requests to a system image picker. Picked URIs return through onActivityResult to
 * whichever stored callback is pending, which is then cleared. Every page uses UrlOverrideClient,
 * which sends two custom schemes to outside apps and keeps other links in the WebView.
 */
package com.solraren.frame

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import com.solraren.component.BayesLog
import com.solraren.component.activity.base.BasicActivity
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.frame.databinding.ActivityWebBinding
import com.solraren.sdk.utils.SystemUtil
import com.solraren.frame.util.getUmengChannel

class WebViewActivity : BasicActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityWebBinding by lazy {
        ActivityWebBinding.inflate(LayoutInflater.from(this))
    }
    // 回调文件选择
    var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending callbacks stored by the chrome client before the picker opens. onActivityResult
     * answers the array form first, and each is set to null once answered.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Request code that ties picker results back to the handling in onActivityResult.
     */
    private val mFileChooseResultCode = 123

    private fun openFileChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        // Accepts any image type through a system chooser, and the result comes back tagged with
        // mFileChooseResultCode.
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), mFileChooseResultCode)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun handleFileChooserResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Ignores other request codes, and the case where no array callback is waiting.
        if (requestCode != mFileChooseResultCode || uploadMessageAboveL == null) return
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                // A multi-select returns clip items, so three picked images give a three-element
                // array.
                if (clipData != null) {
                    results = Array(clipData.itemCount) { i ->
                        val item = clipData.getItemAt(i)
                        item.uri
                    }
                }
                // If a data string is also present, it replaces any clip array with a single URI.
                dataString?.let {
                    results = arrayOf(it.toUri())
                }
            }
        }
        // A cancelled or failed pick is passed on as null. Clearing the field afterwards stops the
        // same callback being answered twice.
        uploadMessageAboveL?.onReceiveValue(results)
        uploadMessageAboveL = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == mFileChooseResultCode) {
            // With no callback pending, the result is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) return
            // The single-URI callback gets only intent.data, or null when the pick was cancelled
            // or returned no intent.
            val result = if (intent == null || resultCode != RESULT_OK) null else intent.data
            if (uploadMessageAboveL != null) {
                handleFileChooserResult(requestCode, resultCode, intent)
            } else if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(result)
                uploadMessage = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding.webView.settings) {
            setSupportZoom(true)
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            // Uses cached copies when present, even stale ones, and goes to the network only
            // otherwise.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            domStorageEnabled = true
            loadWithOverviewMode = true /*网页加载满屏设置*/
            useWideViewPort = true /*网页加载默认文字缩放*/
            builtInZoomControls = false
            displayZoomControls = false
        }
        val url = intent.getStringExtra("url")
        val ext = intent.getStringExtra("ext")
        if (url.isNullOrEmpty()) {
            ToastUtil.show(ResourceUtil.getString(R.string.wrong_url))
            this@WebViewActivity.finish()
        } else {
            // Only this exact string gets the POST and upload support. Any other URL, including
            // one with different query text, uses plain loadUrl with no chrome client.
            if (url == "https://support.qq.com/product/PRODUCT_ID?d-wx-push=1") {
                val deviceInfo =
                    " channel:${getUmengChannel()}  , app version: ${SystemUtil.versionName}, android version: ${Build.VERSION.RELEASE}, device Model: ${Build.MODEL} "
                binding.webView.postUrl(
                    url,
                    "clientInfo=$deviceInfo${if (ext.isNullOrEmpty()) "" else "&${ext}"}".toByteArray()
                )
                binding.webView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                    }

                    // These overloads are not overrides. Each stores the single-URI callback and
                    // opens the same picker.
                    fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                        uploadMessage = uploadMsg
                        openFileChooser()
                    }

                    @Suppress("VIRTUAL_MEMBER_HIDDEN")
                    fun openFileChooser(
                        uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?
                    ) {
                        uploadMessage = uploadMsg
                        openFileChooser()
                    }

                    override fun onShowFileChooser(
                        webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                        fileChooserParams: FileChooserParams
                    ): Boolean {
                        // Returning true promises that the callback will be answered later, from
                        // onActivityResult.
                        uploadMessageAboveL = filePathCallback
                        openFileChooser()
                        return true
                    }
                }
            } else {
                binding.webView.loadUrl(url)
            }
            binding.webView.webViewClient = UrlOverrideClient()
        }
    }

    class UrlOverrideClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            try {
                // These schemes cannot load in a WebView, so they are handed to whatever app
                // handles them through ACTION_VIEW.
                if (url.startsWith("weixin://") || url.startsWith("xhsdiscover://")
                ) { //自定义特殊协议处理
                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                    view?.context?.startActivity(intent)
                    return true
                } else if (view == null) {
                    return true
                }
            } catch (ex: Exception) {
                val errorString = ex.message.toString()
                BayesLog.debug("bayes_log", errorString)
                // Starting an activity with no handler for the scheme throws. The message text is
                // matched to choose the matching install prompt.
                if (errorString.contains("No Activity found")) {
                    when {
                        errorString.contains("xhsdiscover://") -> ToastUtil.show(ResourceUtil.getString(R.string.install_xhs))
                        errorString.contains("weixin://") -> ToastUtil.show(ResourceUtil.getString(R.string.install_wx))
                    }
                }
                // Returning false lets the WebView handle the URL itself.
                return false
            }
            // Other URLs load in this same WebView instead of an outside browser.
            view.loadUrl(url)
            return true //用WebView加载
        }
    }
}
