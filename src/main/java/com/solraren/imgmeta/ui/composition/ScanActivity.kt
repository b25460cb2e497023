/*
 * Offers a scan button that starts QrScanner once the camera permission is granted, either already
 * or through the permission dialog. A non-empty result goes to TransferState.listener and the page
 * closes.
 */
package com.solraren.imgmeta.ui.composition

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import com.solraren.component.activity.base.BasicActivity
import com.solraren.frame.util.PermissionUtils
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityScanBinding
import com.hjq.permissions.XXPermissions
import scanner.QrScanner

/**
 * 扫描电脑传输网页上的二维码，把 token 交给 TransferState.listener
 */
class ScanActivity : BasicActivity() {

    private val binding: ActivityScanBinding by lazy {
        ActivityScanBinding.inflate(LayoutInflater.from(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvScan2.setOnClickListener {
            val camera = arrayOf(Manifest.permission.CAMERA)
            // With the permission already held, the scan starts at once. Otherwise the dialog's
            // confirm callback starts it and its decline callback does nothing.
            if (XXPermissions.isGranted(this, camera)) {
                startScan()
            } else {
                PermissionUtils.showPermissionDialog(this, camera, getString(R.string.ask_permission_camera_scan), { startScan() }, {})
            }
        }
    }

    private fun startScan() {
        QrScanner.scan(this) { text ->
            // 取消扫码：留在本页
            if (!text.isNullOrEmpty()) {
                // With no listener set, the scanned text is dropped, yet the page still finishes.
                TransferState.listener?.onMessage(text)
                finish()
            }
        }
    }
}
