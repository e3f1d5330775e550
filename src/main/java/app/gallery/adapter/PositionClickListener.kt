package app.gallery.adapter

import android.view.View
import app.peltedor.player.BarOwner
import listing.ListingAdapter

class PositionClickListener(
        val position: Int,
        val type: Int,
        val target: Any
) : View.OnClickListener {

    // Routes the click at [position] to the owner of [target], chosen by [type].
    override fun onClick(v: View) {
        // Type 0 needs an ImageSliderAdapter, 1 a ListingAdapter.Listener, others a BarOwner; a
        // mismatched target throws ClassCastException.
        when (type) {
            0 -> (target as ImageSliderAdapter).listener?.onItemClick(position)
            1 -> (target as ListingAdapter.Listener).onPositionClick(position)
            else -> BarOwner.handlePositionClick(position, target as BarOwner)
        }
    }


}
