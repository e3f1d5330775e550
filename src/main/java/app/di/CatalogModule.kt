/*
 * Declares the catalog feature's Koin bindings. Thirteen types are registered as root-scope
 * singles through SingleDefinitions.create, each paired with a factory object that builds it, and
 * two more through single blocks. Each factory resolves its own dependencies from the scope when
 * it first runs, so these singles feed each other: FilterCatalogModel reads CatalogModel and
 * LanriLiaInteractor, and SecondSyncService reads SecondStorage. Every registration repeats the
 * same create-then-maybe-add-to-eagerInstances pair, and a new single has to follow that pattern.
 */
package app.di

import definition.FactoryBeanDefinition
import dsl.KoinContext
import scopes.ScopeQualifiers
import singles.SingleDefinitions
import singles.createdAtStart
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.delivery.DeliveryModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.core.backend.model.recommendations.RecommendationsModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.backend.model.streams.StreamsModel
import by.dorrinix.catalog.core.interactor.LanriLiaInteractor
import by.dorrinix.catalog.core.storage.second.SecondStorage
import by.dorrinix.catalog.core.storage.second.SecondSyncService
import by.dorrinix.catalog.core.storage.second.SecondSynchronizer

/**
 * The module value is built when CatalogModule is first accessed, and later accesses return that
 * same value.
 */
internal object CatalogModule {
    // Each single is registered in the root scope; eager modules also keep it for creation at start.
    val module = KoinContext.module {
        // Read once and reused by every definition below, so all of them land in the same root
        // scope.
        val rootQualifier = ScopeQualifiers.root
        // The factory is passed here, not called. Its get calls run only when FilterCatalogModel
        // is first requested, which is why it can be declared before LanriLiaInteractor and
        // CatalogModel, which it depends on.
        val filterCatalogSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, FilterCatalogModel::class, null, FilterCatalogModelFactory, 1), this
        )
        if (createdAtStart) {
            eagerInstances.add(filterCatalogSingle)
        }
        // The super-price interactor FilterCatalogModel takes, one for the app as in Dagger.
        single { LanriLiaInteractor(get(), get(), get()) }

        // StreamsModel needs an Android context, so resolving it fails unless Koin was given one
        // at startup.
        val streamsSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, StreamsModel::class, null, StreamsModelFactory, 1), this
        )
        if (createdAtStart) {
            eagerInstances.add(streamsSingle)
        }

        // PrinoNiaModel's only dependency is an OffersLoader, which is not declared in this module
        // and so must come from another loaded module.
        val prinoNiaSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, PrinoNiaModel::class, null, PrinoNiaModelFactory, 1), this
        )
        if (createdAtStart) {
            eagerInstances.add(prinoNiaSingle)
        }

        // EvlaDorModel and SecondSyncService both resolve SecondApi, so they share whatever
        // binding that type has.
        val evlaDorSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, EvlaDorModel::class, null, EvlaDorModelFactory, 1), this
        )
        if (createdAtStart) {
            eagerInstances.add(evlaDorSingle)
        }

        // DeliveryModel takes the same SchedulerProvider binding as SecondSyncService, plus the
        // Android context.
        val deliverySingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, DeliveryModel::class, null, DeliveryModelFactory, 1), this
        )
        if (createdAtStart) {
            eagerInstances.add(deliverySingle)
        }

        // As a single, every consumer shares one EvlaDorCreationModel instance.
        val evlaDorCreationSingle = SingleDefinitions.create(
            FactoryBeanDefinition(
                rootQualifier, EvlaDorCreationModel::class, null, EvlaDorCreationModelFactory, 1
            ), this
        )
        if (createdAtStart) {
            eagerInstances.add(evlaDorCreationSingle)
        }

        // CatalogModel is a single in its own right and also a dependency of FilterCatalogModel;
        // both users get the same instance.
        val catalogSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, CatalogModel::class, null, CatalogModelFactory, 1), this
        )
        if (createdAtStart) {
            eagerInstances.add(catalogSingle)
        }

        val recommendationsSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, RecommendationsModel::class, null, RecommendationsModelFactory, 1),
            this
        )
        if (createdAtStart) {
            eagerInstances.add(recommendationsSingle)
        }

        // ReviewModel and SecondSyncService both need AccountModel, which is not registered here
        // and must be bound elsewhere before either is requested.
        val reviewSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, ReviewModel::class, null, ReviewModelFactory, 1), this
        )
        if (createdAtStart) {
            eagerInstances.add(reviewSingle)
        }

        // SecondContextStorageFactory builds SecondStorage from the Android context alone;
        // SecondSyncService below reads this same instance.
        val secondStorageSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, SecondStorage::class, null, SecondContextStorageFactory, 1), this
        )
        if (createdAtStart) {
            eagerInstances.add(secondStorageSingle)
        }

        // SecondStorageFactory is the builder for SecondSyncService. It needs the SecondStorage
        // single above plus AccountModel, SecondApi and SchedulerProvider.
        val secondSyncSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, SecondSyncService::class, null, SecondStorageFactory, 1), this
        )
        if (createdAtStart) {
            eagerInstances.add(secondSyncSingle)
        }
        // The ads' counters, which the user-data synchronizer loads after a login; one for the app as in Dagger.
        single { SecondSynchronizer(get(), get(), get(), get()) }

        // The first request for CartModel succeeds only if CatalogErrorTransformer,
        // HttpErrorTransformer, ExceptionTransformer, CartApi and CartStorage can all be resolved.
        val cartSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, CartModel::class, null, CartModelFactory, 1), this
        )
        if (createdAtStart) {
            eagerInstances.add(cartSingle)
        }

        // PaygateModel takes a paygate-specific error transformer in addition to the shared
        // HttpErrorTransformer.
        val paygateSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, PaygateModel::class, null, PaygateModelFactory, 1), this
        )
        if (createdAtStart) {
            eagerInstances.add(paygateSingle)
        }
    }
}
