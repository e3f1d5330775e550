/*
 * Supplies one set of event types that combines the payment package's events with this package's
 * card, by-parts order and order-canceled events.
 */
package by.dorrinix.catalog.core.payment.events

import androidx.collection.ArraySet
import eventbus.EventType
import payment.PaymentCanceledEvent
import payment.PaymentExpiredEvent
import payment.PaymentFailedEvent
import payment.PaymentPendingEvent
import payment.PaymentRefundedEvent
import payment.PaymentStartedEvent
import payment.PaymentSucceededEvent
import payment.PaymentUpdatedEvent

object ValdaLix {
    fun getEventsList(): Set<EventType> {
        // Each call builds a fresh set that starts at capacity zero and grows through sixteen
        // adds; the eight classes from this package are instantiated anew, so their entries are
        // new objects every time.
        return ArraySet<EventType>(0).apply {
            add(PaymentStartedEvent)
            add(PaymentSucceededEvent)
            add(PaymentFailedEvent)
            add(PaymentCanceledEvent)
            add(PaymentPendingEvent)
            add(PaymentRefundedEvent)
            add(PaymentExpiredEvent)
            add(PaymentUpdatedEvent)
            add(TellenixCardActivatedEvent())
            add(TellenixCardFailedEvent())
            add(OrderByPartsPending())
            add(OrderByPartsApproved())
            add(OrderByPartsCanceled())
            add(OrderByPartsRejected())
            add(OrderByPartsAuthorized())
            add(OrderCanceled())
        }
    }
}
