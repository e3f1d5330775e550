package photocapture

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import media.PhotoFile
import app.tasks.DispatchTask
import by.dorrinix.catalog.screen.add_review_product.ProductReviewCreationActivity
import by.dorrinix.catalog.screen.gallery.picker.PhotosPickerActivity
import io.reactivex.Observable as o_2

class PhotosPickerLauncher(
    fragment: PhotosPickerActivity,
    caller: ActivityResultCaller,
    listener: IntentResultListener
) : BaseResultLauncher(caller, listener) {

    /**
     * The picker activity itself builds the intent, so it must implement IntentFactory.
     */
    private val intentFactory: IntentFactory = fragment


    fun launchPicker(fragment: ProductReviewCreationActivity, jpegAuthority: String) {
        val intent = intentFactory.init(fragment, null, null)
        launcher.launch(intent)
    }

    fun loadPhotos(context: Context, intent: Intent, resolver: String): o_2<List<PhotoFile>> {
        // The returned source builds photos from the intent through DispatchTask.
        return o_2.fromCallable(DispatchTask(8, intent))
    }
}
