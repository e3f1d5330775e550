/*
 * Contract for photo sources: start the source from an activity, then recognise its result and
 * read it.
 */
package by.dorrinix.catalog.ui.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

interface PhotoPicker {

    fun isPhotoResult(requestCode: Int, resultCode: Int): Boolean

    fun getPickedPhotos(context: Context, data: Intent?): List<Uri>?

    fun startPicker(activity: Activity)
}
