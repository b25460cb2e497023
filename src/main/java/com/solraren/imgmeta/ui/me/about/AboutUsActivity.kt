/*
 * Shows an about screen with the app version and a tappable record number that opens a fixed web
 * page. The layout binding is created lazily and attached in onCreate.
 */
package com.solraren.imgmeta.ui.me.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import com.solraren.component.activity.base.BasicActivity
import com.solraren.sdk.utils.SystemUtil
import com.solraren.imgmeta.MyApplication
import com.solraren.imgmeta.databinding.ActivityAboutUsBinding

class AboutUsActivity : BasicActivity() {

    private val binding by lazy { ActivityAboutUsBinding.inflate(LayoutInflater.from(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Only debug builds add the manifest channel value; release builds pass an empty string,
        // so the text is just the version.
        val channel = if (MyApplication.DEBUG)
            SystemUtil.getMetaData("UMENG_CHANNEL").toString()
        else
            ""
        binding.tvVersion.text = "V ${SystemUtil.getAppVersionName()} $channel"

        binding.tvRecordNumber.setOnClickListener {
            val uri = Uri.parse("https://beian.miit.gov.cn/#/Integrated/recordQuery")
            // The page is opened by whatever app handles ACTION_VIEW for the uri, such as a
            // browser.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
