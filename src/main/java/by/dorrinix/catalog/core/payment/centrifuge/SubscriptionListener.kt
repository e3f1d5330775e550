/*
 * Marker type for the callers that keep the payment connection open.
 */
package by.dorrinix.catalog.core.payment.centrifuge

interface SubscriptionListener
