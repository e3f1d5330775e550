package by.dorrinix.catalog.screen.checkout.checkout_cvv

import by.dorrinix.catalog.core.backend.entity.credit_card.EncryptedCard
import by.dorrinix.catalog.core.backend.entity.credit_card.Merchant
import by.dorrinix.core.network.NetworkResult
import kotlin.Function1

class CvvAuthorizationHandler(
		private val presenter: PririVexPresenter,
		private val cvv: String
) : Function1<NetworkResult<Merchant>, Unit> {
	
	/**
	 * Empty means the request is still loading, so the spinner stays on.
	 */
	override operator fun invoke(networkResult: NetworkResult<Merchant>) {
		when (networkResult) {
			is NetworkResult.Empty -> presenter.viewState.showProgress(true)
			is NetworkResult.Error -> {
				PririVexPresenter.handleError(presenter, networkResult.error)
				presenter.viewState.showProgress(false)
			}
			is NetworkResult.Success -> {
				// Opened for a newly chosen card (is_start_for_cvv), the CVV is encrypted with the
				// merchant's public key and handed back for the caller to pay with that card,
				// instead of authorizing here. Progress is left untouched on success.
				if (presenter.isTellenixCard) {
					presenter.viewState.showEncryptedCard(
							EncryptedCard.createCvv(cvv, networkResult.value.publicKey)
					)
				} else {
					presenter.doAuthorization(cvv, networkResult.value.publicKey)
				}
			}
		}
	}
}
