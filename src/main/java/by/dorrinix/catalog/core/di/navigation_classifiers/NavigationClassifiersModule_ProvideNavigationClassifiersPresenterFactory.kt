/*
 * Creates a NavigationClassifiersPresenter on each get() call, as a javax.inject Provider. It
 * resolves a CatalogRepository, then a SchedulerProvider, and hands both to the constructor.
 */
package by.dorrinix.catalog.core.di.navigation_classifiers

import by.dorrinix.catalog.core.interactor.CatalogRepository
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.categories.NavigationClassifiersPresenter

import javax.inject.Provider

/**
 * getNavigationClassifierInteractorProvider supplies a CatalogRepository.
 * schedulerProviderV2Provider supplies app.rx.SchedulerProvider, not the core SchedulerProviderV2
 * that the offer factory injects.
 */
class NavigationClassifiersModule_ProvideNavigationClassifiersPresenterFactory(
    @JvmField val module: NavigationClassifiersModule,
    @JvmField val getNavigationClassifierInteractorProvider: Provider<CatalogRepository>,
    @JvmField val schedulerProviderV2Provider: Provider<SchedulerProvider>
) : Provider<NavigationClassifiersPresenter> {

    override fun get(): NavigationClassifiersPresenter {
        val getNavigationClassifierInteractor = getNavigationClassifierInteractorProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        return NavigationClassifiersPresenter(getNavigationClassifierInteractor, schedulerProviderV2)
    }
}
