package media

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A photo picked from the gallery or taken with the camera: its number in the media store (or a
 * number made from the file) and the uri it is read from. Passed between screens in bundles.
 */
@Parcelize
data class PhotoFile(val id: Int, val uri: Uri) : Parcelable
