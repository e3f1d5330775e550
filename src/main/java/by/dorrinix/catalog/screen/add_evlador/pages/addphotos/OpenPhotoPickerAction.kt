/*
 * Opens the photo picker with a cap of 20 files, passing the number of uploaded plus selected
 * photos as the count already used.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos

class OpenPhotoPickerAction(private val fragment: AddPhotosFragment) : () -> Unit {
    override fun invoke() {
        fragment.photosPickerLauncher?.let {
            val maxFileCount = 20
            // Missing adapters count as zero; for example, 5 uploads and 3 selected gallery photos
            // give createIntent(context, 20, 8).
            val uploadedCount = fragment.uploadAdapter?.itemCount ?: 0
            val selectedCount = fragment.galleryAdapter?.selectedPhotos?.count() ?: 0
            // Stops without launching when the fragment has no context.
            val context = fragment.context ?: return
            val photosPickerIntent = it.intentFactory.createIntent(
                context,
                maxFileCount,
                uploadedCount + selectedCount
            )
            it.launcher.launch(photosPickerIntent)
        }
    }
}
