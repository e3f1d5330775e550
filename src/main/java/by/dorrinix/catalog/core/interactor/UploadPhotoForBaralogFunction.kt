/*
 * Adapts a Baralog photo upload into an RxJava Function that fixes the image Uri and takes the
 * token as input.
 */
package by.dorrinix.catalog.core.interactor

import android.net.Uri
import io.reactivex.functions.Function

/**
 * Функция загрузки фотографии для Baralog
 */
class UploadPhotoForBaralogFunction(private val interactor: UploadImagesInteractor,
                                    private val imageUri: Uri) : Function<String, Any> {

    override fun apply(token: String): Any {
        // Token first, Uri second; the repository's result is returned unchanged.
        return interactor.uploadRepository.uploadPhotoForBaralog(token, imageUri)
    }
}
