/*
 * Provider that builds a WelviLioPresenter from a ReviewModel, an AccountModel and
 * SchedulerProvider, returning it typed as Any, so callers must cast.
 */
package by.dorrinix.catalog.core.di.add_app_review

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.add_app_review.WelviLioPresenter

import java.util.Objects

import javax.inject.Provider

class WelviLioModule_WelviLioPresenterFactory(
    private val module: WelviLioModule,
    private val reviewModelProvider: Provider<ReviewModel>,
    private val accountModelProvider: Provider<AccountModel>
) : Provider<Any> {
    /**
     * Each call reads both providers again and builds a new WelviLioPresenter.
     */
    override fun get(): Any {
        val reviewModel = reviewModelProvider.get()
        val accountModel = accountModelProvider.get()
        // The module is only null-checked and not otherwise used; this check runs after both
        // providers have been read.
        Objects.requireNonNull(module)
        // SchedulerProvider is passed as the object itself, not created per call.
        return WelviLioPresenter(
            reviewModel,
            accountModel,
            SchedulerProvider
        )
    }
}
