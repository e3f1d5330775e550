/*
 * Shows SearchCityContent as Compose content over a window background set to the black60 theme
 * colour. Unlike the other filter activities, it derives from BaseActivity rather than
 * BaseComposeActivity.
 */
package by.dorrinix.catalog.shop.shop_products.filter.search.transparent

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import by.dorrinix.catalog.screen.tellenix.product_info.ProductInfoConfig
import themes.ThemeUtils

class SearchCityTransparentActivity : BaseActivity() {

    companion object {
        /**
         * A ProductInfoConfig created once with the companion object, not a ScreenConfig like its
         * siblings.
         */
        val DEFAULT_STATE = ProductInfoConfig(22, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getColor(R.color.black60, this)))

        setContent {
            SearchCityContent()
        }
    }
}
