/*
 * Pairs an OffersFilterController.Positions value with a checked flag; both take part in equality.
 */
package by.dorrinix.catalog.core.event

import by.dorrinix.catalog.screen.filter_offers.controller.OffersFilterController

data class FilterChangedEventNew(
    val positions: OffersFilterController.Positions,
    val isChecked: Boolean
)
