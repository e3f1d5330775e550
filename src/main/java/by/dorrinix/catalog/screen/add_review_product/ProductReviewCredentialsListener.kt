package by.dorrinix.catalog.screen.add_review_product

import android.os.Bundle

import by.dorrinix.catalog.core.account.CredentialsFetcher
import by.dorrinix.catalog.core.backend.entity.user.Credentials

class ProductReviewCredentialsListener(
    val activity: ProductReviewCreationActivity,
    val bundle: Bundle?
) : CredentialsFetcher.CredentialsCallback {

    /**
     * The fetched credentials are saved; a fresh screen also clears the photos kept from before.
     */
    override fun onCredentialsFetched(credentials: Credentials) {
        // The flag is true when the screen is created without saved state
        activity.presenter.saveCredentials(credentials, bundle == null)
    }

    override fun onCredentialsDenied(error: Throwable) {
        // Any denial closes the activity; nothing is retried or shown here.
        activity.finish()
    }
}
