/*
 * Shows the QR info screen as a Compose activity over a dimmed window. onCreate paints the window
 * background with the themed black60 color, then composes QrInfoContent with this activity.
 */
package by.dorrinix.catalog.orders.qr_info

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import util.ThemeUtils

class QrInfoActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getThemeColor(R.color.black60, this)))
        setContent { QrInfoContent(activity = this) }
    }
}
