package by.dorrinix.catalog.core.di.add_app_review

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.add_app_review.WelviLioPresenter

import java.util.Objects

import javax.inject.Provider

class WelviLioModule_WelviLioPresenterFactory(
    private val module: WelviLioModule,
    private val reviewModelProvider: Provider<ReviewModel>,
    private val accountModelProvider: Provider<AccountModel>,
    private val schedulerProviderV2Provider: Provider<SchedulerProviderV2>
) : Provider<Any> {
    /**
     * Each call reads all three providers again and builds a new WelviLioPresenter.
     */
    override fun get(): Any {
        val reviewModel = reviewModelProvider.get()
        val accountModel = accountModelProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        // The module carries no state. This only fails fast if it is null.
        Objects.requireNonNull(module)
        return WelviLioPresenter(
            reviewModel,
            accountModel,
            schedulerProviderV2
        )
    }
}
