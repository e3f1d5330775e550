/*
 * Keeps the filter screen's product count in step with the shared ShopProductFilter. When the
 * first view attaches, it subscribes to the filter and pushes the current count. After that, each
 * count change is forwarded to the view, and the subscription is removed on destroy.
 * shopProductFilter must be assigned before the first view attaches; firebaseDBModel and the
 * filter are also read by DeliveryTownSaveCallback.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.Subscriber
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.DeliveryTownSetter
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import app.cart.mapping.DeliveryTownMapper
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
class ShopProductsFilterPresenter(
        val deliveryTownMapper: DeliveryTownMapper,
        val deliveryTownSetter: DeliveryTownSetter,
        val firebaseDBModel: FirebaseDBModel,
        val accountModel: AccountModel,
        val schedulerProvider: SchedulerProvider
) : BaseMvpPresenter<ShopProductsFilterView>(), Subscriber {

    lateinit var shopProductFilter: ShopProductFilter

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        shopProductFilter.addSubscriber(this)

        viewState.showTotalProducts(shopProductFilter.getProductsCount())
    }

    override fun onDestroy() {
        super.onDestroy()

        shopProductFilter.removeSubscriber(this)
    }

    override fun filterOnChanged() {
        super.filterOnChanged()
    }

    /**
     * Because showTotalProducts uses AddToEndSingleStrategy, only the latest count is replayed to
     * a view that attaches later.
     */
    override fun filterCountChanged(count: Int) {
        viewState.showTotalProducts(count)
    }

}
