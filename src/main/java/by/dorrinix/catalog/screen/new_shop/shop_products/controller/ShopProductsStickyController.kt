/*
 * Builds a row of filter stickers from a ShopProductFilter. The order sticker and the
 * delivery-town sticker come first, followed by one sticker for each selected filter key that
 * matches an entry in the filter's schema. setFilter must run before any build because the filter
 * is lateinit; it stores the filter and requests a rebuild. Each sticker's click goes to the
 * optional StickyListener with the key, title and schema piece the listener needs to open the
 * matching editor, or toggles a boolean filter directly.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.controller

import android.content.Context

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter.ArrayProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter.BooleanProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter.RangeProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter.TreeProductFilter
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArrayTreeSchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSubcategory
import by.dorrinix.catalog.core.backend.entity.shop.schema.`object`.ObjectRangeSchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.`object`.ObjectSchema

import com.airbnb.epoxy.EpoxyController

import views.ViewFinder
import util.ViewUtils

import app.shop.models.FilterStickerModel
import app.shop.models.FilterStickerGeneratedModel
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import by.dorrinix.catalog.core.format.ProductOrderFormatter

class ShopProductsStickyController(private val context: Context) : EpoxyController() {

    interface StickyListener {
        fun showRangeFilter(key: String, title: String, schema: ObjectRangeSchema)
        fun showArrayFilter(key: String, title: String, schema: ArraySchema)
        fun showSectionsSubcategory(key: String, title: String, schema: List<SchemaSection>)
        fun onBooleanFilterToggled(key: String)
        fun onOrderSelected(order: Order)
        fun onDeliveryTownSelected(townId: Int)
    }

    /**
     * When this is null, every sticker click is ignored.
     */
    private var listener: StickyListener? = null
    /**
     * If buildModels runs before setFilter, reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filter: ShopProductFilter

    override fun buildModels() {
        FilterStickerGeneratedModel()
            .id("order")
            .title(context.getString(ProductOrderFormatter.getOrderTitleRes(filter.getOrder())))
            .listener(object : FilterStickerModel.FilterStickerListener {
                override fun onClick() {
                    listener?.onOrderSelected(filter.getOrder())
                }
            })
            .addTo(this)

        FilterStickerGeneratedModel()
            .id("delivery_town")
            .title(filter.getDeliveryTown()?.townString.orEmpty())
            .closable(false)
            .listener(object : FilterStickerModel.FilterStickerListener {
                override fun onClick() {
                    // When no delivery town is set, 0 is passed as the town id.
                    listener?.onDeliveryTownSelected(filter.getDeliveryTown()?.townId ?: 0)
                }
            })
            .addTo(this)

        // Each schema entry is a pair of field key and schema item, matched by its first element.
        val schema = filter.schema
        filter.sortKeys()
        // sortKeys runs just before this loop, so the stickers appear in the order the selected
        // keys have after sorting.
        for ((field, item) in filter.getSelectedKeys()) {
            // Non-tree filters match the schema entry with the same field key. Tree filters search
            // the subcategories of every ArrayTreeSchema and take the first one whose key equals
            // the field. A selected key with no match gets no sticker.
            val (key, schemaItem) = if (item !is TreeProductFilter) {
                schema
                    .firstOrNull { it.first == field } ?: continue
            } else {
                schema
                    .asSequence()
                    .filter { it.second is ArrayTreeSchema }
                    .map { (it.second as ArrayTreeSchema).tree.firstOrNull { subcategory -> subcategory.key == field } }
                    .filterNotNull()
                    .map { Pair(it.key, it) }
                    .firstOrNull() ?: continue
            }
            // Only boolean stickers are closable, and clicking one toggles that key rather than
            // opening an editor.
            if (item is BooleanProductFilter) {
                FilterStickerGeneratedModel()
                    .id(key)
                    .title(schemaItem.title())
                    .closable(true)
                    .listener(object : FilterStickerModel.FilterStickerListener {
                        override fun onClick() {
                            listener?.onBooleanFilterToggled(key)
                        }
                    })
                    .addTo(this)
                continue
            }
            if (item is TreeProductFilter) {
                // The label shows the count of selected values, so a subcategory titled "Brand"
                // with three picks reads "Brand: 3".
                val title = schemaItem.title() + ": " + item.getSelectedKeys().size
                FilterStickerGeneratedModel()
                    .id(key)
                    .title(title)
                    .closable(false)
                    .listener(object : FilterStickerModel.FilterStickerListener {
                        override fun onClick() {
                            listener?.showSectionsSubcategory(
                                key,
                                schemaItem.title(),
                                (schemaItem as SchemaSubcategory).sections
                            )
                        }
                    })
                    .addTo(this)
                continue
            }
            if (item is ArrayProductFilter) {
                // This uses the same label pattern as tree filters, and the schema item is passed
                // on as an ArraySchema.
                val title = schemaItem.title() + ": " + item.getSelectedKeys().size
                FilterStickerGeneratedModel()
                    .id(key)
                    .title(title)
                    .closable(false)
                    .listener(object : FilterStickerModel.FilterStickerListener {
                        override fun onClick() {
                            listener?.showArrayFilter(
                                key,
                                schemaItem.title(),
                                schemaItem as ArraySchema
                            )
                        }
                    })
                    .addTo(this)
                continue
            }
            // A filter of any other type passes all four checks and gets no sticker.
            if (item is RangeProductFilter) {
                val (start, end) = item.range
                // The label shows the formatted range inside the mask_price_byn string, not the
                // schema title, which is only passed on click.
                val title = context.getString(
                    R.string.mask_price_byn,
                    ViewUtils.formatRange(context, start, end)
                )
                FilterStickerGeneratedModel()
                    .id(key)
                    .title(title)
                    .closable(false)
                    .listener(object : FilterStickerModel.FilterStickerListener {
                        override fun onClick() {
                            listener?.showRangeFilter(
                                key,
                                schemaItem.title(),
                                (schemaItem as ObjectSchema).properties
                            )
                        }
                    })
                    .addTo(this)
            }
        }
    }

    /**
     * Every call triggers a full rebuild of the stickers.
     */
    fun setFilter(filter: ShopProductFilter) {
        this.filter = filter
        requestModelBuild()
    }

    fun setListener(listener: StickyListener?) {
        this.listener = listener
    }
}

/**
 * A sticker's name: the title of a schema filter, or of a tree filter's subcategory.
 */
private fun Any.title(): String = when (this) {
    is BaseSchemaFilter -> title().orEmpty()
    is SchemaSubcategory -> title
    else -> ""
}
