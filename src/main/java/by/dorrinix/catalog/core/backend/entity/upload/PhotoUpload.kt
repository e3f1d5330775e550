/*
 * Holds the result of a photo upload. The status string is compared case-insensitively against the
 * nested Status values to tell success from a finished upload.
 */
package by.dorrinix.catalog.core.backend.entity.upload

data class PhotoUpload(
        val images: PhotoUploadImages?,
        val errors: List<String>,
        val status: String,
        val url: String
) {

    companion object {

        /**
         * Builds a local failure with no images, the message as the only error, and a placeholder
         * url.
         */
        fun createError(error: String): PhotoUpload {
            return PhotoUpload(null,
                    listOf(error),
                    Status.ERROR, "localhost")
        }
    }

    val isSuccessful: Boolean
        get() = Status.SUCCESS.equals(status, ignoreCase = true)

    /**
     * True once the upload has ended either way; any other status string gives false.
     */
    fun hasReadyStatus(): Boolean = Status.ERROR.equals(status, ignoreCase = true) ||
            Status.SUCCESS.equals(status, ignoreCase = true)

    object Status {
        const val ERROR = "error"
        const val SUCCESS = "processed"
    }
}
