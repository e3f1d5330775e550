/*
 * Routes each NetworkResult of a review submission to the presenter: Empty and Loading show
 * progress, Error shows the error, and Success hides progress and closes the screen.
 */
package by.dorrinix.catalog.screen.add_app_review

import by.dorrinix.core.network.NetworkResult

class ReviewResultHandler(
    private val presenter: WelviLioPresenter,
    private val rating: Int?
) : ((NetworkResult<Boolean>) -> Unit) {

    override fun invoke(networkResult: NetworkResult<Boolean>) = when (networkResult) {
        is NetworkResult.Empty, is NetworkResult.Loading -> presenter.showProgress(true)
        is NetworkResult.Error -> presenter.showError(networkResult.error)
        is NetworkResult.Success -> {
            presenter.showProgress(false)
            // The success toast appears only when no rating was supplied; with a rating,
            // closeScreen hands it back in the result intent instead.
            if (rating == null) presenter.viewState.showSuccessMessage()
            presenter.viewState.closeScreen()
        }
    }
}
