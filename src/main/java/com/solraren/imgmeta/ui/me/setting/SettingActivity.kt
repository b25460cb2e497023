package com.solraren.imgmeta.ui.me.setting

import android.os.Bundle
import com.solraren.component.activity.base.BasicActivity
import com.solraren.imgmeta.databinding.ActivitySettingBinding

/**
 * 设置页（此处只有页面本身；各设置项由设置页的工作补上）
 */
class SettingActivity : BasicActivity() {

    private val binding by lazy { ActivitySettingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
