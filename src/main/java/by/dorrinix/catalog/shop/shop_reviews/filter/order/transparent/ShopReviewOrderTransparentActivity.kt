/*
 * Shows ShopReviewOrderTransparentContent as this activity's Compose UI, with the activity window
 * filled by a backdrop colour drawn behind that content.
 */
package by.dorrinix.catalog.shop.shop_reviews.filter.order.transparent

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import theme.ThemeUtils

class ShopReviewOrderTransparentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window background is set before setContent, so the black60 colour resource is
        // already behind the Compose content when it first draws.
        window.setBackgroundDrawable(ColorDrawable(ThemeUtils.resolveColor(R.color.black60, this)))

        setContent {
            ShopReviewOrderTransparentContent(this@ShopReviewOrderTransparentActivity)
        }

    }
}
