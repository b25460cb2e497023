/*
 * Shows a page in a WebView using the url and title passed as intent extras, and closes with a
 * toast when the url is missing or empty. For one fixed address, the page is opened with a POST
 * body describing the client. A WebChromeClient then sends web file-input requests to a system
 * image chooser, and the picked Uri(s) return through onActivityResult to whichever ValueCallback
 * is pending. UrlLoadingClient passes two app schemes to external activities and loads other links
 * in the same WebView.
 */
package com.solraren.sdk

import com.solraren.component.BayesLog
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

import com.solraren.sdk.activity.base.BasicActivity
import com.solraren.component.utils.ResourceUtil
import com.solraren.sdk.utils.BuildUtil
import com.solraren.sdk.utils.SystemUtil
import com.solraren.component.utils.ToastUtil

import databinding.ActivityWebViewBinding

class WebViewActivity : BasicActivity() {

  /**
   * Single-Uri callback: onActivityResult gives it data.data when no array callback is pending,
   * then clears it.
   */
  var uploadMessage: ValueCallback<Uri>? = null

  /**
   * Array callback stored by onShowFileChooser; it is answered once and then set to null, either
   * in handleChooserResult or in openFileChooser's error path.
   */
  var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

  private val binding: ActivityWebViewBinding by lazy { ActivityWebViewBinding.inflate(LayoutInflater.from(this)) }

  /**
   * Request code that ties the chooser launch to its result in onActivityResult.
   */
  private val mFileChooseResultCode = 123

  private fun handleChooserResult(requestCode: Int, resultCode: Int, data: Intent?){
    if (requestCode == mFileChooseResultCode) {
      if (uploadMessageAboveL == null) return
      var result: Array<Uri>? = null
      if (resultCode === RESULT_OK) {

        // Checking if the result is multiple or single.
        if (data != null) {
          val dataString = data.dataString
          val clipData = data.clipData
          // A multi-select fills result from clipData, but a non-null dataString then replaces it
          // with one Uri; a cancelled pick leaves result null, which tells the page no file was
          // chosen.
          if (clipData != null) {
            result = Array(clipData.itemCount)
            { i -> clipData.getItemAt(i).uri }
          }
          if (dataString != null) result = arrayOf(Uri.parse(dataString))
        }
      }
      uploadMessageAboveL?.onReceiveValue(result)
      uploadMessageAboveL = null
    }
  }

  private fun openFileChooser(){
    try {
      val i = Intent(Intent.ACTION_GET_CONTENT)
      i.addCategory(Intent.CATEGORY_OPENABLE)
      i.type = "image/*"
      startActivityForResult(Intent.createChooser(i, "Image Chooser"),
        mFileChooseResultCode)
    } catch (e: Exception) {
      BayesLog.debug("bayes_log", e.message ?: "")
      // If the chooser cannot start, both pending callbacks receive null so the page is not left
      // waiting.
      uploadMessage?.onReceiveValue(null)
      uploadMessage = null
      uploadMessageAboveL?.onReceiveValue(null)
      uploadMessageAboveL = null
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Returns early for other request codes or when no callback waits; && binds tighter than ||,
    // so the null checks are grouped together.
    if (requestCode != mFileChooseResultCode || uploadMessage == null && uploadMessageAboveL == null) {
      return
    }
    // Used only by the single-Uri branch; the array branch rereads the intent itself.
    var result = if (data == null || resultCode != RESULT_OK) null else data.data
    if (uploadMessageAboveL != null) {
      handleChooserResult(requestCode, resultCode, data)
    } else {
      uploadMessage?.let {
        it.onReceiveValue(result)
        uploadMessage = null
      }
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    val settings: WebSettings = binding.webView.getSettings()
    settings.setSupportZoom(true)
    settings.javaScriptCanOpenWindowsAutomatically = true

    settings.setJavaScriptEnabled(true)

    //        允许使用缓存
    settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)

    // 开启 DOM storage API 功能
    settings.setDomStorageEnabled(true)

    settings.setLoadWithOverviewMode(true)
    settings.setUseWideViewPort(true)
    settings.setBuiltInZoomControls(false)
    settings.setDisplayZoomControls(false)

    val url = intent.getStringExtra("url")
    val title = intent.getStringExtra("title")
    val clientSource = intent.getStringExtra("ext")

    binding.titleBar.title = title

    if (url != null && url.isNotEmpty()) {
      if (url == "https://support.qq.com/product/YOUR_PRODUCT_ID?d-wx-push=1") {
        // Builds a body such as "clientInfo= channel:…, device Model: … &a=1" when the ext extra
        // is "a=1"; with no ext, only the clientInfo part is sent.
        val clientInfo = " channel:${BuildUtil.getChannel()}" +
          "  , app version: ${SystemUtil.versionName}, " +
          "android version: ${Build.VERSION.RELEASE}, " +
          "device Model: ${Build.MODEL} "
        val postData = "clientInfo=$clientInfo" +
          if (clientSource != null && clientSource.isNotEmpty()) "&$clientSource" else ""

        binding.webView.postUrl(url, postData.toByteArray())
        binding.webView.webChromeClient = object : WebChromeClient() {

          override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
          }

          override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
          ): Boolean {
            // A still-pending earlier callback gets null before being replaced; returning true
            // means this code, not the WebView, will answer filePathCallback.
            uploadMessageAboveL?.onReceiveValue(null)
            uploadMessageAboveL = filePathCallback
            openFileChooser()
            return true
          }
        }


      } else {
        binding.webView.loadUrl(url)
      }
    } else {
      // A null or empty url cannot be shown, so the screen closes right after the toast.
      ToastUtil.show(ResourceUtil.getString(R.string.wrong_url))
      finish()
      return
    }


    // Installed for both the POST and plain-load branches.
    binding.webView.webViewClient = UrlLoadingClient()
  }


  internal class UrlLoadingClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
      try {
        // These schemes open in an outside app through ACTION_VIEW; if no app handles one,
        // startActivity throws and the catch picks an install prompt by which scheme appears in
        // the message.
        if (url.startsWith("weixin://") ||
            url.startsWith("xhsdiscover://")) {
          val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
          view?.context?.startActivity(intent)
          return true
        }
        if (view == null) {
          return true
        }
      } catch (e: Exception) {
        val msg = e.message.toString()
        BayesLog.debug("bayes_log", msg)
        if (msg.contains("No Activity found")) {
          if (msg.contains("xhsdiscover://")) {
            ToastUtil.show(ResourceUtil.getString(R.string.install_xhs))
          } else if (msg.contains("weixin://")) {
            ToastUtil.show(ResourceUtil.getString(R.string.install_wx))
          }
        }
        // Returning false leaves the url to the WebView's default handling.
        return false
      }
      // Other urls load in the same view, and true stops the default handling.
      view?.loadUrl(url)
      return true
    }
  }
}
