/*
 * Reacts to the two switches on the cost page by writing their state into the shared draft.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import android.widget.CompoundButton

// kind 0: "sell with delivery" switch, otherwise: "unusual parcel" switch.
class AddCostCheckedListener(
    private val fragment: AddCostFragment,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                fragment.setSellWithDeliveryVisible(isChecked)
                // The view is updated even when no draft exists yet; only the draft write is
                // skipped.
                fragment.addCostPresenter.creationModel.evlaDorCreation()?.sellWithDelivery = isChecked
            }

            else -> {
                val presenter = fragment.addCostPresenter

                presenter.creationModel.evlaDorCreation()?.unusualParcel = isChecked

                // unusualParcel is an input of the price-range request, so the totals are fetched
                // again.
                presenter.updatePriceRange()
            }
        }
    }
}
