package by.dorrinix.catalog.screen.gallery.picker

import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * The picker's accept button. With no adapter or an empty selection the tap is ignored and the
 * picker stays open; a non-empty selection returns RESULT_OK with "photos".
 */
class PhotosAcceptClickListener(private val activity: PhotosPickerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.adapter?.selectedPhotos?.isNotEmpty() == true) {
            val intent = Intent()
            intent.putParcelableArrayListExtra("photos", activity.adapter?.selectedPhotos)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
