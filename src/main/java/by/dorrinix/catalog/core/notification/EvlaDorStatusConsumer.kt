/*
 * Reacts to bus notifications by refreshing the receiver's authorization whenever the event is a
 * second-offer status change.
 */
package by.dorrinix.catalog.core.notification

import by.dorrinix.catalog.core.event.notification.NotificationReceivedEvent
import by.dorrinix.catalog.core.fcm.NotificationEvent

import io.reactivex.functions.Consumer

class EvlaDorStatusConsumer<T>(val receiver: NotificationReceiver) : Consumer<T> {

    override fun accept(message: T) {
        // A message of any type other than NotificationReceivedEvent fails this cast.
        if ((message as NotificationReceivedEvent).event == NotificationEvent.SECOND_OFFER_STATUS_CHANGE) {
            receiver.secondSynchronizer.refreshAuthorization().subscribe()
        }
    }

}
