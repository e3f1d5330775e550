package by.dorrinix.catalog.screen.gallery.picker

import android.app.Activity
import android.content.Intent
import android.view.View
import app.review.photo.PhotoPickerAdapter

/**
 * The picker's accept button (case 22 of the merged CheckoutConfirmClickListener): returns the
 * selected photos under "photos".
 */
class PhotosAcceptClickListener(private val activity: PhotosPickerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val selectedPhotos = (activity.photosRecycler.adapter as PhotoPickerAdapter?)?.selectedPhotoFiles
        // With no adapter or an empty selection, the tap is ignored and the picker stays open.
        // Only a non-empty selection returns RESULT_OK with "photos".
        if (selectedPhotos?.isNotEmpty() == true) {
            val intent = Intent()
            intent.putParcelableArrayListExtra("photos", selectedPhotos)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
