/*
 * Opens the in-app PhotosPickerActivity with request code 10 and reads the chosen URIs from the
 * "photos" extra of its result.
 */
package by.dorrinix.catalog.ui.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import by.dorrinix.catalog.screen.gallery.picker.PhotosPickerActivity

class SystemPhotoPicker : PhotoPicker {
    override fun getPickedPhotos(context: Context, data: Intent?): List<Uri>? {
        // Null when no result intent came back or the intent has no "photos" list.
        return data?.getParcelableArrayListExtra("photos")
    }

    override fun startPicker(activity: Activity) {
        val intent = Intent(activity, PhotosPickerActivity::class.java)
        activity.startActivityForResult(intent, 10)
    }

    override fun isPhotoResult(requestCode: Int, resultCode: Int): Boolean {
        // Code 10 keeps these results apart from the camera picker's code 20.
        return requestCode == 10 && resultCode == Activity.RESULT_OK
    }
}
