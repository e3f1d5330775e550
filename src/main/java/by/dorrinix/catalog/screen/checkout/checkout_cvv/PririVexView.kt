/*
 * Declares the commands the checkout CVV presenter sends to its screen; each carries a Moxy
 * strategy that decides whether the command is kept and replayed when a view attaches again.
 */
package by.dorrinix.catalog.screen.checkout.checkout_cvv

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import u7.CreditCardEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Interface default: a command with no strategy of its own is dropped while no view is attached.
 */
@StateStrategyType(SkipStrategy::class)
interface PririVexView : MvpView {
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showMessage(message: String)
	
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showSmsSent()
	
	/**
	 * Shares the STATE tag with clearInput and showCodeHint, so only the latest of the three is
	 * replayed.
	 */
	@StateStrategyType(AddToEndSingleTagStrategy::class, tag = "STATE")
	fun showError(throwable: Throwable)
	
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showProgress(show: Boolean)
	
	@StateStrategyType(AddToEndSingleTagStrategy::class, tag = "STATE")
	fun clearInput()
	
	@StateStrategyType(AddToEndSingleTagStrategy::class, tag = "STATE")
	fun showCodeHint(card: CreditCardEntity, rollsCount: Int)
	
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showDetails(catalogs: List<Pair<String, String>>)
	
	/**
	 * Skipped when no view is attached, so a verification message sent then is lost.
	 */
	@StateStrategyType(SkipStrategy::class)
	fun showVerificationMessage(code: Int? = null, message: String? = null, isLongWait: Boolean = false)
	
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showTellenixResponse(response: IdentifyTellenixResponse?)
	
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showCvvHint(message: String?)
	
	/**
	 * Runs once only; a reattached view does not receive the encrypted card again.
	 */
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showEncryptedCard(encryptedCard: String)
	
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showResendSmsCode()
	
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showTimer(time: String)
	
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showPhone(phone: String)
	
}
