/*
 * Acts as a javax.inject.Provider that assembles a ProductReviewCreationPresenter from four
 * dependencies. Each dependency is fetched from its own provider whenever get() runs. Whether
 * those objects are shared or new per call depends on the supplied providers, because this factory
 * stores only providers and adds no caching of its own.
 */
package by.dorrinix.catalog.core.di.presenter

import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.interactor.UploadImagesInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.product.ProductReviewsStorage
import by.dorrinix.catalog.screen.add_review_product.presentation.ProductReviewCreationPresenter

import javax.inject.Provider

class PresenterModule_ProvidesProductReviewCreationPresenterFactory(
    val module: PresenterModule,
    val uploadImagesInteractorProvider: Provider<UploadImagesInteractor>,
    val backendClientProvider: Provider<BackendClient>,
    val productReviewsStorageProvider: Provider<ProductReviewsStorage>,
    val schedulerProviderV2Provider: Provider<SchedulerProviderV2>
) : Provider<Any> {
    /**
     * The value is typed Any, so callers must cast it to ProductReviewCreationPresenter. If the
     * constructor's parameter order changes, these four arguments must be reordered to match.
     */
    override fun get(): Any {
        return ProductReviewCreationPresenter(
            uploadImagesInteractorProvider.get(),
            backendClientProvider.get(),
            productReviewsStorageProvider.get(),
            schedulerProviderV2Provider.get()
        )
    }
}
