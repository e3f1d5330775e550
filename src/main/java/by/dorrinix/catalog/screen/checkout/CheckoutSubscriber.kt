/*
 * Receives the activity's bottom-bar Back and Next clicks while it is subscribed.
 */
package by.dorrinix.catalog.screen.checkout

interface CheckoutSubscriber {

    fun onBack()
    fun onNext()
}
