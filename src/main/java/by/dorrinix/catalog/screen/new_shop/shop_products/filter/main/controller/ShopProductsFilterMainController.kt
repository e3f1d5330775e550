/*
 * Builds the main filter screen as an Epoxy list. The list starts with a title, the sort order and
 * delivery town rows, and a header with a clear action, then adds one row per schema entry.
 * setData replaces the stored order, town, schema list and selected filters, then asks for a
 * rebuild. buildModels reads that state to show each row with its current selection. Taps never
 * change state here: they go to the ControllerListener, so the host must call setData again before
 * the list shows a new choice.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.main.controller

import android.content.Context
import android.content.res.Resources
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter.ArrayProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter.BaseProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter.RangeProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter.TreeProductFilter
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArrayTreeSchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection
import by.dorrinix.catalog.core.backend.entity.shop.schema.boolean_.BooleanSchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.`object`.ObjectRangeSchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.`object`.ObjectSchema
import by.dorrinix.catalog.core.format.OrderLabels
import com.airbnb.epoxy.EpoxyController
import app.delivery.town.DeliveryTownEntity
import app.epoxy.models.DividerModel_
import by.dorrinix.catalog.ui.epoxy.model.DividerShadowModel_
import by.dorrinix.catalog.ui.epoxy.model.SpaceModel_
import app.filter.widgets.ShopFilterCheckboxModel
import app.filter.widgets.ShopFilterCheckModel
import app.filter.widgets.ShopFilterHeaderModel
import app.filter.widgets.ShopFilterHeaderModel_
import app.filter.widgets.ShopFilterKeyValueModel
import app.filter.widgets.ShopFilterKeyValueModel_
import app.filter.widgets.ShopFilterTitleModel_
import extensions.copyInto
import app.shop.filter.ShopFilterArrayModel
import app.shop.filter.ShopFilterArrayModel_
import app.shop.filter.ShopFilterRangeFloatModel
import app.shop.filter.ShopFilterRangeFloatModel_
import util.ViewUtils

/**
 * The context supplies every localized key and value string shown in the rows.
 */
class ShopProductsFilterMainController(private val context: Context) : EpoxyController() {

    /**
     * Calls to it all use ?., so taps made before setListener, or after it is set to null, are
     * dropped.
     */
    private var listener: ControllerListener? = null
    /**
     * Holds DEFAULT_ORDER until the first setData call.
     */
    private var currentOrder: Order = ShopProductFilter.DEFAULT_ORDER
    private var town: DeliveryTownEntity? = null

    /**
     * Pairs of filter key and schema, kept in the order given to setData, which is also the row
     * order. The key serves as the Epoxy model id and as the lookup key into selectedKeys for
     * every type except tree schemas.
     */
    private val schemas = mutableListOf<Pair<String, BaseSchemaFilter>>()
    /**
     * Current selection keyed by filter key. Tree schemas look entries up by subcategory key, not
     * by the schema's own key.
     */
    private val selectedKeys = hashMapOf<String, BaseProductFilter>()

