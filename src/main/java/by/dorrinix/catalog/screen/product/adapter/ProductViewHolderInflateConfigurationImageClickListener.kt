/*
 * Forwards a tap on the configuration image to onConfigurationClick on the adapter's listener,
 * which must be a ProductDescriptionFragment or the cast throws.
 */
package by.dorrinix.catalog.screen.product.adapter

import android.view.View

import by.dorrinix.catalog.screen.product.adapter.ProductParametersAdapter.ProductViewHolder
import by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment

class ProductViewHolderInflateConfigurationImageClickListener(private val holder: ProductViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        (holder.outer.listener as ProductDescriptionFragment).onConfigurationClick()
    }
}
