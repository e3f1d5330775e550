/*
 * Both spinner listeners call the same handler, so the parent passed along is the only thing that
 * tells the two spinners apart.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import android.view.View
import android.widget.AdapterView

class SecondSpinnerSelectedListener(private val fragment: AddDescriptionFragment): AdapterView.OnItemSelectedListener {

    public override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.onCallTimeSelected(parent, position)
    }

    public override fun onNothingSelected(view: AdapterView<*>?) {
    }
}
