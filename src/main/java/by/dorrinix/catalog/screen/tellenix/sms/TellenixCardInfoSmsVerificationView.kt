/*
 * Declares the SMS verification screen's view contract, with a Moxy strategy on each method that
 * decides how its calls are queued and replayed to reattached views. The matching $$State class
 * must use the same strategy and tag for each method, or replay would differ from what these
 * annotations state.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Default strategy for methods without their own annotation; every method below declares one, so
 * it applies to none of them.
 */
@StateStrategyType(SkipStrategy::class)
interface TellenixCardInfoSmsVerificationView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSmsTimer(response: IdentifyTellenixResponse)

    /**
     * The tag "STATE" must equal the tag passed to the matching command in the state class.
     */
    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showSmsCodeInput()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCountDown(countDownText: String)

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showFirstCodeRequest()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun reactivationSuccess()

    @StateStrategyType(SkipStrategy::class)
    fun showSnackbarError(code: Int?, message: String, cancelable: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showErrorInFields(fieldErrors: MutableList<Pair<String, String>>)

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showCardInfo(cardInfo: TellenixCardInformation)

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showFirstCodeRequestForActivation()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(show: Boolean)

}
