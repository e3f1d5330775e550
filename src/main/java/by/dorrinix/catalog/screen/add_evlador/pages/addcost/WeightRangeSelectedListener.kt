/*
 * Stores the weight range picked in a spinner on the presenter's draft, then asks the presenter to
 * recompute the price range, so the recomputation runs after the draft holds the new range.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import android.view.View
import android.widget.AdapterView
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange

class WeightRangeSelectedListener(private val fragment: AddCostFragment): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val presenter = fragment.addCostPresenter
        val range = parent.adapter.getItem(position) as WeightRange
        // With no draft the write is skipped, but updatePriceRange still runs.
        presenter.creationModel.evlaDorCreation()?.weightRange = range
        presenter.updatePriceRange()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
