/*
 * Routes a footer button click to the holder's listener: id 0 picks from the system, and any other
 * id picks from the camera.
 */
package app.review.photo

import android.view.View

class FooterClickListener(
    private val holder: PhotoAdapter.FooterViewHolder,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> holder.listener.onPickFromSystem()
            else -> holder.listener.onPickFromCamera()
        }
    }
}
