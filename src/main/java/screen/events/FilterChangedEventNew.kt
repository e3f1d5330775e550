/*
 * Pairs an OffersFilterController.FilterType with a checked flag, compared by value.
 */
package screen.events

import by.dorrinix.catalog.screen.filter_offers.controller.OffersFilterController

data class FilterChangedEventNew(
      val positions: OffersFilterController.FilterType,
      val isChecked: Boolean
)
