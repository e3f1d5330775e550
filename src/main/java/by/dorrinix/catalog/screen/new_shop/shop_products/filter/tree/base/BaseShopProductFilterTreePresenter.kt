/*
 * Presenter logic for one tree filter named by args.name: it reads the selected keys from a shared
 * ShopProductFilter, sends the title and the SchemaSection items to the view, and resends the
 * sections whenever the filter reports a change. shopProductFilter must be assigned before
 * onFirstViewAttach, which subscribes this presenter; onDestroy unsubscribes it.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.base

import app.model.ListValue
import app.view.checkout.ShopSchemaView
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.Subscriber
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection

@InjectViewState
open class BaseShopProductFilterTreePresenter<T : ShopSchemaView> (val args: ListValue) : BaseMvpPresenter<T>(), Subscriber {

    lateinit var shopProductFilter: ShopProductFilter

    val selectedKeys: List<Pair<String, String>>
        get() {
            // An entry that is missing or is not a TreeProductFilter yields an empty list, which
            // toggleSelectAll treats as nothing selected.
            val filter = shopProductFilter.getSelectedKeys()[args.name]
            return if(filter is ShopProductFilter.TreeProductFilter) filter.getSelectedKeys() else emptyList()
        }

    override fun filterOnChanged() {
        super.filterOnChanged()
        viewState.showSchema(args.items.filterIsInstance<SchemaSection>(), selectedKeys)
    }

    fun toggleSelectAll() {
        // Items in args.items that are not SchemaSection are dropped before all sections are
        // selected.
        if(selectedKeys.isEmpty()) shopProductFilter.selectAllTreeFilter(args.name, args.items.filterIsInstance<SchemaSection>())
        else shopProductFilter.clearArrayFilter(args.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        shopProductFilter.removeSubscriber(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        with(viewState) {
            showMessage(args.value ?: "")
            showSchema(args.items.filterIsInstance<SchemaSection>(), selectedKeys)
        }
        shopProductFilter.addSubscriber(this)
    }

    override fun filterCountChanged(count: Int) {
        super.filterCountChanged(count)
    }

}
