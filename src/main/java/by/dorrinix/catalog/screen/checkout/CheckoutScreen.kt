/*
 * Calls that fragments make on the hosting activity to navigate steps, control the bottom bar,
 * toolbar text and progress, and register for clicks.
 */
package by.dorrinix.catalog.screen.checkout

interface CheckoutScreen {

    fun setStep(step: CheckoutStep)
    fun setButtons(backTitle: String?, nextTitle: String?)
    fun setNextEnabled(enabled: Boolean)
    fun setProgressVisible(visible: Boolean)

    fun subscribe(subscriber: CheckoutSubscriber)
    fun unsubscribe(subscriber: CheckoutSubscriber)

    fun goNext()
    fun navigateBack()
    fun clearCheckout()

    fun setTitle(title: String)
    fun setSubtitle(subtitle: String)
}
