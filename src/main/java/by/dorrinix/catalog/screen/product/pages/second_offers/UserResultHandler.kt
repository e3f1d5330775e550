package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.core.network.Lce

class UserResultHandler(private val presenter: SelviVexPresenter) : (Any?) -> Unit {
    override fun invoke(data: Any?): Unit {
        val result = data as Lce<*>
        // Loading is ignored; Data ignores its value and shows presenter.user's id, or 0
        // when there is no user.
        when (result) {
            is Lce.Data<*> -> presenter.viewState.setAuthorId(presenter.user.takeIf { it != null }?.id
                    ?: 0L)
            is Lce.Error<*> -> timber.log.Timber.e(result.error)
        }
        return Unit
    }

}
