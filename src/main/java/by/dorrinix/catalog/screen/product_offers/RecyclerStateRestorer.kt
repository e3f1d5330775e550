/*
 * After Epoxy finishes a model build, restores the saved layout-manager state on the fragment's
 * offers recycler so the scroll position survives the rebuild; without a layout manager it does
 * nothing.
 */
package by.dorrinix.catalog.screen.product_offers

import android.os.Parcelable
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.DiffResult

class RecyclerStateRestorer(private val fragment: ProductOffersFragment, private val recyclerState: Parcelable) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(epoxyController: DiffResult) {
        fragment.offersRecycler.layoutManager?.onRestoreInstanceState(recyclerState)
    }
}
