/*
 * Forwards a selection in a spinner to the fragment's onCallTimeSelected together with the spinner
 * itself, so the handler can tell which spinner changed; losing the selection is ignored.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import android.view.View
import android.widget.AdapterView

class FirstSpinnerSelectedListener(private val fragment: AddDescriptionFragment): AdapterView.OnItemSelectedListener {

    public override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.onCallTimeSelected(parent, position)
    }

    public override fun onNothingSelected(view: AdapterView<*>?) {
        // Ignore
    }
}
