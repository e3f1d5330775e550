/*
 * Field-free plain class; separate instances are never equal to each other.
 */
package by.dorrinix.catalog.core.event

class ProductComparisonDeactivatedEvent
