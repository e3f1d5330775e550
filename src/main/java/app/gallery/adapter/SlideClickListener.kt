package app.gallery.adapter

import android.view.View

/**
 * A slide's tap (type 0 of the merged position click listener): reports the slide's position to the
 * adapter's listener, if one is set.
 */
class SlideClickListener(
    private val position: Int,
    private val adapter: ImageSliderAdapter,
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener?.onItemClick(position)
    }
}
