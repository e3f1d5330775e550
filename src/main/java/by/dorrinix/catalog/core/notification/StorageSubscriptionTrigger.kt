/*
 * Starts an access-token sync on the storage service when the event's a value is 2 and ignores
 * every other value.
 */
package by.dorrinix.catalog.core.notification

import app.events.a_2

class StorageSubscriptionTrigger(
    private val component: StorageComponent
) : (a_2) -> Unit {
    override fun invoke(event: a_2) {
        when (event.a) {
            2 -> {
                component.storage.syncAccessToken().subscribe()
            }
        }
    }
}
