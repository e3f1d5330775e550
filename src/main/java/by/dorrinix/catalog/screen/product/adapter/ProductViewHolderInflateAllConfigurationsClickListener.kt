/*
 * Handles a tap on the holder's all-configurations control by starting one of two configuration
 * screens from the description fragment's activity, both with request code 100. If the product's
 * switch map has a non-empty configuration map and its navigation view is CONFIGURATION_FACETS,
 * the product is put into the fragment's configurationProductStorage and
 * ConfigurationsSwitchActivity opens. Otherwise ConfigurationsActivity opens with the product key
 * as an extra. Nothing happens while the fragment has no activity or no product.
 */
package by.dorrinix.catalog.screen.product.adapter

import android.content.Intent
import android.view.View

import by.dorrinix.catalog.core.backend.entity.product.GroupNavigationView
import by.dorrinix.catalog.screen.configurations.ConfigurationsActivity
import by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchActivity
import by.dorrinix.catalog.screen.product.adapter.ProductParametersAdapter.ProductViewHolder
import by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment

class ProductViewHolderInflateAllConfigurationsClickListener(private val holder: ProductViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = holder.outer.listener as ProductDescriptionFragment
        val product = fragment.product
        if (fragment.activity != null && product != null) {

            // group is null when switchMap is null or its configuration map is null or empty, and
            // that sends control to the else branch.
            val group = if (product.switchMap?.configurationMap?.isNotEmpty() == true) product.switchMap?.groupNavigationView else null

            if (group === GroupNavigationView.CONFIGURATION_FACETS) {
                // In this branch the product goes to shared storage rather than into the intent,
                // and only a boolean flag travels as an extra.
                fragment.configurationProductStorage.product = product

                val isShowConfigurations = product.switchMap?.groupNavigationView === GroupNavigationView.CONFIGURATION_FACETS

                fragment.activity!!.startActivityForResult(
                    Intent(fragment.activity, ConfigurationsSwitchActivity::class.java)
                        .putExtra("KEY_IS_SHOW_CONFIGURATIONS", isShowConfigurations),
                    100)
            } else {
                fragment.activity!!.startActivityForResult(Intent(fragment.activity, ConfigurationsActivity::class.java)
                    .putExtra("KEY_PRODUCT", product.key),
                    100)
            }
        }
    }
}
