/*
 * Declares an empty interface with no members to implement.
 */
package by.dorrinix.catalog.core.payment.centrifuge

interface CentrifugeSubscriber
