/*
 * Binds a photo URI so the upload repository can later be called with only a token; each call
 * returns the repository's Observable unchanged.
 */
package by.dorrinix.catalog.core.interactor

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUpload
import io.reactivex.Observable

/**
 * Функция выполняет загрузку фотографии с переданным токеном.
 */
class PhotoUploadFunction(
        private val dependencies: PhotoUploadDependencies,
        private val photo: Uri
) : (String) -> Observable<PhotoUpload> {

    override fun invoke(token: String): Observable<PhotoUpload> {

        return dependencies.uploadRepository.uploadPhotoForBaralog(token, photo)
    }
}
