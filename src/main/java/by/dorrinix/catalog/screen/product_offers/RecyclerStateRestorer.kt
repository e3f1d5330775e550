package by.dorrinix.catalog.screen.product_offers

import android.os.Parcelable
import com.airbnb.epoxy.OnModelBuildFinishedListener as d0_2
import com.airbnb.epoxy.DiffResult as k_2

class RecyclerStateRestorer(private val fragment: ProductOffersFragment, private val recyclerState: Parcelable) : d0_2 {
    override fun onModelBuildFinished(epoxyController: k_2) {
        // Nothing is restored if the recycler has no layout manager yet.
        fragment.offersRecycler.layoutManager?.onRestoreInstanceState(recyclerState)
    }
}
