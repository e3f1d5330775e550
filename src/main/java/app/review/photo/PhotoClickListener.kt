/*
 * Forwards a photo button click with the holder's current adapter position: id 0 removes the
 * photo, and any other id retries it.
 */
package app.review.photo

import android.view.View

class PhotoClickListener(
    private val holder: PhotoAdapter.PhotoViewHolder,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> holder.listener.onRemovePhoto(holder.adapterPosition)
            else -> holder.listener.onRetryPhoto(holder.adapterPosition)
        }
    }
}
