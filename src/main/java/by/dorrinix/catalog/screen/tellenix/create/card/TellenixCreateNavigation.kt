/*
 * Contract for the card-creation host: button and progress state, step navigation, messages,
 * closing, and adding or removing TellenixCreateSubscriber listeners.
 */
package by.dorrinix.catalog.screen.tellenix.create.card

interface TellenixCreateNavigation {

    fun updateButtons(backEnabled: Boolean, nextEnabled: Boolean)

    fun showProgress(show: Boolean)

    fun navigateTo(title: String, navigationCommand: String)

    fun removeSubscriber(subscriber: TellenixCreateSubscriber)

    fun addSubscriber(subscriber: TellenixCreateSubscriber)

    fun showMessage(message: String)

    fun goBack()

    fun close()
}
