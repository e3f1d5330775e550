/*
 * Shows the range filter as Compose content after replacing the window background with the black60
 * theme colour resolved through ThemeUtils.
 */
package by.dorrinix.catalog.shop.shop_products.filter.range.transparent

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.R
import composeui.BaseComposeActivity
import themes.ThemeUtils

class ShopProductFilterRangeTransparentActivity : BaseComposeActivity() {

    companion object {
        /**
         * Here DEFAULT_STATE is a plain compile-time Int, unlike the ScreenConfig values in the
         * array and tree filter activities.
         */
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getColor(R.color.black60, this)))
        setContent {
            ShopProductFilterRangeContent()
        }
    }
}
