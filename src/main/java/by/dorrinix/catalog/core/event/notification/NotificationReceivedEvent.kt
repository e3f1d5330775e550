/*
 * Immutable event payload naming which NotificationEvent kind was received.
 */
package by.dorrinix.catalog.core.event.notification

import by.dorrinix.catalog.core.fcm.NotificationEvent

data class NotificationReceivedEvent(val event: NotificationEvent)
