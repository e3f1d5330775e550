/*
 * Hosts the Compose screen ByPartsInitScreen, with its view model resolved lazily from Koin. On
 * creation it may request a permission, then obtains the system DownloadManager and registers a
 * receiver for download-complete broadcasts. The receiver registered in onCreate is unregistered
 * in onDestroy, so the two calls must stay paired.
 */
package by.dorrinix.catalog.orders.by_parts_init

import android.app.DownloadManager
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import h.f0_2
import o1.f_2
import org.koin.android.ext.android.get
import permissions.PermissionRequests

class ByPartsInitActivity: BaseActivity() {

    lateinit var downloadManager: DownloadManager
    /**
     * Starts at -1, and this class never assigns it.
     */
    var downloadId: Long = -1

    private val downloadReceiver = f0_2(this, 2)
    /**
     * Resolved from Koin on first access; synchronized lazy means concurrent first reads share one
     * instance.
     */
    val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ByPartsInitViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only requested up to API 29 (Q). The callback is empty, so a denial does not change what
        // follows.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            PermissionRequests.create(
                this,
                {},
                getString(R.string.label_permission_webview)
            ).request(this)
        }

        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        f_2.d(this, downloadReceiver, filter)

        setContent {
            ByPartsInitScreen(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    companion object
}
