/*
 * Wires a TellenixSignInteractor, an app.rx SchedulerProvider and a TellenixCache into a
 * TellenixUserBornPresenter, pulling each from its provider when get() runs.
 */
package by.dorrinix.catalog.core.di.tellenix.user_born

import by.dorrinix.catalog.core.cache.TellenixCache
import by.dorrinix.catalog.core.interactor.TellenixSignInteractor
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornPresenter
import javax.inject.Provider

/**
 * Supplies a TellenixUserBornPresenter; get() is typed Any, so callers cast the result to the
 * presenter type.
 */
class TellenixUserBornModule_ProvideTellenixUserBornPresenterFactory(
    @JvmField val module: TellenixUserBornModule,
    @JvmField val tellenixSignInteractorProvider: Provider<TellenixSignInteractor>,
    @JvmField val schedulerProvider: Provider<SchedulerProvider>,
    @JvmField val tellenixCacheProvider: Provider<TellenixCache>
) : Provider<Any> {

    override fun get(): Any {
        // Providers are read inline, left to right, so the interactor is fetched before the
        // scheduler and the cache; each call yields a new presenter.
        return TellenixUserBornPresenter(
            tellenixSignInteractorProvider.get(),
            schedulerProvider.get(), tellenixCacheProvider.get()
        )
    }

}
