/*
 * Hosts the shop products filter screen as a Compose activity whose content, set once in onCreate,
 * is ShopProductsFilterContent.
 */
package by.dorrinix.catalog.shop.shop_products.filter

import android.os.Bundle
import androidx.activity.compose.setContent
import composeui.BaseComposeActivity

class ShopProductsFilterActivity : BaseComposeActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ShopProductsFilterContent()
        }
    }
}
