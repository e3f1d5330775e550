/*
 * Feeds the filter screen from a ShopProductFilter and redraws the screen whenever that filter
 * reports a change. The fragment's presenter() assigns filter before the first attach.
 * onFirstViewAttach then copies the schema, renders and subscribes, and onDestroy unsubscribes.
 * The fragment writes the three constructor state objects before each navigation command.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.main

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.Subscriber
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import app.model.ListValue
import app.model.NameValuePair
import app.model.SchemaProperty
import moxy.InjectViewState
import util.replaceAll

@InjectViewState
class ShopProductsFilterMainPresenter(
    val arrayState: SchemaProperty,
    val rangeState: NameValuePair,
    val sectionState: ListValue
) : BaseMvpPresenter<ShopProductsFilterMainView>(), Subscriber {

    lateinit var filter: ShopProductFilter

    private val schemaFilters = ArrayList<Pair<String, BaseSchemaFilter>>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        replaceAll(filter.schema, schemaFilters)

        renderFilters()

        filter.addSubscriber(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        filter.removeSubscriber(this)
    }

    fun renderFilters() {
        viewState.showFilters(filter.getOrder(), filter.getDeliveryTown(), schemaFilters, filter.getSelectedKeys())
    }

    /**
     * The schema is copied only while the local list is still empty, so a schema that was empty at
     * the first attach is picked up on a later change; once the list is filled, it is not copied
     * again.
     */
    override fun filterOnChanged() {
        if (schemaFilters.isNotEmpty()) renderFilters()
        else {
            replaceAll(filter.schema, schemaFilters)
            renderFilters()
        }
    }
}
