package by.dorrinix.catalog.screen.tellenix.create.card

/**
 * Registered through TellenixCreateNavigation addSubscriber and removed with removeSubscriber.
 */
interface TellenixCreateSubscriber {

    fun onSuccess()

    fun onCancel()

}
