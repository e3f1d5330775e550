/*
 * Builds a ComparisonPresenter on demand from a bookmark interactor provider and a
 * SchedulerProviderV2 provider. The presenter is exposed through the untyped Provider<Any>
 * interface.
 */
package by.dorrinix.catalog.core.di.comparison

import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.comparison.ComparisonPresenter
import javax.inject.Provider

class ComparisonModule_ProvideComparisonPresenterFactory(
    @JvmField val module: ComparisonModule,
    @JvmField val bookmarkInteractorProvider: Provider<BookmarkInteractor>,
    @JvmField val schedulerProvider: Provider<SchedulerProviderV2>
) : Provider<Any> {
    /**
     * Each call constructs a new presenter, and callers cast the Any result.
     */
    override fun get(): Any =
        ComparisonPresenter(bookmarkInteractorProvider.get(),
            schedulerProvider.get())

}
