/*
 * Launches the camera from the add-photos fragment. It creates the photo file, builds a capture
 * intent with the file provider authority from resources, and starts the intent through the
 * fragment's camera launcher. It does nothing when that launcher is null.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos

import by.dorrinix.catalog.R
import photocapture.CameraCaptureLauncher

class OpenFilePickerAction(private val fragment: AddPhotosFragment) : () -> Unit {
    override fun invoke() {
        fragment.cameraLauncher?.let {
            val context = fragment.requireContext()
            val authority = fragment.getString(R.string.authoritiesFiles)
            CameraCaptureLauncher.createPhotoFile(context)
            val captureIntent =
                CameraCaptureLauncher.createCaptureIntent(context, authority)

            it.launcher.launch(captureIntent)
        }
    }
}
