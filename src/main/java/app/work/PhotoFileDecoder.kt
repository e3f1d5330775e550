package app.work

import android.content.Context
import java.util.concurrent.Callable
import media.PhotoFile
import photocapture.CameraCaptureLauncher

/**
 * The photo the camera wrote into CameraCaptureLauncher's file, as a one-element list (kind 5,
 * the only kind its caller uses); no file, or an empty one, gives an empty list. The id is made
 * from the file's path.
 */
class PhotoFileDecoder(
    val kind: Int,
    val launcher: CameraCaptureLauncher,
    val context: Context,
    val jpegAuthority: String
) : Callable<List<PhotoFile>> {
    override fun call(): List<PhotoFile> {
        val file = CameraCaptureLauncher.photoFile
        if (file == null || !file.exists() || file.length() == 0L) return emptyList()
        return listOf(PhotoFile(file.absolutePath.hashCode(), CameraCaptureLauncher.getPhotoUri(context, jpegAuthority)))
    }
}
