/*
 * Turns a list of filter options into Epoxy models for a RecyclerView. Typed items become section
 * headers, key/title items become check rows, and an empty item list produces a single empty-state
 * model. setData and updateSelectedKeys store their inputs in the controller's own lists and
 * request a rebuild, and buildModels reads those lists. Toggling a row reports that row's key and
 * title to the listener, which is read only at the moment of the toggle.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.controller

import android.content.Context
import by.dorrinix.catalog.R
import com.airbnb.epoxy.EpoxyController
import model.items.ArrayItem
import model.items.TypedItem
import model.items.KeyTitleItem
import app.ui.listitem.HeaderModel_
import app.ui.listitem.ShopArrayEmptyModel
import lists.replaceAll
import app.filter.widgets.ShopFilterCheckModel
import app.filter.widgets.ShopFilterCheckboxModel

class ShopProductsFilterArrayController(private val context: Context) :
    EpoxyController() {
    /**
     * Read when a row is toggled, not when models are built, so a listener set after a build still
     * receives toggles.
     */
    private var listener: SelectionListener? = null
    private val arrayItems: MutableList<ArrayItem> = ArrayList<ArrayItem>()
    /**
     * Only the first element of each pair is compared with item keys to set checked state; the
     * second element is never read here.
     */
    private val selectedKeys: MutableList<Pair<String, String>> = ArrayList<Pair<String, String>>()

    interface SelectionListener {
        fun onItemSelected(key: String, value: String)
    }

    /**
     * Passes both inputs to replaceAll with this controller's lists as the target, then schedules
     * a rebuild so buildModels reads the new contents.
     */
    fun setData(arrayItems: ArrayList<ArrayItem>, selectedKeys: List<Pair<String, String>>) {
        replaceAll(arrayItems, this.arrayItems)
        replaceAll(selectedKeys, this.selectedKeys)
        requestModelBuild()
    }

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    /**
     * Changes only the selection and leaves arrayItems as they are, so the rebuilt rows keep their
     * order and only their checked states change.
     */
    fun updateSelectedKeys(selectedKeys: List<Pair<String, String>>) {
        replaceAll(selectedKeys, this.selectedKeys)
        requestModelBuild()
    }

    override fun buildModels() {
        if (arrayItems.isEmpty()) {
            val emptyModel = ShopArrayEmptyModel()
            emptyModel.emptyHolderId()
            emptyModel.title(context.getString(R.string.label_search_empty_title))
            emptyModel.description(context.getString(R.string.text_search_empty_check_your_spelling))
            add(emptyModel)
        } else {
            // The index is kept by hand because it also becomes part of each check row's id.
            var i = 0
            val arrayItemsSize = arrayItems.size
            while (i < arrayItemsSize) {
                val arrayItem: ArrayItem = arrayItems.get(i)
                if (arrayItem is TypedItem) {
                    val title: String?
                    val type: String? = arrayItem.value
                    val item = arrayItem
                    // Type 1 takes its header title from a string resource; any other type shows
                    // the item's own value, so a type-2 item with value "Brands" gets the header
                    // "Brands".
                    val type1: Int = item.type
                    // type 1 is the popular products header
                    if (type1 == 1) {
                        title =
                            context.getString(R.string.label_order_products_popular)
                    } else {
                        title = item.value
                    }
                    val headerModel = HeaderModel_()
                    headerModel.id(type)
                    headerModel.title(title)
                    add(headerModel)
                } else if (arrayItem is KeyTitleItem) {
                    val keyTitleItem: KeyTitleItem? = arrayItem
                    var isChecked = false
                    // A row is checked if any selected pair's first element equals its key, so
                    // duplicate pairs change nothing; each row scans the whole selection.
                    for (pair: Pair<*, *> in selectedKeys) {
                        if (keyTitleItem!!.key == pair.first) {
                            isChecked = true
                            break
                        }
                    }
                    val shopFilterCheckModel =
                        ShopFilterCheckModel()
                    // The id joins the key and the position, so key "red" at index 3 gives "red
                    // 3". Equal keys at different positions get distinct ids, but moving a row
                    // changes its id.
                    shopFilterCheckModel.id(keyTitleItem!!.key + " " + i)
                    shopFilterCheckModel.title(keyTitleItem.title)
                    shopFilterCheckModel.checked(isChecked)
                    // The new checked state is ignored and the same key and title are sent on
                    // every change, so the receiver has to treat each call as a toggle.
                    shopFilterCheckModel.listener(object : ShopFilterCheckboxModel.CheckedChangeListener { override fun onCheckedChanged(isChecked: Boolean) {
                        val listener = listener
                        if (listener != null) {
                            listener.onItemSelected(
                                keyTitleItem.key,
                                keyTitleItem.title
                            )
                        }
                    } })
                    add(shopFilterCheckModel)
                }
                i++
            }
        }
    }
}
