/*
 * Holds one chart label: optional title and date, and a required highlight flag.
 */
package by.dorrinix.catalog.core.mapping.entity.chart

import java.util.Date

class ChartItemEntity(val title: String?, val date: Date?, val highlighted: Boolean)
