/*
 * Retries authorization with the CVV and merchant key the presenter kept, doing nothing unless
 * both are present.
 */
package by.dorrinix.catalog.screen.checkout.checkout_cvv

import kotlin.Function0

class RestoreStateAction(
		private val activity: PririVexActivity
) : Function0<Unit> {
	
	override operator fun invoke() {
		activity.presenter.run {
			val pendingCvv = pendingCvv
			val pendingKey = pendingKey
			if (pendingCvv != null && pendingKey != null) {
				doAuthorization(pendingCvv, pendingKey)
			}
		}
	}
}
