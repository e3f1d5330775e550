package by.dorrinix.catalog.core.interactor

import android.net.Uri

/**
 * Функция выполняет загрузку фотографии с переданным токеном.
 */
class PhotoUploadFunction(
        private val dependencies: PhotoUploadDependencies,
        private val photo: Uri
) : (String) -> Any? {

    /**
     * The token is supplied at call time, so the function can be built before a token exists.
     */
    override fun invoke(token: String): Any? {

        return dependencies.uploadRepository.uploadPhotoForBaralog(token, photo)
    }
}
