/*
 * Contract a checkout host fulfils for its step screens: switching steps, toolbar subtitle and
 * progress, messages, payment links, finishing, and subscriber registration.
 */
package by.dorrinix.catalog.screen.checkout

interface CheckoutNavigation {

    fun setStep(step: CheckoutStep)

    fun setToolbarSubtitle(subtitle: String)

    fun showToolbarProgress(show: Boolean)

    fun showMessage(message: String)

    fun openPaymentUrl(url: String, paymentId: String)

    fun proceedToNextStep()

    fun finishCheckout()

    fun addSubscriber(subscriber: CheckoutSubscriber)

    fun removeSubscriber(subscriber: CheckoutSubscriber)

}
