/*
 * Shows the array filter as Compose content in an activity whose window background is first
 * replaced with the theme colour black60, resolved through ThemeUtils for this activity.
 */
package by.dorrinix.catalog.shop.shop_products.filter.array.transparent

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.R
import composeui.BaseComposeActivity
import screens.ScreenConfig
import themes.ThemeUtils

class ShopProductFilterArrayTransparentActivity : BaseComposeActivity() {

    companion object {
        /**
         * Built once, when the companion object is initialised, and shared by every use of
         * DEFAULT_STATE.
         */
        val DEFAULT_STATE = ScreenConfig(21, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent, so the window colour is already in place when the content is
        // attached.
        window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getColor(R.color.black60, this)))
        setContent {
            ShopProductFilterArrayContent()
        }
    }
}
