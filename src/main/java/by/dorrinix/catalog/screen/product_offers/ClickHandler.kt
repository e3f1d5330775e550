/*
 * Click listener whose type picks the action. 0 reloads the offers; any other value sets up the
 * facets model from the presenter's product key, offers state, container and current offer count,
 * then opens the facets.
 */
package by.dorrinix.catalog.screen.product_offers

import android.view.View

class ClickHandler(private val fragment: ProductOffersFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> fragment.presenter.reloadOffers(null)
            else -> {
                val presenter = fragment.presenter
                // offers.size is read at click time, so the count covers only offers loaded so
                // far.
                presenter.offersFacetsModel.initialize(presenter.productKey, presenter.offersState, presenter.offersContainer, presenter.offers.size)
                presenter.viewState.openFacets()
            }
        }
    }
}
