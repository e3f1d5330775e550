/*
 * An event value whose code is fixed at 2 for every instance, so any two instances are equal and
 * share one hash; toString shows the code through ServiceHelpers.toNotificationTypeName.
 */
package app.events

import app.accountdata.ServiceHelpers
import common.CampaignFlags

class NotificationReceivedEvent {
    // type code of the received notification event
    val event: Int = 2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationReceivedEvent) return false

        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        return CampaignFlags.hashCodeOf(event)
    }

    override fun toString(): String {
        return "NotificationReceivedEvent(event=${ServiceHelpers.toNotificationTypeName(event)})"
    }
}
