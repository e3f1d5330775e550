/*
 * Declares the calls a review screen takes: receiving and saving credentials, hiding progress, and
 * showing data, photo files, errors and messages. It also covers toggling the empty state, opening
 * links, and updating, clearing or submitting reviews.
 */
package app.view

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewForm
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import media.PhotoFile

interface ProductReviewView {

    fun onCredentialsReceived(credentials: Credentials)

    fun hideProgress()

    fun showData(firstComment: Any?)

    fun showItems(photoFiles: List<PhotoFile>)

    fun showError(str: String?)

    fun openUri(uri: Uri)

    fun showEmpty()

    fun hideEmpty()

    fun saveCredentials(credentials: Credentials, isAnonim: Boolean)

    fun showMessage(message: String?)

    fun openLink(uri: Uri?)

    fun updateReview(id: String?, productReviewForm: ProductReviewForm)

    fun clearReviews()

    fun submitReview(id: String, productReviewForm: ProductReviewForm)
}
