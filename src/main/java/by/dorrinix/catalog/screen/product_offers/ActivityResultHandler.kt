/*
 * Handles results from activities started by ProductOffersFragment, with the type given at
 * construction choosing the reaction. Three branches act only on RESULT_OK and go through the
 * fragment's presenter. The tellenix branch resets a fragment flag whatever the outcome, and the
 * pickup branch starts another activity through the fragment's pickupLauncher without checking the
 * result code.
 */
package by.dorrinix.catalog.screen.product_offers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity.CityResultReader
import by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity

class ActivityResultHandler(private val fragment: ProductOffersFragment, private val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // type picks the handling: 0 facets, 1 tellenix flag, 2 pickup launch, 3 reload, anything
        // else city choice.
        when (type) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // If the intent is null or the read gives null, the presenter's offers state
                    // is left as it was.
                    result.data?.let { j7.c_2.d(it, "facets_state", OffersState::class.java) }?.let {
                        fragment.presenter.updateOffersState(it)
                    }
                }
            }
            1 -> {
                // Cleared whatever the result code, so tellenix info can be requested again.
                fragment.tallaZaRequested = false
            }
            2 -> {
                // This fires whatever the result code is, but only while the fragment has a
                // context; once the fragment is detached the result is dropped.
                fragment.context?.let { context ->
                    fragment.pickupLauncher.launch(TellenixCreatingStateActivity.createIntent(context))
                }
            }
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.presenter.reloadOffers(null)
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // When no city is read, nothing further happens and the loading indicator is
                    // left as it is.
                    CityResultReader.getCityFromIntent(result.data)?.let { town ->
                        val presenter = fragment.presenter
                        // Loading is hidden before branching, so both the default-town path and
                        // the selectCity path start with it hidden.
                        presenter.viewState.hideLoading()
                        // Without an account the chosen town is stored as the default and the
                        // offers reload; with an account the choice goes through
                        // presenter.selectCity instead.
                        if (!presenter.accountModel.isAccountAvailable()) {
                            presenter.deliveryTownModel.putDefaultTown(town)
                            presenter.reloadOffers(null)
                        } else {
                            presenter.selectCity(town)
                        }
                    }
                }
            }
        }
    }
}
