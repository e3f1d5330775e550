/*
 * Builds the category products presenter by resolving each of its 22 collaborators from the Koin
 * scope it is given; ShopCategoryDi registers it for the fragment scope. The passed parameters are
 * never read, so every input must already be a definition reachable from that scope.
 */
package u6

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
import by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsPresenter
import by.dorrinix.catalog.util.ComparisonPrefs
import comparison.storage.ComparisonStorage
import app.cart.mapping.DeliveryTownMapper
import app.model.ListValue
import app.model.NameValuePair
import app.model.SchemaProperty
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.rx.SchedulerProvider
import app.shop.ShopDetails

/**
 * Implements the function type directly, so this object can be passed wherever a (Scope,
 * ParametersHolder) definition is expected, as ShopCategoryDi does.
 */
object ShopCategoryProductsPresenterFactory : (Scope, ParametersHolder) -> ShopCategoryProductsPresenter {
    /**
     * Runs when Koin needs a presenter for a scope; because the definition is wrapped in a
     * ScopedInstanceFactory, the result is kept for that scope, and a get for a type with no
     * reachable definition throws here.
     */
    override fun invoke(scope: Scope, parameterList: ParametersHolder): ShopCategoryProductsPresenter {
        return ShopCategoryProductsPresenter(
                schedulers = scope.get<SchedulerProvider>(),
                shopInteractor = scope.get(),
                bookmarkInteractor = scope.get<BookmarkInteractor>(),
                accountModel = scope.get<AccountModel>(),
                comparisonPrefs = scope.get<ComparisonPrefs>(),
                comparisonStorage = scope.get<ComparisonStorage>(),
                bookmarksStorage = scope.get<BookmarksStorage>(),
                cartPositionInteractor = scope.get<CartPositionInteractor>(),
                cartStorage = scope.get<CartStorage>(),
                detachedCartInteractor = scope.get<DetachedCartInteractorCoroutines>(),
                addProductToCartInteractor = scope.get<AddProductToCartInteractor>(),
                accessoriesInteractor = scope.get<AccessoriesInteractor>(),
                cartSynchronizer = scope.get<CartSynchronizer>(),
                deliveryTownInteractor = scope.get<DeliveryTownInteractor>(),
                firebaseDbModel = scope.get<FirebaseDBModel>(),
                categoryStorage = scope.get<ShopDetails>(),
                deliveryTownMapper = scope.get<DeliveryTownMapper>(),
                nameValuePair  = scope.get<NameValuePair>(),
                schemaProperty = scope.get<SchemaProperty>(),
                listValue = scope.get<ListValue>(),
                deliveryTownSetter = scope.get<DeliveryTownSetter>(),
                filter = scope.get<TemporaryShopProductFilter>())
    }
}
