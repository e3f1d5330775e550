/*
 * Shows the offer-short screen as a Compose activity over a dimmed window. onCreate paints the
 * window background with the themed black60 color, then hands this activity to OfferShortContent.
 */
package by.dorrinix.catalog.orders.offer_short

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import util.ThemeUtils

class OfferShortActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getThemeColor(R.color.black60, this)))

        setContent { OfferShortContent(activity = this) }
    }
}
