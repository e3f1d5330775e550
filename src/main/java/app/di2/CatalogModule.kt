/*
 * Registers a fixed set of class-keyed definitions into the Koin Module passed to invoke, one
 * entry after another in source order. Almost every entry takes the same path: a
 * FactoryBeanDefinition is built from ScopeRegistry.rootQualifier, a class literal, null, a
 * provider object and the kind value 1, then handed with the module to SingleDefinitions.create.
 * The object create returns is then passed to module.prepareForCreationAtStart whenever
 * module.isCreatedAtStart() reports true at that point. BackendLinks and BackendErrors take a
 * second path: their definition carries kind value 2, is wrapped in Koin's FactoryInstanceFactory
 * and goes straight to module.register. CatalogModule has no fields, and its companion exposes one
 * shared instance to apply.
 */
package app.di2

import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.BackendErrors
import by.dorrinix.catalog.core.backend.BackendLinks
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.error.ErrorsHandlerTransformer
import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.cart.CartModelCoroutines
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModelCoroutines
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.backend.model.geo.GeoModel
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateErrorTransformer
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import by.dorrinix.catalog.core.backend.model.user.UserApiModel
import by.dorrinix.catalog.core.backend.repository.UploadRepository
import by.dorrinix.catalog.core.payment.centrifuge.CentrifugeClient
import by.dorrinix.catalog.core.storage.UserDataSynchronizer
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer
import by.dorrinix.catalog.core.storage.qr_onboarding.QrOnboardingStorage
import by.dorrinix.catalog.core.usecase.CartTownUseCase
import by.dorrinix.catalog.core.notification.NotificationPreferences
import by.dorrinix.catalog.core.interactor.ProductInteractor
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.core.interactor.AccountCartHolder
import by.dorrinix.catalog.core.interactor.CartDependencies
import by.dorrinix.catalog.core.interactor.StreamsDependencies
import by.dorrinix.catalog.core.interactor.CatalogSearchInteractor
import by.dorrinix.catalog.core.interactor.CartModelHolder
import by.dorrinix.catalog.core.interactor.FillCardInteractor
import by.dorrinix.catalog.core.interactor.CatalogDependencies
import by.dorrinix.catalog.core.interactor.GeoDependencies
import by.dorrinix.catalog.core.interactor.DeliveryInfoInteractor
import by.dorrinix.catalog.core.interactor.FirebaseValueSource
import by.dorrinix.catalog.core.interactor.PaygateInteractor
import by.dorrinix.catalog.core.interactor.UserNameInteractor
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.interactor.CatalogDependencies2
import by.dorrinix.catalog.core.interactor.ByPartsInteractor
import by.dorrinix.catalog.core.interactor.DeliveryInteractor
import by.dorrinix.catalog.core.interactor.CartPositionInteractor
import by.dorrinix.catalog.core.interactor.ShopReviewsInteractor
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.core.interactor.CartDependencies2
import by.dorrinix.catalog.core.interactor.DeliveryTownInteractor
import by.dorrinix.catalog.core.interactor.CatalogInteractor
import by.dorrinix.catalog.core.interactor.CartInteractor2
import by.dorrinix.catalog.core.interactor.ProductInteractor2
import by.dorrinix.catalog.core.interactor.ShopPickupPointsInteractor
import by.dorrinix.catalog.core.interactor.CartDependencies3
import by.dorrinix.catalog.core.interactor.CartPositionsInteractor
import by.dorrinix.catalog.core.interactor.PaygateDependencies
import by.dorrinix.catalog.core.interactor.CartHolder
import by.dorrinix.catalog.core.interactor.FacetsInteractor
import by.dorrinix.catalog.core.interactor.CatalogContext
import by.dorrinix.catalog.core.interactor.ProductLoadInteractor
import by.dorrinix.catalog.core.interactor.DeliveryTownSetter
import by.dorrinix.catalog.core.interactor.SubscriptionContext
import by.dorrinix.catalog.core.interactor.DetachedCartPositionInteractor
import by.dorrinix.catalog.core.interactor.CatalogSession
import by.dorrinix.catalog.core.interactor.DetachedCartInteractorCoroutines
import by.dorrinix.catalog.core.interactor.CityInteractor
import by.dorrinix.catalog.core.interactor.CartShopHolder
import by.dorrinix.catalog.core.interactor.ShopInteractor
import by.dorrinix.catalog.core.interactor.AccountCartInteractor
import by.dorrinix.catalog.core.interactor.CartInteractor3
import by.dorrinix.catalog.core.interactor.PaygateInteractor2
import by.dorrinix.catalog.core.interactor.CatalogFiltersInteractor
import by.dorrinix.catalog.core.interactor.CatalogRepository
import by.dorrinix.catalog.core.interactor.ShopCatalogInteractor
import by.dorrinix.catalog.core.interactor.CartCancelInteractor
import by.dorrinix.catalog.core.interactor.TallaZaLoader
import by.dorrinix.catalog.core.interactor.OffersLoader
import by.dorrinix.catalog.core.interactor.CartAccountPair
import by.dorrinix.catalog.core.interactor.CartAccountPairHolder
import by.dorrinix.catalog.core.interactor.CartHolder2
import by.dorrinix.catalog.core.interactor.PhotoUploadDependencies
import by.dorrinix.catalog.core.interactor.CartAccountDependencies
import by.dorrinix.catalog.core.interactor.CompareDependencies
import by.dorrinix.catalog.core.interactor.CheckoutDependencies2
import by.dorrinix.catalog.core.interactor.CartOrderInteractor
import by.dorrinix.catalog.core.interactor.CartOrderLoader
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.PaymentContext
import by.dorrinix.catalog.core.interactor.CartInteractorDeps
import by.dorrinix.catalog.core.interactor.TellenixInteractor
import by.dorrinix.catalog.core.interactor.TellenixRegistrationInteractor
import by.dorrinix.catalog.core.interactor.CartInteractor
import by.dorrinix.catalog.core.interactor.AddProductToCartInteractor
import by.dorrinix.catalog.core.interactor.AdvertisingGamesInteractor
import by.dorrinix.catalog.core.interactor.AccessoriesInteractor
import by.dorrinix.catalog.core.interactor.CreditCardInteractor
import by.dorrinix.catalog.core.interactor.CartAccountHolder
import org.koin.core.module.Module
import app.koin.ScopeRegistry
import singles.SingleDefinitions
import app.di2.CartModelHolderDefinition
import app.di2.CartInteractorFactory
import singles.isCreatedAtStart
import singles.register
import definition.FactoryBeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import by.dorrinix.catalog.core.cache.TellenixCache
import appdata.CatalogSettings
import app.cache.OffersCache
import store.PickupPointStore
import cache.ProductCache
import cache.OrdersCache
import app.cart.mapping.CartGroupsMapper
import app.cart.mapping.ShopCartMapper
import app.cart.mapping.CartMapper
import app.cart.mapping.PickupPointMapper
import app.cart.mapping.CheckoutGateway
import app.cart.mapping.StreamMapper
import app.cart.mapping.ContactsFormatter
import app.cart.mapping.CreditCardMapper
import app.cart.mapping.CityMapper
import app.cart.mapping.SuccessRatingMapper
import app.cart.mapping.DateFormats
import app.cart.mapping.TimeslotMapper
import app.cart.mapping.CheckoutStateMapper
import app.cart.mapping.ScreenLayoutInfo
import app.cart.mapping.CartOrderMapper
import app.cart.mapping.PickupPointHolder
import app.cart.mapping.OfferMapper
import app.cart.mapping.ProductMapper
import app.cart.mapping.ResourceHolder
import app.cart.mapping.ApiStorage
import app.cart.mapping.DeliveryTownMapper
import app.cart.mapping.DeliveryTypeLabels
import app.cart.mapping.DeliveryInfoMapper
import app.cart.mapping.WidgetSwitchHolder
import app.user.UserNameHolder
import app.delivery.SavedAddresses
import app.delivery.DeliveryStorage
import app.cache.store.ResultCache
import app.rx.SchedulerProvider
import push.notification.PushEventFactory
import app.accountdata.AccountStorage
import app.product.ProductHolder
import app.shop.ShopCache
import app.shop.ShopDetails
import checkout.state.CheckoutFlowStateHolder
import checkout.CheckoutStateHolder
import by.dorrinix.catalog.screen.checkout.checkout_address.UserAddressInteractor
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.order_checkout.city.ExceptionTransformer
import by.dorrinix.catalog.screen.order_checkout.street.StreetRepository
import by.dorrinix.catalog.service.DelegatingWorkerFactory

