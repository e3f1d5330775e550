/*
 * Uploads the photo given at construction for a review once an access token is supplied, and emits
 * the repository's upload result.
 */
package by.dorrinix.catalog.core.interactor

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUpload
import io.reactivex.Observable

class PhotoUploadWithToken(private val dependencies: PhotoUploadDependencies, private val photo: Uri) : (String) -> Observable<PhotoUpload>  {
    override fun invoke(token: String): Observable<PhotoUpload> =
        dependencies.uploadRepository.uploadPhotoForReview(token, photo)
}
