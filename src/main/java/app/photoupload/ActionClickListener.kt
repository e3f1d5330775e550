/*
 * Forwards a tap on one upload row to the adapter's listener: action 0 reports a retry, 1 an error
 * tap, and any other value a removal, each with the upload at the holder's current position.
 */
package app.photoupload

import android.view.View

class ActionClickListener(private val holder: PhotoUploadAdapter.PhotoViewHolder, private val action: Int) : View.OnClickListener {

	override fun onClick(v: View?) {
		when (action) {
			0 -> {
				// -1 means the row has no adapter position, for example while it is being removed,
				// so the tap is dropped.
				if (holder.adapterPosition != -1) {
					val position = holder.adapterPosition
					val upload = holder.getAdapter().getUpload(position)
					upload?.apply {
						holder.getAdapter().listener.onRetryClick(upload)
					}
				}
			}

			1 -> {
				if (holder.adapterPosition != -1) {
					val position = holder.adapterPosition
					val upload = holder.getAdapter().getUpload(position)
					upload?.apply {
						holder.getAdapter().listener.onErrorClick(upload)
					}
				}
			}

			else -> {
				if (holder.adapterPosition != -1) {
					val position = holder.adapterPosition
					val upload = holder.getAdapter().getUpload(position)
					upload?.apply {
						holder.getAdapter().listener.onRemoveClick(upload)
					}
				}
			}
		}
	}
}