// Module body: registers the factories (kind 1) and the two single definitions (kind 2).
class CatalogModule : (Module) -> Unit {

    /**
     * Registers 144 entries into the given module: 142 kind 1 entries built with
     * SingleDefinitions.create, and 2 kind 2 entries, BackendLinks and BackendErrors, passed to
     * module.register. Every entry uses ScopeRegistry.rootQualifier and a null third argument, and
     * each class appears once. The method keeps no state, so running it twice on the same module
     * repeats every create and register call.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override operator fun invoke(module: Module) {
        // CartStorage uses CartStorageDefinition. CartSynchronizer further down uses
        // CartSynchronizerDefinition. The two providers and entries are separate.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartStorage::class,
                null,
                CartStorageDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // The isCreatedAtStart() check is made again inside every also block rather than
                // read once at the top of invoke. A module that reports true throughout gets every
                // kind 1 factory passed here, and one that reports false gets none passed. The
                // argument is the exact object SingleDefinitions.create just returned, so create
                // has already run for CartStorage before this line is reached.
                module.prepareForCreationAtStart(factory)
            }
        }
        // AccountModel is keyed by its own class and built from AccountModelDefinition. The key is
        // the second argument and the provider the fourth, so swapping the provider changes what
        // builds the object without changing the class that callers ask for.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                AccountModel::class,
                null,
                AccountModelDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // When a new entry is copied from a block like this one, keep the also branch.
                // Without it, the new factory is never passed to prepareForCreationAtStart, even
                // on a module where every neighbouring kind 1 entry is.
                module.prepareForCreationAtStart(factory)
            }
        }
        // ProductCache, from the cache package, is paired with EmptyDependencyFactory.
        // ProductHolder, from app.product, is a separate key registered much further down with its
        // own provider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ProductCache::class,
                null,
                EmptyDependencyFactory,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // also hands its receiver to the lambda and returns it unchanged, but the value of
                // the whole expression is dropped. Outside whatever create did with it, this call
                // is the only further use of the returned object.
                module.prepareForCreationAtStart(factory)
            }
        }
        // OffersCache, from app.cache, uses ReaderProvider. OffersLoader, an interactor key, is a
        // separate entry backed by ShopCartInteractorDefinition, so changing one of these
        // providers leaves the other entry as it is.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                OffersCache::class,
                null,
                ReaderProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // Traced for a module whose isCreatedAtStart() returns false, this block builds
                // the definition, calls create with it, evaluates the check to false and skips
                // this line. The method then moves on to FirebaseDBModel with nothing else done
                // for OffersCache.
                module.prepareForCreationAtStart(factory)
            }
        }
        // FirebaseDBModel is backed by FirebaseDbModelDefinition, with a lower-case b.
        // FirebaseValueSource later uses FirebaseDBDefinition, with an upper-case B and no Model,
        // so the two names are easy to swap by mistake and would then back the wrong keys.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                FirebaseDBModel::class,
                null,
                FirebaseDbModelDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // The check and the call both go through the same module parameter. As a result, a
                // factory created for one module is only ever prepared on that same module.
                module.prepareForCreationAtStart(factory)
            }
        }
        // PickupPointStore uses PlainObjectDefinition. ShopDetails uses
        // ShopDetailsDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                PickupPointStore::class,
                null,
                PlainObjectDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // Nothing in invoke catches exceptions. If create, isCreatedAtStart or this call
                // throws, invoke stops here, and the entries written below it are not processed
                // for that module.
                module.prepareForCreationAtStart(factory)
            }
        }
        // TellenixCache uses SimpleHolderDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                TellenixCache::class,
                null,
                SimpleHolderDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // The @OptIn on KoinInternalApi is placed on invoke itself, so it covers every
                // call in the body. This line and the two module.register calls need no annotation
                // of their own.
                module.prepareForCreationAtStart(factory)
            }
        }
        // OrdersCache is paired with ReviewRepositoryDefinition. ShopReviewsInteractor uses the
        // different ReviewInteractorProvider, so the two review-named providers back unrelated
        // keys.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                OrdersCache::class,
                null,
                ReviewRepositoryDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // Each block declares its own lambda parameter named factory. The shared name
                // never refers to an earlier entry's object; every use sees only what create
                // returned a few lines above.
                module.prepareForCreationAtStart(factory)
            }
        }
        // The transformer keys in this method are CatalogErrorTransformer,
        // ErrorsHandlerTransformer, PaygateErrorTransformer and ExceptionTransformer. The first
        // three are paired with providers named after them, and ErrorsHandlerDefinition leaves out
        // the word Transformer. ExceptionTransformer is paired with CityListDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CatalogErrorTransformer::class,
                null,
                CatalogErrorTransformerDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // On a flagged module the calls alternate down the list: create for CartStorage,
                // prepare for it, create for AccountModel, prepare for it, and so on. An entry is
                // therefore prepared before the next entry is even created.
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartModelCoroutines uses CartCoroutinesModelProvider, and the plain CartModel below uses
        // CartModelDefinition. CartCoroutinesInteractorProvider, which backs
        // CartPositionsInteractor, differs from this provider only in its middle word.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartModelCoroutines::class,
                null,
                CartCoroutinesModelProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // GeoModel, from core.backend.model.geo, uses GeoModelDefinition. Geo-named providers also
        // back two other keys: GeoInteractorFactory backs GeoDependencies, and
        // GeoInteractorDefinition backs CityInteractor.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                GeoModel::class,
                null,
                GeoModelDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // FiltersCatalogStorage uses FiltersStorageDefinition. CatalogFiltersInteractor, with
        // Catalog and Filters swapped, is a different key and uses CatalogAuthInteractorProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                FiltersCatalogStorage::class,
                null,
                FiltersStorageDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ShopModel uses ShopModelDefinition. The other shop-named keys, such as ShopCache,
        // ShopDetails, ShopInteractor and ShopCatalogInteractor, each appear in their own create
        // call with different providers.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ShopModel::class,
                null,
                ShopModelDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CatalogSettings comes from appdata and is paired with ApiWrapperDefinition. ApiStorage,
        // further down, uses ApiStorageDefinition, so the two api-named providers go to different
        // keys.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CatalogSettings::class,
                null,
                ApiWrapperDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // UserApiModel uses UserApiModelDefinition. UserInteractorDefinition backs
        // AdvertisingGamesInteractor instead, so the two user-named providers are not
        // interchangeable.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                UserApiModel::class,
                null,
                UserApiModelDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ErrorsHandlerTransformer and CatalogErrorTransformer come from the same
        // core.backend.error package. Each is still set up by its own create call with its own
        // provider, so editing one block does not touch the other.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ErrorsHandlerTransformer::class,
                null,
                ErrorsHandlerDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // The created-at-start decision is made by the module, not by the entry. No
                // argument of this block, neither class, provider nor kind value, influences
                // whether this line runs.
                module.prepareForCreationAtStart(factory)
            }
        }
        // CatalogModelCoroutines uses CatalogModelDefinition. Its cart counterpart,
        // CartModelCoroutines, is built from CartCoroutinesModelProvider instead.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CatalogModelCoroutines::class,
                null,
                CatalogModelDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // NetworkModel uses NetworkModelDefinition. NetworkWrapperDefinition, a similar name,
        // backs PickupPointHolder rather than this key.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                NetworkModel::class,
                null,
                NetworkModelDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // BackendClient is a kind 1 entry built from BackendClientDefinition. BackendLinks and
        // BackendErrors, from the same package, take the kind 2 path through module.register, yet
        // they share this entry's root qualifier and null third argument; only the kind value and
        // the path differ.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                BackendClient::class,
                null,
                BackendClientDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // UploadRepository uses UploadRepositoryDefinition. PhotoUploadDependencies, the other
        // upload-related key, is built from UploadInteractorDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                UploadRepository::class,
                null,
                UploadRepositoryDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // This is the last kind 1 entry before BackendLinks. The register call that
                // follows builds a fresh definition and does not receive or change this factory.
                module.prepareForCreationAtStart(factory)
            }
        }
        // BackendLinks is the first of the two kind 2 entries. It does not go through
        // SingleDefinitions.create; it is wrapped by FactoryInstanceFactory and passed to module.register. It also
        // has no isCreatedAtStart branch, so this method never hands it to
        // prepareForCreationAtStart, even when the module is flagged.
        module.register(
            FactoryInstanceFactory(
                FactoryBeanDefinition(
                    ScopeRegistry.rootQualifier,
                    BackendLinks::class,
                    null,
                    BackendLinksDefinition,
                    2,
                ),
            ),
        )
        // PickupPointMapper uses PlainStoreDefinition. PickupPointHolder and DeliveryInfoInteractor
        // are separate entries.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                PickupPointMapper::class,
                null,
                PlainStoreDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // Because the BackendLinks block has no also branch, this is the first
                // prepareForCreationAtStart call after the one for UploadRepository. On a flagged
                // module, the kind 2 entry sits between two prepare calls without one of its own.
                module.prepareForCreationAtStart(factory)
            }
        }
        // PaygateErrorTransformer, from the paygate model package, uses
        // PaygateErrorTransformerDefinition. Its place right after PickupPointMapper only decides
        // when its create call runs relative to its neighbours.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                PaygateErrorTransformer::class,
                null,
                PaygateErrorTransformerDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CheckoutGateway uses DefaultConfigProvider. ScopedConfigProvider, used next, backs
        // StreamMapper, and ConfigStoreDefinition backs WidgetSwitchHolder, so the three
        // config-named providers go to three different keys.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CheckoutGateway::class,
                null,
                DefaultConfigProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // StreamMapper, a mapping class, uses ScopedConfigProvider. StreamsDependencies and
        // ShopInteractor use StreamsInteractorDefinition and CatalogStreamDefinition, which are
        // different providers despite the shared word.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                StreamMapper::class,
                null,
                ScopedConfigProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartGroupsMapper uses EmptyStoreProvider. Four providers here begin with Empty:
        // EmptyDependencyFactory for ProductCache, EmptyStoreProvider here,
        // EmptyProviderDefinition for CityMapper and EmptyHelperDefinition for ShopCartMapper.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartGroupsMapper::class,
                null,
                EmptyStoreProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ContactsFormatter uses FallbackProvider. The provider is passed by name with no call, so
        // it is an existing value handed over, not an object constructed by this block.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ContactsFormatter::class,
                null,
                FallbackProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // PaygateModel uses PaygateModelDefinition. The paygate interactors further down,
        // PaygateInteractor and PaygateInteractor2, are separate keys with
        // PaygateInteractorDefinition and PaygateInteractorDefinition2.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                PaygateModel::class,
                null,
                PaygateModelDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CreditCardMapper uses BaseServiceDefinition. Four providers are named with a single word
        // before ServiceDefinition: Base here, Stateless for SuccessRatingMapper, Plain for
        // ResultCache and Wrapped for DeliveryInfoMapper.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CreditCardMapper::class,
                null,
                BaseServiceDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CityMapper uses EmptyProviderDefinition. CityInteractor is a separate key backed by
        // GeoInteractorDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CityMapper::class,
                null,
                EmptyProviderDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // SuccessRatingMapper uses StatelessServiceDefinition. Like every kind 1 block, it passes
        // the module both to create and to the check below, so the entry belongs to the module
        // this invoke was called with.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                SuccessRatingMapper::class,
                null,
                StatelessServiceDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // DateFormats is paired with CatalogGatewayDefinition, while CheckoutGateway is paired
        // with DefaultConfigProvider. The word gateway in a provider name does not mark the
        // gateway key.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                DateFormats::class,
                null,
                CatalogGatewayDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // TimeslotMapper uses SessionStoreDefinition. UserSessionDefinition backs CartOrderMapper,
        // and CatalogSessionDefinition backs CatalogSession, so three session-named providers
        // serve three keys.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                TimeslotMapper::class,
                null,
                SessionStoreDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CheckoutStateMapper uses CompositeRepositoryDefinition. Three other checkout-state keys
        // exist, CheckoutStateInteractor, CheckoutStateHolder and CheckoutFlowStateHolder, each
        // with its own provider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CheckoutStateMapper::class,
                null,
                CompositeRepositoryDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ScreenLayoutInfo uses PreferencesStoreDefinition. UserPreferencesDefinition, which backs
        // OfferMapper, is a distinct provider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ScreenLayoutInfo::class,
                null,
                PreferencesStoreDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartModel, from core.backend.model.cart, uses CartModelDefinition. CartModelHolder is a
        // different key near the end, built from CartModelHolderDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartModel::class,
                null,
                CartModelDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartOrderMapper uses UserSessionDefinition. CartOrderInteractor and CartOrderLoader are
        // separate keys, backed by CheckoutInteractorDefinition and ShopInteractorProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartOrderMapper::class,
                null,
                UserSessionDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // PickupPointHolder uses NetworkWrapperDefinition. PickupPointStore and PickupPointMapper
        // are two more pickup-point keys with other providers.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                PickupPointHolder::class,
                null,
                NetworkWrapperDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // OfferMapper uses UserPreferencesDefinition. OffersCache and OffersLoader are separate
        // keys with their own providers.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                OfferMapper::class,
                null,
                UserPreferencesDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ProductMapper uses ShopRepositoryDefinition. PushEventFactory uses
        // PushEventFactoryDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ProductMapper::class,
                null,
                ShopRepositoryDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // To move an entry between kinds, changing the fifth argument is not the whole
                // change: kind 1 blocks go through SingleDefinitions.create with this branch,
                // while kind 2 blocks use FactoryInstanceFactory and module.register without it.
                module.prepareForCreationAtStart(factory)
            }
        }
        // ResourceHolder uses ShopStorageDefinition. ShopRepositoryDefinition, used just above,
        // backs ProductMapper.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ResourceHolder::class,
                null,
                ShopStorageDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ApiStorage, from app.cart.mapping, uses ApiStorageDefinition. The key behind
        // ApiWrapperDefinition is CatalogSettings, not ApiStorage.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ApiStorage::class,
                null,
                ApiStorageDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CentrifugeClient, from core.payment.centrifuge, uses CentrifugePaymentDefinition. It is
        // the only key imported from that package.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CentrifugeClient::class,
                null,
                CentrifugePaymentDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // UserDataSynchronizer uses CatalogStorageDefinition. The other synchronizer keys,
        // CartSynchronizer and BookmarksSynchronizer, are backed by CartSynchronizerDefinition and
        // BookmarksStorageDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                UserDataSynchronizer::class,
                null,
                CatalogStorageDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // DeliveryTownMapper uses DefaultStoreDefinition. DeliveryTownInteractor and
        // DeliveryTownSetter are further keys, built from CartAccountServiceDefinition and
        // CartAccountPairDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                DeliveryTownMapper::class,
                null,
                DefaultStoreDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartSynchronizer is backed by CartSynchronizerDefinition, not by the CartStorageDefinition
        // that backs CartStorage. Changing one provider does not affect the other entry.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartSynchronizer::class,
                null,
                CartSynchronizerDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // DeliveryTypeLabels uses ContextScopeSingleton. Despite that name it gets the same kind
        // value 1, root qualifier and created-at-start branch as its neighbours, so nothing in
        // this call treats it differently.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                DeliveryTypeLabels::class,
                null,
                ContextScopeSingleton,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // UserNameHolder, from app.user, uses StorageProvider. The core interactor
        // UserNameInteractor is a separate key with its own provider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                UserNameHolder::class,
                null,
                StorageProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // SavedAddresses and DeliveryStorage both come from app.delivery. Here SavedAddresses uses
        // SerializerProvider, and DeliveryStorage, next, uses GsonGatewayProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                SavedAddresses::class,
                null,
                SerializerProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // DeliveryStorage uses GsonGatewayProvider. GsonAccountStorageDefinition, near the end,
        // backs AccountStorage instead.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                DeliveryStorage::class,
                null,
                GsonGatewayProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // BookmarksSynchronizer uses BookmarksStorageDefinition. BookmarkInteractor, singular,
        // uses BookmarksCheckoutAddressProvider, and CartBookmarksServiceDefinition backs
        // DelegatingWorkerFactory.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                BookmarksSynchronizer::class,
                null,
                BookmarksStorageDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ResultCache, from app.cache.store, uses PlainServiceDefinition. PlainObjectDefinition
        // and PlainStoreDefinition back PickupPointStore and PickupPointMapper.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ResultCache::class,
                null,
                PlainServiceDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // DeliveryInfoMapper uses WrappedServiceDefinition. DeliveryInfoInteractor is a separate
        // key backed by CartFlowInteractorProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                DeliveryInfoMapper::class,
                null,
                WrappedServiceDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CatalogDependencies2 uses CatalogInteractorDefinition3, so the digit in the key and the
        // digit in the provider do not match. CatalogDependencies, unnumbered, uses the unnumbered
        // CatalogInteractorDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CatalogDependencies2::class,
                null,
                CatalogInteractorDefinition3,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // SchedulerProvider, from app.rx, is the class key here even though its name ends in
        // Provider. The provider for this entry is LocalStoreDefinition, passed in the fourth
        // position.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                SchedulerProvider::class,
                null,
                LocalStoreDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartTownUseCase uses CartUsecaseWithStorageDefinition, with a lower-case c in Usecase.
        // CartUseCaseDefinition, with an upper-case C and no WithStorage, backs
        // GuestCheckoutInteractor.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartTownUseCase::class,
                null,
                CartUsecaseWithStorageDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // WidgetSwitchHolder uses ConfigStoreDefinition. Its neighbour QrOnboardingStorage is
        // paired with QrOnboardingStoreDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                WidgetSwitchHolder::class,
                null,
                ConfigStoreDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // QrOnboardingStorage uses QrOnboardingStoreDefinition, whose name says Store where the
        // key says Storage.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                QrOnboardingStorage::class,
                null,
                QrOnboardingStoreDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // UserNameInteractor is backed by UserNameInteractorDefinition. UserNameHolder is a separate
        // entry built from StorageProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                UserNameInteractor::class,
                null,
                UserNameInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // Each entry gets its own check, so reordering blocks changes the order of create
                // and prepare calls on the module. It does not change which entries are prepared,
                // as long as isCreatedAtStart keeps returning the same value.
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartAccountHolder is separate from AccountCartHolder, which has the same words in the
        // other order. They are backed by AccountCartSyncDefinition and
        // AccountCartHolderDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartAccountHolder::class,
                null,
                AccountCartSyncDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // The second and third arguments are the same in every block, so the class literal
                // is what tells one entry's definition apart from another. Adding a second block
                // for a class already listed would produce two definitions that match in their
                // first three arguments.
                module.prepareForCreationAtStart(factory)
            }
        }
        // PaygateDependencies uses PaygateAccountDefinition. AccountPaygateDefinition, with the
        // words reversed, backs TallaZaLoader.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                PaygateDependencies::class,
                null,
                PaygateAccountDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // The kind value 1 is passed as a plain literal in each block rather than taken
                // from a shared constant. Changing it for all kind 1 entries means editing every
                // block.
                module.prepareForCreationAtStart(factory)
            }
        }
        // CreditCardsInteractor, plural, uses PaygateDefinition. CreditCardInteractor, singular,
        // is a different key backed by PaygateInteractorProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CreditCardsInteractor::class,
                null,
                PaygateDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // GeoDependencies uses GeoInteractorFactory. Despite the word Factory, it goes in the same
        // fourth position as every Definition-named provider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                GeoDependencies::class,
                null,
                GeoInteractorFactory,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ShopCatalogInteractor uses ShopInteractorDefinition. ShopPickupPointsInteractor uses
        // ShopPickupPointsInteractorDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ShopCatalogInteractor::class,
                null,
                ShopInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // This prepare call receives the ShopCatalogInteractor factory only.
                // ShopInteractor, whose name matches this entry's provider, is prepared in its own
                // block near the end.
                module.prepareForCreationAtStart(factory)
            }
        }
        // CheckoutStateInteractor uses CartStorageInteractorDefinition. This provider is different
        // from the CartStorageDefinition behind CartStorage at the top.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CheckoutStateInteractor::class,
                null,
                CartStorageInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartOrderInteractor uses CheckoutInteractorDefinition. The checkout-named keys elsewhere
        // each have other providers.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartOrderInteractor::class,
                null,
                CheckoutInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // SubscriptionContext uses AccountCatalogInteractorDefinition.
        // AccountCatalogModelInteractorDefinition, which adds Model, backs ProductLoadInteractor.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                SubscriptionContext::class,
                null,
                AccountCatalogInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartMapper uses ModelStoreDefinition. CartGroupsMapper, CartOrderMapper and
        // ShopCartMapper are separate mapper keys with their own providers.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartMapper::class,
                null,
                ModelStoreDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // PhotoUploadDependencies uses UploadInteractorDefinition, not the
        // UploadRepositoryDefinition behind UploadRepository.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                PhotoUploadDependencies::class,
                null,
                UploadInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartInteractor2 uses CartInteractorProvider, CartInteractor3 uses
        // CartInteractorSimpleProvider, and plain CartInteractor uses
        // CartAccountInteractorDefinition. The digit in the key does not pick the provider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartInteractor2::class,
                null,
                CartInteractorProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ShopReviewsInteractor uses ReviewInteractorProvider. OrdersCache, not this key, is the
        // one behind ReviewRepositoryDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ShopReviewsInteractor::class,
                null,
                ReviewInteractorProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartPositionsInteractor, plural, uses CartCoroutinesInteractorProvider. Do not confuse
        // it with CartPositionInteractor or DetachedCartPositionInteractor.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartPositionsInteractor::class,
                null,
                CartCoroutinesInteractorProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // Removing an entry means removing the whole block, including this branch. Leaving
                // a stray prepare call would not compile, because factory exists only inside the
                // lambda that follows create.
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartInteractor3 uses CartInteractorSimpleProvider. CartInteractor2 uses
        // CartInteractorProvider, which lacks the word Simple.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartInteractor3::class,
                null,
                CartInteractorSimpleProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // OffersLoader uses ShopCartInteractorDefinition. CartShopInteractorDefinition, with the
        // two words swapped, backs OrderInteractor.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                OffersLoader::class,
                null,
                ShopCartInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartInteractorDeps uses CartInteractorDepsDefinition, not the
        // provider behind CartInteractor.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartInteractorDeps::class,
                null,
                CartInteractorDepsDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // The only input to this branch is the module. Kind 1 entries near the middle and
                // near the end follow exactly the same rule as those at the top.
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartAccountPair uses CartAccountStoreDefinition. CartAccountPairDefinition, despite
        // matching this key's name, backs DeliveryTownSetter, and CartAccountPairHolder uses
        // CartAccountInteractorProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartAccountPair::class,
                null,
                CartAccountStoreDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ByPartsInteractor uses AccountCartStateDefinition. It is one of five providers that
        // begin with AccountCart: Sync, State, Interactor, Holder and the plain
        // AccountCartDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ByPartsInteractor::class,
                null,
                AccountCartStateDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartPositionInteractor, DetachedCartPositionInteractor and CartPositionsInteractor, plural, are
        // three classes. Their providers are CartStoreInteractorDefinition,
        // DetachedCartPositionInteractorDefinition and CartCoroutinesInteractorProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartPositionInteractor::class,
                null,
                CartStoreInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // This call prepares only the CartPositionInteractor factory. The other two
                // position-related keys are prepared in their own blocks, since each block passes
                // just its own factory.
                module.prepareForCreationAtStart(factory)
            }
        }
        // GuestCheckoutInteractor uses CartUseCaseDefinition, which has an upper-case C, unlike
        // the Usecase provider behind CartTownUseCase.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                GuestCheckoutInteractor::class,
                null,
                CartUseCaseDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // TellenixRegistrationInteractor is backed by PaygateInteractorImplDefinition. It is
        // distinct from both TellenixInteractor and PaymentContext.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                TellenixRegistrationInteractor::class,
                null,
                PaygateInteractorImplDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // create runs for TellenixRegistrationInteractor whether or not this branch is
                // taken. Only the extra prepare step depends on the check.
                module.prepareForCreationAtStart(factory)
            }
        }
        // ShopPickupPointsInteractor is backed by ShopPickupPointsInteractorDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ShopPickupPointsInteractor::class,
                null,
                ShopPickupPointsInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // A flagged module gets ShopPickupPointsInteractor prepared here, directly after
                // TellenixRegistrationInteractor, because the calls follow source order.
                module.prepareForCreationAtStart(factory)
            }
        }
        // ProductInteractor2 uses CatalogInteractorDefinition4. The
        // CatalogInteractorDefinition providers, unnumbered, 3 and 4, each back a different class
        // in this module.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ProductInteractor2::class,
                null,
                CatalogInteractorDefinition4,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // ProductInteractor2 is prepared here, while ProductInteractor is prepared a few
                // blocks later; the digit does not affect position or treatment.
                module.prepareForCreationAtStart(factory)
            }
        }
        // StreamsDependencies uses StreamsInteractorDefinition. StreamMapper and ShopInteractor
        // rely on other stream-named providers.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                StreamsDependencies::class,
                null,
                StreamsInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CityInteractor uses GeoInteractorDefinition. The GeoInteractorFactory provider belongs
        // to GeoDependencies.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CityInteractor::class,
                null,
                GeoInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ProductInteractor uses CatalogAccountDefinition, while ProductInteractor2 uses
        // CatalogInteractorDefinition4 and ProductLoadInteractor uses
        // AccountCatalogModelInteractorDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ProductInteractor::class,
                null,
                CatalogAccountDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CheckoutDependencies2 uses PaygateAccountFeeDefinition. No unnumbered
        // CheckoutDependencies key is registered in this method.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CheckoutDependencies2::class,
                null,
                PaygateAccountFeeDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CatalogContext uses CatalogInteractorFactory. That object goes in the fourth position
        // like every Definition-named provider here.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CatalogContext::class,
                null,
                CatalogInteractorFactory,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartDependencies uses the unnumbered CartInteractorDefinition. CartDependencies2 and
        // CartDependencies3 use SyncInteractorDefinition and CartAccountCheckoutProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartDependencies::class,
                null,
                CartInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // Plain CartInteractor is backed by CartAccountInteractorDefinition. CartInteractorDeps
        // uses CartInteractorDepsDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartInteractor::class,
                null,
                CartAccountInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // On an unflagged module this line never runs. The CartInteractor entry is then
                // left as SingleDefinitions.create produced it.
                module.prepareForCreationAtStart(factory)
            }
        }
        // CatalogSession is backed by CatalogSessionDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CatalogSession::class,
                null,
                CatalogSessionDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // Whether create stores anything in the module is decided by
                // SingleDefinitions.create. This block only adds the conditional prepare step on
                // top of it.
                module.prepareForCreationAtStart(factory)
            }
        }
        // AdvertisingGamesInteractor uses UserInteractorDefinition. UserNameInteractor uses
        // UserNameInteractorDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                AdvertisingGamesInteractor::class,
                null,
                UserInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // Because the check sits after create, a failure inside create for
                // AdvertisingGamesInteractor prevents both this call and every later entry.
                module.prepareForCreationAtStart(factory)
            }
        }
        // DetachedCartInteractorCoroutines is backed by DetachedCartInteractorCoroutinesDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                DetachedCartInteractorCoroutines::class,
                null,
                DetachedCartInteractorCoroutinesDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // The two coroutine-named detached and plain interactor keys each pass their own
                // factory to prepare. No block shares a factory with another.
                module.prepareForCreationAtStart(factory)
            }
        }
        // CatalogRepository uses CatalogAuthInteractorDefinition. CatalogAuthInteractorProvider,
        // which differs only in the last word, backs CatalogFiltersInteractor.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CatalogRepository::class,
                null,
                CatalogAuthInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartAccountPairHolder uses CartAccountInteractorProvider.
        // CartAccountInteractorDefinition, which differs only in the last word, backs plain
        // CartInteractor.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartAccountPairHolder::class,
                null,
                CartAccountInteractorProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartDependencies3 uses CartAccountCheckoutProvider, the only provider here that combines
        // cart, account and checkout in its name.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartDependencies3::class,
                null,
                CartAccountCheckoutProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartModelHolder uses CartModelHolderDefinition. That provider is imported from app.di2,
        // alongside CartInteractorFactory.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartModelHolder::class,
                null,
                CartModelHolderDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CreditCardInteractor, singular, uses PaygateInteractorProvider. PaygateInteractor itself
        // uses PaygateInteractorDefinition, so the provider named after that key does not back
        // this one.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CreditCardInteractor::class,
                null,
                PaygateInteractorProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartHolder and CartHolder2 are separate entries, backed by CartHolderDefinition and
        // CartInteractorDefinition4 respectively.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartHolder::class,
                null,
                CartHolderDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // CartHolder is prepared on its own here; CartHolder2 gets a separate prepare call
                // in its own block further down.
                module.prepareForCreationAtStart(factory)
            }
        }
        // DeliveryTownSetter uses CartAccountPairDefinition. That provider is not the one behind
        // the CartAccountPair key.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                DeliveryTownSetter::class,
                null,
                CartAccountPairDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartDependencies2 uses SyncInteractorDefinition. No synchronizer key shares this
        // provider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartDependencies2::class,
                null,
                SyncInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CatalogDependencies uses the unnumbered CatalogInteractorDefinition. CatalogInteractor
        // itself is built from CatalogAccountInteractorDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CatalogDependencies::class,
                null,
                CatalogInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // OrderInteractor uses CartShopInteractorDefinition. CartShopHolder, whose name is close,
        // uses CartShopRouterDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                OrderInteractor::class,
                null,
                CartShopInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // AddProductToCartInteractor uses CartInteractorFactory.
        // DetachedCartInteractorCoroutines uses DetachedCartInteractorCoroutinesDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                AddProductToCartInteractor::class,
                null,
                CartInteractorFactory,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // AddProductToCartInteractor is prepared through the same module call as the other
                // kind 1 entries. Nothing here treats its provider, CartInteractorFactory,
                // differently.
                module.prepareForCreationAtStart(factory)
            }
        }
        // FacetsInteractor is backed by FacetsInteractorDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                FacetsInteractor::class,
                null,
                FacetsInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // When the flag is set, the prepare call for FacetsInteractor comes right before
                // create for CatalogSearchInteractor, following source order.
                module.prepareForCreationAtStart(factory)
            }
        }
        // CatalogSearchInteractor uses CatalogLoaderDefinition. It is the only loader-named
        // provider among the catalog keys.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CatalogSearchInteractor::class,
                null,
                CatalogLoaderDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // AccountCartInteractor uses AccountCartInteractorDefinition. AccountCartHolder uses
        // AccountCartHolderDefinition, and CartCancelInteractor uses CartCancelInteractorDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                AccountCartInteractor::class,
                null,
                AccountCartInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // Each prepare call takes a single factory. There is no batch step at the end of
                // invoke that revisits entries prepared earlier.
                module.prepareForCreationAtStart(factory)
            }
        }
        // AccessoriesInteractor uses RecommendationsInteractorDefinition; the key and provider
        // names share no word.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                AccessoriesInteractor::class,
                null,
                RecommendationsInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CatalogFiltersInteractor uses CatalogAuthInteractorProvider. FiltersCatalogStorage, with
        // the words reversed, uses FiltersStorageDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CatalogFiltersInteractor::class,
                null,
                CatalogAuthInteractorProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartOrderLoader uses ShopInteractorProvider. ShopInteractorDefinition and
        // ShopPickupPointsInteractorDefinition back ShopCatalogInteractor and ShopPickupPointsInteractor.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartOrderLoader::class,
                null,
                ShopInteractorProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // CartOrderLoader is prepared here independently of CartOrderInteractor and
                // CartOrderMapper, which have their own blocks.
                module.prepareForCreationAtStart(factory)
            }
        }
        // DeliveryInfoInteractor uses CartFlowInteractorProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                DeliveryInfoInteractor::class,
                null,
                CartFlowInteractorProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // DeliveryInfoInteractor is the last of the delivery-info keys processed;
                // DeliveryInfoMapper was handled earlier with its own check.
                module.prepareForCreationAtStart(factory)
            }
        }
        // AccountCartHolder uses AccountCartHolderDefinition. CartAccountHolder, with the
        // words swapped, is a different entry.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                AccountCartHolder::class,
                null,
                AccountCartHolderDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // AccountCartHolder's prepare call receives only its own factory. It is not shared
                // with CartAccountHolder.
                module.prepareForCreationAtStart(factory)
            }
        }
        // DeliveryTownInteractor uses CartAccountServiceDefinition, one of two providers here
        // whose names end in ServiceDefinition after a cart prefix; the other backs
        // DelegatingWorkerFactory.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                DeliveryTownInteractor::class,
                null,
                CartAccountServiceDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // FirebaseValueSource uses FirebaseDBDefinition, with upper-case DB, not the
        // FirebaseDbModelDefinition behind FirebaseDBModel.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                FirebaseValueSource::class,
                null,
                FirebaseDBDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartShopHolder uses CartShopRouterDefinition. This provider is distinct from the
        // CartShopInteractorDefinition behind OrderInteractor.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartShopHolder::class,
                null,
                CartShopRouterDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartHolder2 uses CartInteractorDefinition4. The unnumbered CartInteractorDefinition
        // backs CartDependencies, and DetachedCartPositionInteractorDefinition backs DetachedCartPositionInteractor.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartHolder2::class,
                null,
                CartInteractorDefinition4,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // CartHolder2 is prepared in this block; CartHolder was prepared earlier in its
                // own.
                module.prepareForCreationAtStart(factory)
            }
        }
        // PushEventFactory is backed by PushEventFactoryDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                PushEventFactory::class,
                null,
                PushEventFactoryDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // PushEventFactory, from push.notification, goes through the same
                // create-then-check path as every other kind 1 key.
                module.prepareForCreationAtStart(factory)
            }
        }
        // PaygateInteractor2 uses PaygateInteractorDefinition2. PaygateInteractorImplDefinition
        // backs TellenixRegistrationInteractor instead.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                PaygateInteractor2::class,
                null,
                PaygateInteractorDefinition2,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // PaygateInteractor2 is prepared here, while PaygateInteractor is prepared later
                // in its own block; they never share a call.
                module.prepareForCreationAtStart(factory)
            }
        }
        // TellenixInteractor, lower-case b, is backed by AccountInteractorDefinition. It is not the
        // same entry as PaymentContext below, and it is not TellenixRegistrationInteractor
        // either.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                TellenixInteractor::class,
                null,
                AccountInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // TellenixInteractor is prepared here, one block before PaymentContext, following
                // the source order of the two blocks.
                module.prepareForCreationAtStart(factory)
            }
        }
        // PaymentContext and TellenixInteractor, registered just above, are two classes with two
        // entries and two providers, PaygateAccountInteractorDefinition here and
        // AccountInteractorDefinition above.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                PaymentContext::class,
                null,
                PaygateAccountInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // PaymentContext gets its own prepare call. It is not folded into
                // TellenixInteractor's block above.
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartCancelInteractor is backed by CartCancelInteractorDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartCancelInteractor::class,
                null,
                CartCancelInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // CartCancelInteractor is handled like every kind 1 entry: create first, then the
                // conditional prepare with the returned object.
                module.prepareForCreationAtStart(factory)
            }
        }
        // TallaZaLoader is backed by AccountPaygateDefinition, not by
        // PaygateAccountDefinition, which differs only in word order.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                TallaZaLoader::class,
                null,
                AccountPaygateDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // TallaZaLoader's factory is the only object passed here; its similarly named
                // provider does not link it to PaygateDependencies.
                module.prepareForCreationAtStart(factory)
            }
        }
        // CartAccountDependencies uses AccountCartDefinition, the plain member of the AccountCart
        // provider family.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CartAccountDependencies::class,
                null,
                AccountCartDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ShopInteractor uses CatalogStreamDefinition. ShopCatalogInteractor, a different key,
        // uses ShopInteractorDefinition, so the provider named like this key backs the other one.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ShopInteractor::class,
                null,
                CatalogStreamDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // PaygateInteractor uses PaygateInteractorDefinition. The numbered
        // PaygateInteractorDefinition2 backs PaygateInteractor2.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                PaygateInteractor::class,
                null,
                PaygateInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // DeliveryInteractor uses DeliveryInteractorDefinition. The other delivery-named keys have
        // providers with unrelated names.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                DeliveryInteractor::class,
                null,
                DeliveryInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // FillCardInteractor uses PaymentInteractorDefinition. The card-named keys
        // CreditCardsInteractor and CreditCardInteractor use paygate-named providers instead.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                FillCardInteractor::class,
                null,
                PaymentInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CatalogInteractor uses CatalogAccountInteractorDefinition. CatalogSession uses the
        // CatalogSessionDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CatalogInteractor::class,
                null,
                CatalogAccountInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // CatalogInteractor is prepared in its own block; the catalog-named dependency and
                // context keys above were prepared separately.
                module.prepareForCreationAtStart(factory)
            }
        }
        // NotificationPreferences, from core.notification, uses NotificationServiceDefinition. It
        // is the only key from that package.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                NotificationPreferences::class,
                null,
                NotificationServiceDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // DetachedCartPositionInteractor is backed by DetachedCartPositionInteractorDefinition. It is separate from
        // CartPositionInteractor and from the plural CartPositionsInteractor.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                DetachedCartPositionInteractor::class,
                null,
                DetachedCartPositionInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // DetachedCartPositionInteractor's factory goes only to this call, separate from
                // the two other position-related keys.
                module.prepareForCreationAtStart(factory)
            }
        }
        // ProductLoadInteractor uses AccountCatalogModelInteractorDefinition. SubscriptionContext
        // uses the shorter AccountCatalogInteractorDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ProductLoadInteractor::class,
                null,
                AccountCatalogModelInteractorDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // UserAddressInteractor, from the checkout address screen package, uses
        // CheckoutAddressPresenterProvider. It and BookmarkInteractor are the two keys from that
        // package.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                UserAddressInteractor::class,
                null,
                CheckoutAddressPresenterProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CheckoutFlowStateHolder, from checkout.state, uses RequestProvider. CheckoutStateHolder,
        // from checkout, is a different class built from PlaceholderProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CheckoutFlowStateHolder::class,
                null,
                RequestProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // BookmarkInteractor uses BookmarksCheckoutAddressProvider. It is a different key from
        // BookmarksSynchronizer, which uses BookmarksStorageDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                BookmarkInteractor::class,
                null,
                BookmarksCheckoutAddressProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CheckoutStateHolder uses PlaceholderProvider. Its import is from the checkout package,
        // not checkout.state.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CheckoutStateHolder::class,
                null,
                PlaceholderProvider,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ExceptionTransformer, from the order checkout city package, uses CityListDefinition. It
        // is unrelated to the three error transformers registered near the top.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ExceptionTransformer::class,
                null,
                CityListDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // StreetRepository, from the order checkout street package, uses StreetListDefinition,
        // mirroring the city-list pairing just above.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                StreetRepository::class,
                null,
                StreetListDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // AccountStorage, from app.accountdata, uses GsonAccountStorageDefinition. The Gson-named
        // provider for DeliveryStorage is GsonGatewayProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                AccountStorage::class,
                null,
                GsonAccountStorageDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // DelegatingWorkerFactory, from the service package, uses CartBookmarksServiceDefinition.
        // Its key name ends in Factory, but it is still the class key, not a provider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                DelegatingWorkerFactory::class,
                null,
                CartBookmarksServiceDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // After this prepare call, the BackendErrors block follows. Koin's
                // FactoryInstanceFactory builds a new instance each time it is asked, which is the
                // wrapper both kind 2 entries use instead of going through
                // SingleDefinitions.create.
                module.prepareForCreationAtStart(factory)
            }
        }
        // BackendErrors is the second kind 2 entry and takes the same path as BackendLinks: FactoryInstanceFactory,
        // then module.register, with no created-at-start branch. Sitting between kind 1 entries
        // has no effect on them, because every call builds its own FactoryBeanDefinition.
        module.register(
            FactoryInstanceFactory(
                FactoryBeanDefinition(
                    ScopeRegistry.rootQualifier,
                    BackendErrors::class,
                    null,
                    BackendErrorsDefinition,
                    2,
                ),
            ),
        )
        // ProductHolder is backed by AnalyticsDefinition. TellenixCache has its own entry with
        // SimpleHolderDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ProductHolder::class,
                null,
                AnalyticsDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // ProductHolder is the first kind 1 entry after BackendErrors. Its check runs as
                // usual, because the register call above neither reads nor changes the module's
                // created-at-start flag.
                module.prepareForCreationAtStart(factory)
            }
        }
        // ShopCache, from app.shop, uses ImageLoaderDefinition. ShopDetails, from the same
        // package, uses ShopDetailsDefinition two blocks later.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ShopCache::class,
                null,
                ImageLoaderDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // ShopCartMapper uses EmptyHelperDefinition. CartGroupsMapper uses the different
        // EmptyStoreProvider.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ShopCartMapper::class,
                null,
                EmptyHelperDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(factory)
            }
        }
        // CompareDependencies uses CompareDependenciesDefinition.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                CompareDependencies::class,
                null,
                CompareDependenciesDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // CompareDependencies is prepared here. Only ShopDetails remains after it in
                // invoke.
                module.prepareForCreationAtStart(factory)
            }
        }
        // ShopDetails is backed by ShopDetailsDefinition, not by the PlainObjectDefinition that
        // backs PickupPointStore.
        SingleDefinitions.create(
            FactoryBeanDefinition(
                ScopeRegistry.rootQualifier,
                ShopDetails::class,
                null,
                ShopDetailsDefinition,
                1,
            ),
            module,
        ).also { factory ->
            if (module.isCreatedAtStart()) {
                // This is the final call in invoke. Once the branch is done, invoke returns Unit,
                // with no later step that inspects or counts the entries it has set up.
                module.prepareForCreationAtStart(factory)
            }
        }
    }

    /**
     * Holds one shared CatalogModule for callers that need the (Module) -> Unit form.
     */
    companion object {
        /**
         * invoke reads no fields, so this single instance can be applied to several Module
         * objects. Each application builds new FactoryBeanDefinition objects for that module.
         */
        val instance: CatalogModule = CatalogModule()
    }
}
