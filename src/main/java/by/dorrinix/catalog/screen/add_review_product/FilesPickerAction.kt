/*
 * Starts a camera capture through the activity's launcher with an authority string; nothing
 * happens while the launcher is null.
 */
package by.dorrinix.catalog.screen.add_review_product

import by.dorrinix.catalog.R

class FilesPickerAction(private val activity: ProductReviewCreationActivity) : () -> Unit {

    override operator fun invoke() {
        activity.capturePhotoLauncher?.launchCamera(activity, activity.getString(R.string.authoritiesFiles))
    }
}
