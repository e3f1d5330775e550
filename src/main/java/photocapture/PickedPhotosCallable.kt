package photocapture

import android.content.Intent
import java.util.concurrent.Callable
import media.PhotoFile

/**
 * The photos the picker returned under "photos" (case 8 of the merged DispatchTask, moved out for
 * PhotosPickerLauncher); no list gives an empty one.
 */
class PickedPhotosCallable(val intent: Intent) : Callable<List<PhotoFile>> {
    override fun call(): List<PhotoFile> =
        intent.getParcelableArrayListExtra<PhotoFile>("photos") ?: emptyList()
}
