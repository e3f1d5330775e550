/*
 * Builds the shop products presenter by resolving twenty-two dependencies from the calling scope,
 * each named by an explicit type argument. Its filter state comes from types that other factories
 * here build: priceRange asks for NameValuePair (FilterRangeStoreFactory), attrFilter for
 * SchemaProperty (FilterArrayStoreFactory), sort for ListValue (FilterTreeStoreFactory) and
 * temporaryShopProductFilter for TemporaryShopProductFilter (TemporaryShopProductFilterFactory).
 * Whether these objects are shared with other presenters depends on how those types are registered
 * for the scope.
 */
package app.di.shop

import app.cart.mapping.DeliveryTownMapper
import app.model.ListValue
import app.model.NameValuePair
import app.model.SchemaProperty
import app.rx.SchedulerProvider
import app.shop.ShopDetails
import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopProductFilter
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.AccessoriesInteractor
import by.dorrinix.catalog.core.interactor.AddProductToCartInteractor
import by.dorrinix.catalog.core.interactor.CartPositionInteractor
import by.dorrinix.catalog.core.interactor.DeliveryTownInteractor
import by.dorrinix.catalog.core.interactor.DeliveryTownSetter
import by.dorrinix.catalog.core.interactor.DetachedCartInteractorCoroutines
import by.dorrinix.catalog.core.interactor.ShopCatalogInteractor
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.new_shop.shop_products.ShopProductsPresenter
import by.dorrinix.catalog.util.ComparisonPrefs
import comparison.storage.ComparisonStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShopProductsPresenterFactory : (Scope, ParametersHolder) -> ShopProductsPresenter {
    /**
     * All lookups run eagerly inside this call, so one missing definition makes Koin throw and no
     * presenter is created; the definition parameters are never read. Koin matches each explicit
     * type argument against the type a definition was registered under, so changing it to a
     * subtype or an interface changes which definition, if any, is found.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ShopProductsPresenter {
        return ShopProductsPresenter(
                schedulerProvider = scope.get<SchedulerProvider>(),
                shopProductsInteractor = scope.get<ShopCatalogInteractor>(),
                bookmarkInteractor = scope.get<BookmarkInteractor>(),
                accountModel = scope.get<AccountModel>(),
                comparisonPrefs = scope.get<ComparisonPrefs>(),
                comparisonStorage = scope.get<ComparisonStorage>(),
                bookmarkStorage = scope.get<BookmarksStorage>(),
                cartPositionInteractor = scope.get<CartPositionInteractor>(),
                cartStorage = scope.get<CartStorage>(),
                detachedCartInteractor = scope.get<DetachedCartInteractorCoroutines>(),
                addProductToCartInteractor = scope.get<AddProductToCartInteractor>(),
                accessoriesInteractor = scope.get<AccessoriesInteractor>(),
                cartSynchronizer = scope.get<CartSynchronizer>(),
                deliveryTownInteractor = scope.get<DeliveryTownInteractor>(),
                firebaseDBModel = scope.get<FirebaseDBModel>(),
                shopDetails = scope.get<ShopDetails>(),
                deliveryTownMapper = scope.get<DeliveryTownMapper>(),
                priceRange = scope.get<NameValuePair>(),
                attrFilter = scope.get<SchemaProperty>(),
                sort = scope.get<ListValue>(),
                deliveryTownSetter = scope.get<DeliveryTownSetter>(),
                temporaryShopProductFilter = scope.get<TemporaryShopProductFilter>()
        )
    }

    companion object {
        /**
         * One stateless factory instance, passed as the definition argument wherever this
         * presenter is registered.
         */
        val instance = ShopProductsPresenterFactory()
    }
}
