/*
 * Uploads a photo as a multipart request, then polls the returned photo url once a second and
 * emits only a ready result. Images that are neither PNG nor JPEG are first re-encoded to a
 * temporary JPEG, which is deleted when the upload stream ends. Authentication failures become
 * AuthenticationExpiredException. Other errors are parsed into a PhotoUpload when possible. The
 * two public upload methods differ only in the meta type they send.
 */
package by.dorrinix.catalog.core.backend.repository

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.BackendErrors
import by.dorrinix.catalog.core.backend.api.UploadApi
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUpload
import by.dorrinix.catalog.core.backend.error.AuthenticationExpiredException
import by.dorrinix.catalog.core.backend.error.CheckForError
import by.dorrinix.catalog.core.backend.repository.body.InputStreamRequestBody
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import by.dorrinix.catalog.core.backend.RxErrorTransforms
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploadRepository(
    private val context: Context,
    private val uploadApi: UploadApi,
    private val errors: BackendErrors,
    private val contentResolver: ContentResolver,
    private val errorTransformer: HttpErrorTransformer
) {

    /**
     * photoFile is reassigned to the temporary file's Uri only when conversion succeeds. If
     * reading the type or converting throws, the original Uri is uploaded unchanged.
     */
    private fun sendPhoto(accessToken: String, photoFile: Uri, type: String): Observable<PhotoUpload> {
        var photoFile = photoFile
        var tempFile: File? = null
        // Images other than PNG or JPEG are re-encoded to a temporary JPEG file before upload
        try {
            val mimeType =
                context.contentResolver.getType(photoFile)?.toMediaTypeOrNull()
            val subtype = mimeType?.subtype
            // For example, image/webp is re-encoded while image/png, image/jpeg, a non-image type
            // or an unknown type are sent as-is.
            if (mimeType != null && mimeType.type == "image" && subtype != "png" && subtype != "jpeg") {
                try {
                    context.contentResolver.openInputStream(photoFile).use { inputStream ->
                        val file = File.createTempFile("image-" + Date(), ".jpg")
                        tempFile = file
                        FileOutputStream(file).use { outputStream ->
                            val bitmap = BitmapFactory.decodeStream(inputStream)
                            // The bitmap is written as JPEG at quality 90.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                        }
                        photoFile = Uri.fromFile(file) ?: photoFile
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
        // The type is read after the possible swap, so it describes the Uri actually sent.
        val mediaType = contentResolver.getType(photoFile)?.toMediaTypeOrNull()
        return uploadApi.uploadPhoto(
            MultipartBody.Part.createFormData("token", null, accessToken.toRequestBody()),
            MultipartBody.Part.createFormData("meta[type]", null, type.toRequestBody()),
            MultipartBody.Part.createFormData("file", photoFile.lastPathSegment, InputStreamRequestBody(mediaType, contentResolver, photoFile))
        ).doFinally { tempFile?.delete() }
    }

    private fun uploadPhoto(accessToken: String, photoFile: Uri, type: String): Observable<PhotoUpload> {
        return sendPhoto(accessToken, photoFile, type)
            .flatMap { data ->
                val post = receivePhoto(data)
                    .repeatWhen { it.delay(1, TimeUnit.SECONDS) }
                    .takeUntil { it.hasReadyStatus() }
                    .filter { it.hasReadyStatus() }

                return@flatMap post
            }.onErrorResumeNext { it: Throwable ->
                if (CheckForError.isAuthenticationError(it)) {
                    Observable.error(AuthenticationExpiredException())
                } else {
                    // If errors.parse yields no PhotoUpload, the original error is passed on.
                    val photoUpload = errors.parse(it, PhotoUpload::class.java)

                    return@onErrorResumeNext photoUpload?.let { photo ->
                        Observable.just(photo)
                    } ?: Observable.error(it)
                }
            }
    }

    /**
     * Fetches the current state of an upload from the url returned by the upload call.
     */
    fun receivePhoto(photoUpload: PhotoUpload) = uploadApi.getPhoto(photoUpload.url)

    /**
     * Uses the "review-photo" meta type.
     */
    fun uploadPhotoForReview(accessToken: String, photo: Uri) = RxErrorTransforms.transformObservable(
        uploadPhoto(
            accessToken,
            photo,
            "review-photo"
        ), errorTransformer
    )

    /**
     * Same flow as uploadPhotoForReview, but with the "baralog-photo" meta type.
     */
    fun uploadPhotoForBaralog(accessToken: String, photo: Uri) = RxErrorTransforms.transformObservable(
        uploadPhoto(
            accessToken,
            photo,
            "baralog-photo"
        ), errorTransformer
    )
}
