/*
 * Click listener that toggles its holder's selection in PhotoPickerAdapter.
 */
package app.review.photo

import android.view.View

class PhotoSelectionClickListener(
    private val holder: PhotoPickerAdapter.PhotoViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.toggleSelection()
    }
}
