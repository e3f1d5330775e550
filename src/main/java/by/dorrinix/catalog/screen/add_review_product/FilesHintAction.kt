/*
 * Opens the activity's gallery picker with an authority string from resources; nothing happens
 * while the launcher is null.
 */
package by.dorrinix.catalog.screen.add_review_product

import by.dorrinix.catalog.R

class FilesHintAction(private val activity: ProductReviewCreationActivity) : () -> Unit {

    override operator fun invoke() {
        activity.galleryLauncher?.launchPicker(activity, activity.getString(R.string.authoritiesFiles))
    }
}
