package by.dorrinix.catalog.screen.add_app_review

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel
import by.dorrinix.catalog.screen.base_support.BaseSupportPresenter
import moxy.InjectViewState

/**
 * Moxy builds this presenter's view state through the generated ViewStateProvider.
 */
@InjectViewState
class WelviLioPresenter(
    private val reviewModel: ReviewModel,
    accountModel: AccountModel,
    private val dispatcher: SchedulerProvider
) : BaseSupportPresenter<WelviLioView?>(accountModel)
