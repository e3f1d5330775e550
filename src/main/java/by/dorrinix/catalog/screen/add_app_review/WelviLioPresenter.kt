/*
 * Presenter for the review screen, built on BaseSupportPresenter with the account model.
 * sendReview runs the request on the IO scheduler and delivers its results on the UI scheduler to
 * a ReviewResultHandler, which drives the view.
 */
package by.dorrinix.catalog.screen.add_app_review

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel
import by.dorrinix.catalog.screen.base_support.BaseSupportPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.NetworkResult
import moxy.InjectViewState

@InjectViewState
class WelviLioPresenter(
    private val reviewModel: ReviewModel,
    accountModel: AccountModel,
    private val dispatcher: SchedulerProvider
) : BaseSupportPresenter<WelviLioView>(accountModel) {

    /**
     * Sends the app review; the handler shows progress, then closes the screen or shows the error.
     */
    fun sendReview(email: String, text: String, rating: Int?) {
        // Loading is emitted first, so progress shows before the request runs. Errors become an
        // Error value instead of ending the stream with onError, and the subscription is disposed
        // when the presenter is destroyed.
        reviewModel.sendAppReview(rating, email, text)
            .map(BooleanResultWrapper)
            .onErrorReturn(BooleanErrorMapper)
            .startWith(NetworkResult.Loading<Boolean>())
            .subscribeOn(dispatcher.io())
            .observeOn(dispatcher.ui())
            .subscribe(ReviewResultHandler(this, rating))
            .disposeOn(Lifecycle.DESTROY)
    }
}
