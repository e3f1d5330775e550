/*
 * Renders a list of products as selectable Epoxy rows, one per product, and provides a decoration
 * that draws shadow dividers between rows. Callers pass the selected key and the list through
 * setUp, which triggers buildModels. Every row shares the single listener given at construction.
 */
package by.dorrinix.catalog.screen.configurations.controller

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.screen.configurations_switch.controller.model.ConfigurationItemModel
import by.dorrinix.catalog.screen.configurations_switch.controller.model.ConfigurationModel
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController

class ConfigurationsController(
    private val listener: ConfigurationListener
) :
    EpoxyController() {

    /**
     * Starts empty, so a model build before setUp adds no rows and never reads the uninitialized
     * productKey.
     */
    private var configurations: List<Product> = listOf()
    private lateinit var productKey: String

    override fun buildModels() {
        configurations.forEach {
            ConfigurationModel().let { model ->
                model.id(it.key)
                model.product(it)
                // Only the rows whose key equals productKey are marked selected.
                model.selected(productKey == it.key)
                model.listener(listener)
                add(model)
            }
        }
    }

    fun setUp(productKey: String, configurations: List<Product>) {
        this.configurations = configurations
        this.productKey = productKey
        requestModelBuild()
    }

    interface ConfigurationListener : ConfigurationItemModel.ConfigurationClickListener

    class SeparatorDecoration(context: Context) : ShadowDividerDecoration(context) {
        // No divider is drawn below the last item
        override fun drawItem(
            parent: RecyclerView?,
            canvas: Canvas,
            view: View,
            position: Int
        ) {
            // With 4 children, positions 0 to 2 get a bottom divider and position 3 does not.
            if (parent != null && position != parent.childCount - 1) {
                drawBottomDivider(canvas, view)
            }
        }
    }
}
