package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.core.network.NetworkResult

class UserResultHandler(private val presenter: SelviVexPresenter) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any {
        val result = data as NetworkResult<*>
        // Empty results are ignored; Success ignores its data and shows presenter.user's id, or 0
        // when there is no user.
        when (result) {
            is NetworkResult.Success<*> -> presenter.viewState.showUserId(presenter.user.takeIf { it != null }?.id
                    ?: 0L)
            is NetworkResult.Error -> timber.log.Timber.e(result.error)
        }
        return Unit
    }

}
