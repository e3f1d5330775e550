/*
 * When the city suggestions close after at least two characters have been typed and the town
 * wasn't set by code, takes the adapter's first town as the city; with one character or no matches
 * nothing changes.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import by.dorrinix.catalog.core.backend.entity.geo.Town
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView

class CityDismissListener(private val fragment: AddDescriptionFragment): OnlinerAutoCompleteTextView.DismissListener {

    public override fun onDismiss() {
        if ((fragment.cityView.text.length >= 2 && !fragment.townSetProgrammatically) && fragment.townsAdapter().count > 0) {
            fragment.setCity(fragment.townsAdapter().getItem(0) as Town)
        }
    }
}
