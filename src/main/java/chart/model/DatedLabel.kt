/*
 * Pairs an optional label text with an optional Date and a flag.
 */
package chart.model

import java.util.Date

class DatedLabel(val label: String?, val date: Date?, val flag: Boolean)
