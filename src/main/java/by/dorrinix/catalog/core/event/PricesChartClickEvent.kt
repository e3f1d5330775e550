/*
 * Holds a nullable product key; construction accepts null without any check.
 */
package by.dorrinix.catalog.core.event

data class PricesChartClickEvent(val productKey: String?)
