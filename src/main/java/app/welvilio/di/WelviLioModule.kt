package app.welvilio.di

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel
import by.dorrinix.catalog.screen.add_app_review.WelviLioActivity
import by.dorrinix.catalog.screen.add_app_review.WelviLioPresenter
import org.koin.dsl.module

/**
 * Each WelviLioActivity scope gets one presenter, reused within that scope and released with
 * it.
 */
val WelviLioModule = module {
    scope<WelviLioActivity> {
        scoped {
            WelviLioPresenter(get<ReviewModel>(), get<AccountModel>(), get<SchedulerProvider>())
        }
    }
}
