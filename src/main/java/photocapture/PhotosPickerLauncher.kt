/*
 * Opens a photo picker whose intent comes from the PhotosPickerActivity given at construction. It
 * then turns a returned intent into a deferred Observable of picked photos.
 */
package photocapture

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import media.PhotoFile
import by.dorrinix.catalog.screen.gallery.picker.PhotosPickerActivity
import io.reactivex.Observable

class PhotosPickerLauncher(
    fragment: PhotosPickerActivity,
    caller: ActivityResultCaller,
    listener: IntentResultListener
) : BaseResultLauncher(caller, listener) {

    /**
     * This compiles only because PhotosPickerActivity implements IntentFactory.
     */
    private val intentFactory: IntentFactory = fragment


    fun launchPicker(fragment: Context, jpegAuthority: String) {
        // No photo number or remaining count is given.
        val intent = intentFactory.createIntent(fragment, null, null)
        launcher.launch(intent)
    }

    /**
     * fromCallable reads nothing until a subscriber arrives.
     */
    fun loadPhotos(context: Context, intent: Intent, resolver: String): Observable<List<PhotoFile>> {
        // The returned source reads the picked photos from the intent.
        return Observable.fromCallable(PickedPhotosCallable(intent))
    }
}
