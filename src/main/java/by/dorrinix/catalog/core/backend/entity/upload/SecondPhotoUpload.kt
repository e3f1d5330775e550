/*
 * Tracks one photo in an upload list: its id, lifecycle status, the local Uri being sent and the
 * server images once they are ready. Identity rests on the id alone, ignoring case, so entries
 * with the same id match whatever their status.
 */
package by.dorrinix.catalog.core.backend.entity.upload

import android.net.Uri

class SecondPhotoUpload(
        val id: String,
        val status: SecondPhotoUploadStatus,
        val photoForUpload: Uri?,
        val images: PhotoUploadImages?,
        val error: String?
) {
    /**
     * Prefers the local Uri, then parses mobileList, and falls back to Uri.EMPTY when images is
     * null or that URL is null or empty.
     */
    fun image(): Uri {
        return photoForUpload ?: if (images != null) {
            if (!images.mobileList.isNullOrEmpty()) Uri.parse(images.mobileList) else Uri.EMPTY
        } else {
            Uri.EMPTY
        }
    }

    /**
     * Identity comparison works because each enum constant is a single instance.
     */
    val isLoading: Boolean
        get() = status === SecondPhotoUploadStatus.LOADING

    val isError: Boolean
        get() = status === SecondPhotoUploadStatus.ERROR

    val isRetry: Boolean
        get() = status === SecondPhotoUploadStatus.RETRY

    val isSuccess: Boolean
        get() = status === SecondPhotoUploadStatus.SUCCESS

    override fun equals(other: Any?): Boolean {
        if (other is SecondPhotoUpload) {
            return id.equals(other.id, ignoreCase = true)
        }

        return false
    }

    /**
     * Maps each char through upper- then lower-case before hashing, so ids that equals treats as
     * the same give the same hash.
     */
    override fun hashCode(): Int {
        return id.map { Character.toLowerCase(Character.toUpperCase(it)) }.joinToString("").hashCode()
    }
}
