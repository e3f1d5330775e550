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
import by.dorrinix.catalog.core.interactor.ShopProductsInteractor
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
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import app.rx.SchedulerProvider
import app.shop.ShopDetails

/**
 * Implements the function type directly, so this object can be passed wherever a (Scope,
 * DefinitionParams) definition is expected, as ShopCategoryDi does.
 */
object ShopCategoryProductsPresenterFactory : (Scope, DefinitionParams) -> ShopCategoryProductsPresenter {
    /**
     * parameterList is never read. Every argument is taken from the scope by its class literal,
     * with null in the other two slots.
     */
    override fun invoke(scope: Scope, parameterList: DefinitionParams): ShopCategoryProductsPresenter {
        // Named arguments keep this call independent of the constructor's parameter order. A new
        // constructor parameter without a default will not compile until a matching line is added
        // here. Model types such as NameValuePair, SchemaProperty and ListValue are requested the
        // same way as the services.
        return ShopCategoryProductsPresenter(
                schedulerProvider = scope.a(null, SchedulerProvider::class, null),
                shopProductsInteractor = scope.a(null, ShopProductsInteractor::class, null),
                bookmarkInteractor = scope.a(null, BookmarkInteractor::class, null),
                accountModel = scope.a(null, AccountModel::class, null),
                comparisonPrefs = scope.a(null, ComparisonPrefs::class, null),
                comparisonStorage = scope.a(null, ComparisonStorage::class, null),
                bookmarksStorage = scope.a(null, BookmarksStorage::class, null),
                cartPositionInteractor = scope.a(null, CartPositionInteractor::class, null),
                cartStorage = scope.a(null, CartStorage::class, null),
                detachedCartInteractor = scope.a(null, DetachedCartInteractorCoroutines::class, null),
                addProductToCartInteractor = scope.a(null, AddProductToCartInteractor::class, null),
                accessoriesInteractor = scope.a(null, AccessoriesInteractor::class, null),
                cartSynchronizer = scope.a(null, CartSynchronizer::class, null),
                deliveryTownInteractor = scope.a(null, DeliveryTownInteractor::class, null),
                firebaseDBModel = scope.a(null, FirebaseDBModel::class, null),
                shopDetails = scope.a(null, ShopDetails::class, null),
                deliveryTownMapper = scope.a(null, DeliveryTownMapper::class, null),
                nameValuePair  = scope.a(null, NameValuePair::class, null),
                schemaProperty = scope.a(null, SchemaProperty::class, null),
                listValue = scope.a(null, ListValue::class, null),
                deliveryTownSetter = scope.a(null, DeliveryTownSetter::class, null),
                filter = scope.a(null, TemporaryShopProductFilter::class, null))
    }
}