    override fun buildModels() {
        // An empty map hides the clear action on the filters header, so the action shows only
        // while at least one filter is selected.
        val isClearFiltersVisible = selectedKeys.isNotEmpty()

        add(ShopFilterTitleModel_().apply {
            id("shopFilterTitle")
            textRes(R.string.title_filters)
        })

        add(ShopFilterKeyValueModel_().apply {
            id("order")
            key(context.getString(R.string.label_order_direction))
            // OrderLabels maps the order to a string resource, so every Order value shown here
            // needs a label there.
            value(context.getString(OrderLabels.productOrderLabel(currentOrder)))
            listener(object : ShopFilterKeyValueModel.KeyValueClickListener {
                override fun onClick() {
                    // The field is read when the tap happens, not when the model is built, so the
                    // host always gets the order stored by the latest setData.
                    this@ShopProductsFilterMainController.listener?.onOrderClick(this@ShopProductsFilterMainController.currentOrder)
                }
            })
        })

        add(DividerModel_().apply {
            id("divider")
        })

        add(ShopFilterKeyValueModel_().apply {
            id("town")
            key(context.getString(R.string.label_town_delivery))
            // A null town passes a null value to the row.
            value(town?.townString)
            maxLength(13)
            listener(object : ShopFilterKeyValueModel.KeyValueClickListener {
                override fun onClick() {
                    // With no town selected, 0 is sent as the town id.
                    this@ShopProductsFilterMainController.listener?.onTownClick(this@ShopProductsFilterMainController.town?.townId ?: 0)
                }
            })
        })

        add(DividerShadowModel_().apply {
            id("dividerShadow")
        })

        add(SpaceModel_().apply {
            id("space1")
            // The 8 dp gap is multiplied by the system display density before rounding to pixels.
            // For example, density 2.75 gives 22.0, which becomes 22 px.
            height(ViewUtils.roundToPx(Resources.getSystem().displayMetrics.density * 8f))
        })

        add(ShopFilterHeaderModel_().apply {
            id("shopFilterHeader")
            titleRes(R.string.title_only_filters)
            // ControllerListener extends ClearListener, so the same listener receives the clear
            // action. It is captured at build time, so a listener set after the last build reaches
            // this header only on the next rebuild.
            clearListener(this@ShopProductsFilterMainController.listener)
            visible(isClearFiltersVisible)
        })

        for (schemaPair in schemas) {
            // Rows are chosen by the schema's type string, and any unmatched type adds no row.
            when (schemaPair.second.type()) {
                "array" -> {
                    // A tree schema does not get one row of its own: each of its subcategories
                    // becomes a separate row.
                    val isArrayTree = schemaPair.second is ArrayTreeSchema

                    if (isArrayTree) {
                        val arrayTreeSchema = schemaPair.second as ArrayTreeSchema
                        for (subcategory in arrayTreeSchema.tree) {

                            var treeSelectedKeys: List<Pair<String, String>> = emptyList()
                            // The selection is looked up by the subcategory key, not by
                            // schemaPair.first.
                            val savedKey = selectedKeys.get(subcategory.key)
                            // Only a TreeProductFilter stored under that key counts. Any other
                            // filter type leaves the row with nothing selected.
                            if (savedKey is TreeProductFilter) {
                                treeSelectedKeys = savedKey.getSelectedKeys()
                            }

                            add(ShopFilterArrayModel_().apply {
                                id(subcategory.key)
                                title(subcategory.title)
                                selected(treeSelectedKeys)
                                listener(object : ShopFilterArrayModel.ShopFilterArrayClickListener {
                                    override fun onClick() {
                                        // The host gets the subcategory's sections rather than the
                                        // whole tree schema.
                                        this@ShopProductsFilterMainController.listener?.onTreeClick(
                                            subcategory.key,
                                            subcategory.title,
                                            subcategory.sections
                                        )
                                    }
                                })
                            })
                        }

                        continue
                    } else {
                        var arraySelectedKeys: List<Pair<String, String>> = emptyList()
                        val savedKey = selectedKeys.get(schemaPair.first)
                        // Only an ArrayProductFilter counts. Any other filter type stored under
                        // this key shows an empty selection.
                        if (savedKey is ArrayProductFilter) {
                            arraySelectedKeys = savedKey.getSelectedKeys()
                        }

                        add(ShopFilterArrayModel_().apply {
                            id(schemaPair.first)
                            title(schemaPair.second.title())
                            selected(arraySelectedKeys)
                            listener(object : ShopFilterArrayModel.ShopFilterArrayClickListener {
                                override fun onClick() {
                                    // A null schema title is sent as an empty string. The cast to
                                    // ArraySchema runs at tap time, not while building.
                                    this@ShopProductsFilterMainController.listener?.onArrayClick(
                                        schemaPair.first, schemaPair.second.title().orEmpty(),
                                        schemaPair.second as ArraySchema
                                    )
                                }
                            })
                        })
                    }
                }
                "boolean" -> {
                    add(ShopFilterCheckModel().apply {
                        id(schemaPair.first)
                        title(schemaPair.second.title())
                        // The box is checked whenever the key exists in selectedKeys, whatever
                        // filter type is stored there.
                        checked(selectedKeys.contains(schemaPair.first))
                        description((schemaPair.second as BooleanSchema).description)
                        listener(object : ShopFilterCheckboxModel.CheckedChangeListener {
                            override fun onCheckedChanged(isChecked: Boolean) {
                                // Only the key is passed on, not isChecked. The host decides the
                                // new state from its own selection and then calls setData.
                                this@ShopProductsFilterMainController.listener?.onBooleanChanged(schemaPair.first)
                            }
                        })
                    })
                }
                "object" -> {
                    val objectSchema = schemaPair.second as ObjectSchema
                    // Only ranges with float bounds are shown
                    if (objectSchema.properties.from?.format == "float") {

                        // Without a saved range both bounds stay as empty strings, so the row
                        // shows no values.
                        var from = ""
                        var to = ""

                        val savedKey = selectedKeys.get(schemaPair.first)
                        if (savedKey is RangeProductFilter) {
                            // The range pair holds the lower bound first and the upper bound
                            // second.
                            from = savedKey.range.first
                            to = savedKey.range.second
                        }

                        add(ShopFilterRangeFloatModel_().apply {
                            id(schemaPair.first)
                            title(schemaPair.second.title())
                            from(from)
                            to(to)
                            listener(object : ShopFilterRangeFloatModel.ShopFilterRangeClickListener {
                                override fun onClick() {
                                    // The host gets the range properties, whose from.format was
                                    // checked to be float before this row was added.
                                    this@ShopProductsFilterMainController.listener?.onRangeClick(
                                        schemaPair.first, schemaPair.second.title().orEmpty(),
                                        (schemaPair.second as ObjectSchema).properties
                                    )
                                }
                            })
                        })

                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Replaces all displayed state in one call, then schedules a single rebuild.
     */
    fun setData(
        currentOrder: Order, town: DeliveryTownEntity?, schema: List<Pair<String, BaseSchemaFilter>>,
        selectedKeys: Map<String, BaseProductFilter>
    ) {
        this.currentOrder = currentOrder
        this.town = town
        schema.copyInto(this.schemas)
        // Clearing before putAll drops filters missing from the new map, so a removed filter does
        // not stay checked.
        this.selectedKeys.clear()
        this.selectedKeys.putAll(selectedKeys)
        // Called last so the build sees every field assigned above.
        requestModelBuild()
    }

    /**
     * Does not rebuild. Row click handlers read this field at tap time, but the header keeps the
     * listener from the last build, so set it before setData.
     */
    fun setListener(listener: ControllerListener?) {
        this.listener = listener
    }

    /**
     * Callbacks report taps by filter key; the ClearListener part serves the header's clear
     * action.
     */
    interface ControllerListener : ShopFilterHeaderModel.ClearListener {
        fun onBooleanChanged(key: String)
        fun onArrayClick(key: String, title: String, schemaFilter: ArraySchema)
        fun onTreeClick(key: String, title: String, schemaFilter: List<SchemaSection>)
        fun onRangeClick(key: String, title: String, schemaFilter: ObjectRangeSchema)
        fun onOrderClick(currentOrder: Order)
        fun onTownClick(townId: Int)
    }
}
