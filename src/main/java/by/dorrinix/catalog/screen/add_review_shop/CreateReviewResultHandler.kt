/*
 * Consumes the NetworkResult from the presenter's create-review stream and drives the view from
 * it. An error is logged and mapped by exception type to a message call, and then the progress is
 * hidden. A success hides the progress first. It then sets the presenter's reviewCreated flag and
 * reports the new review id, or shows a generic error when the response carries no review.
 */
package by.dorrinix.catalog.screen.add_review_shop

import by.dorrinix.authentication.core.exception.BadRequestException
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.CreateShopReviewResponse
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewForm
import by.dorrinix.core.network.NetworkResult
import timber.log.Timber

class CreateReviewResultHandler(val presenter: ShopReviewCreationPresenter,
                                val shopReviewForm: ShopReviewForm
) : (NetworkResult<*>) -> Unit {
    override fun invoke(p1: NetworkResult<*>) {
        when (p1) {
            is NetworkResult.Error -> {
                Timber.e(p1.error)
                val error = p1.error
                // The first matching branch wins, and an exception of no listed type gets
                // showErrorMessage(null).
                when (error) {
                    is BadRequestException -> presenter.viewState.showErrorMessage(error.error)
                    is UserNotSmsValidated -> presenter.viewState.showMessageOnce(shopReviewForm.authorPhone)
                    is BackendException -> presenter.viewState.showErrorMessage(error.message)
                    is InternetException -> presenter.viewState.showErrorResource(R.string.message_error_no_internet_available)
                    else -> presenter.viewState.showErrorMessage(null)
                }
                (presenter.viewState).hideProgress()
            }
            is NetworkResult.Success<*> -> {
                presenter.viewState.hideProgress()
                // A Success value of any other type would throw ClassCastException at this cast.
                val createReviewResult = p1.value as CreateShopReviewResponse
                if (createReviewResult.shopReview != null) {
                    // reviewCreated is set here and nowhere else, and only when the response
                    // carries a review.
                    presenter.reviewCreated = true
                    presenter.viewState.onReviewCreated(createReviewResult.shopReview?.id ?: 0)
                } else {
                    presenter.viewState.showErrorMessage(null)
                }
            }
        }
    }
}
