/*
 * Hosts the shop review filter screen, whose UI is the Compose content ShopReviewFilterContent,
 * which receives this activity as its argument.
 */
package by.dorrinix.catalog.shop.shop_reviews.filter

import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.arch.base.activity.BaseActivity

class ShopReviewFilterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ShopReviewFilterContent(this@ShopReviewFilterActivity)
        }
    }
}
