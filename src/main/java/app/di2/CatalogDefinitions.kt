/*
 * Supplies object-form Koin definition functions, one per type, that each take a scope and lookup
 * parameters and return a newly constructed instance. Positional p1.get() calls take their type
 * from the constructor parameter, so each argument is whatever the scope holds for that type, and
 * the first unresolvable type throws before construction. Several read the Android context through
 * androidContext() instead of a lookup. The objects hold no state, so they can be invoked in any
 * order and any number of times.
 */
package app.di2

import app.cart.mapping.ApiStorage
import app.cart.mapping.ProductMapper
import app.cart.mapping.ResourceHolder
import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModelCoroutines
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.CartDependencies
import by.dorrinix.catalog.core.interactor.CartDependencies2
import by.dorrinix.catalog.core.interactor.CartInteractor
import by.dorrinix.catalog.core.interactor.CartOrderInteractor
import by.dorrinix.catalog.core.interactor.CatalogDependencies
import by.dorrinix.catalog.core.interactor.CatalogInteractor
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.DeliveryInteractor
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.core.interactor.FillCardInteractor
import by.dorrinix.catalog.core.interactor.PaygateInteractor
import by.dorrinix.catalog.core.interactor.ShopCatalogInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The definitions CatalogModule registers and that stood nowhere: each builds its class from the
// scope's definitions, as the readable catalogModule builds the same classes; lookup parameters are
// not read.

object CartStorageDefinition : (Scope, ParametersHolder) -> CartStorage {
    /**
     * androidContext() throws if the Koin application was started without an Android context, so
     * this definition depends on that setup.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CartStorage = CartStorage(p1.androidContext())
}

object CatalogModelDefinition : (Scope, ParametersHolder) -> CatalogModelCoroutines {
    /**
     * Both arguments resolve by parameter type; if the two parameters share a type, both receive
     * the same resolved instance.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CatalogModelCoroutines = CatalogModelCoroutines(p1.get(), p1.get())
}

object NetworkModelDefinition : (Scope, ParametersHolder) -> NetworkModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): NetworkModel = NetworkModel(p1.androidContext())
}

object BackendClientDefinition : (Scope, ParametersHolder) -> BackendClient {
    /**
     * Five lookups run left to right, and the first type the scope cannot provide aborts
     * construction.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): BackendClient =
        BackendClient(p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
}

object ShopRepositoryDefinition : (Scope, ParametersHolder) -> ProductMapper {
    /**
     * Built from the context alone; the scope's other definitions are not consulted.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ProductMapper = ProductMapper(p1.androidContext())
}

object ShopStorageDefinition : (Scope, ParametersHolder) -> ResourceHolder {
    override fun invoke(p1: Scope, p2: ParametersHolder): ResourceHolder = ResourceHolder(p1.androidContext())
}

object ApiStorageDefinition : (Scope, ParametersHolder) -> ApiStorage {
    /**
     * Takes nothing from the scope, so no lookup can make it fail.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ApiStorage = ApiStorage()
}

object ShopInteractorDefinition : (Scope, ParametersHolder) -> ShopCatalogInteractor {
    /**
     * Four lookups in argument order; any missing type fails this definition.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ShopCatalogInteractor =
        ShopCatalogInteractor(p1.get(), p1.get(), p1.get(), p1.get())
}

object CartStorageInteractorDefinition : (Scope, ParametersHolder) -> CheckoutStateInteractor {
    /**
     * Same four-lookup pattern; parameters of one type would share a single resolved instance.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CheckoutStateInteractor =
        CheckoutStateInteractor(p1.get(), p1.get(), p1.get(), p1.get())
}

object CheckoutInteractorDefinition : (Scope, ParametersHolder) -> CartOrderInteractor {
    /**
     * Seven positional lookups, the most here; each resolves by its parameter's type, so
     * reordering constructor parameters changes nothing as long as the types stay resolvable.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CartOrderInteractor =
        CartOrderInteractor(p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
}

object CartInteractorDefinition : (Scope, ParametersHolder) -> CartDependencies {
    /**
     * Two lookups resolved in argument order.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CartDependencies = CartDependencies(p1.get(), p1.get())
}

object CartAccountInteractorDefinition : (Scope, ParametersHolder) -> CartInteractor {
    /**
     * Two lookups resolved in argument order.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CartInteractor = CartInteractor(p1.get(), p1.get())
}

object SyncInteractorDefinition : (Scope, ParametersHolder) -> CartDependencies2 {
    /**
     * Two lookups resolved in argument order.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CartDependencies2 = CartDependencies2(p1.get(), p1.get())
}

object CatalogInteractorDefinition : (Scope, ParametersHolder) -> CatalogDependencies {
    /**
     * Two lookups resolved in argument order.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CatalogDependencies = CatalogDependencies(p1.get(), p1.get())
}

object CartShopInteractorDefinition : (Scope, ParametersHolder) -> OrderInteractor {
    /**
     * Four lookups; any unregistered type fails the whole definition.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): OrderInteractor =
        OrderInteractor(p1.get(), p1.get(), p1.get(), p1.get())
}

object PaygateInteractorDefinition : (Scope, ParametersHolder) -> PaygateInteractor {
    /**
     * Three lookups resolved in argument order.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PaygateInteractor = PaygateInteractor(p1.get(), p1.get(), p1.get())
}

/**
 * Only the first and third arguments come from the scope; the middle one is constructed here on
 * every call.
 */
object DeliveryInteractorDefinition : (Scope, ParametersHolder) -> DeliveryInteractor {
    // The account library's error transformer keeps the last parsed body, so each interactor has its own.
    override fun invoke(p1: Scope, p2: ParametersHolder): DeliveryInteractor =
        DeliveryInteractor(p1.get(), by.dorrinix.authentication.core.backend.ErrorTransformer(), p1.get())
}

object PaymentInteractorDefinition : (Scope, ParametersHolder) -> FillCardInteractor {
    /**
     * Four lookups resolved in argument order.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): FillCardInteractor = FillCardInteractor(p1.get(), p1.get(), p1.get(), p1.get())
}

object CatalogAccountInteractorDefinition : (Scope, ParametersHolder) -> CatalogInteractor {
    /**
     * Three lookups; a failure in any of them leaves no instance built.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CatalogInteractor = CatalogInteractor(p1.get(), p1.get(), p1.get())
}
