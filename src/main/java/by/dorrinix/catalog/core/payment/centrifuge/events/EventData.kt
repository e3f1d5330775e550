/*
 * Marker type for every parsed payload, so the parser can return one common type.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

interface EventData
