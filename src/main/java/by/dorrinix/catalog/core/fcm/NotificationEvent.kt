/*
 * Enumerates the two notification kinds that NotificationReceivedEvent can carry.
 */
package by.dorrinix.catalog.core.fcm

enum class NotificationEvent {
    CART_ORDER_STATUS_CHANGE,
    SECOND_OFFER_STATUS_CHANGE
}
