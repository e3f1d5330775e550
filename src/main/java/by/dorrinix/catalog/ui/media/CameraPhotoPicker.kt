/*
 * Captures one photo with an external camera app into a temporary JPEG in the app's external
 * pictures directory. startPicker first creates the file, then grants each matching camera app
 * access through a FileProvider URI and launches capture with request code 20. When the result
 * arrives, isPhotoResult matches that code, and getPickedPhotos revokes the grants and returns a
 * file URI for the captured photo.
 */
package by.dorrinix.catalog.ui.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import by.dorrinix.catalog.util.Files

import java.io.File
import java.io.IOException
import java.util.UUID

class CameraPhotoPicker : PhotoPicker {
    companion object {
        /**
         * Shared by every instance, so a picker can read the result of a capture that another
         * instance started. isPhotoResult only accepts a result while this is set.
         */
        @JvmField
        var photoFile: File? = null
    }

    override fun isPhotoResult(requestCode: Int, resultCode: Int): Boolean {
        return requestCode == 20 && resultCode == Activity.RESULT_OK && CameraPhotoPicker.photoFile != null
    }

    override fun getPickedPhotos(context: Context, data: Intent?): List<Uri> {
        // Takes back the grants made in createCaptureIntent. photoFile must be non-null here, or
        // getPhotoUri throws.
        context.revokeUriPermission(getPhotoUri(context), Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return listOf(Uri.fromFile(photoFile))
    }

    override fun startPicker(activity: Activity) {
        createPhotoFile(activity)
        activity.startActivityForResult(createCaptureIntent(activity), 20)
    }

    fun createPhotoFile(context: Context) {
        // IO failures are rethrown unchecked, so startPicker never launches the camera without a
        // file.
        photoFile = try {
            val directory: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

            // The random UUID prefix gives each capture its own file name.
            File.createTempFile(UUID.randomUUID().toString(), ".jpg", directory).apply { mkdirs() }
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Throws if createPhotoFile has not run yet. Returns Uri.EMPTY when FileProvider rejects the
     * file for the Files.filesPath authority.
     */
    fun getPhotoUri(context: Context): Uri {
        val file = photoFile!!
        return try {
            FileProvider.getUriForFile(context, Files.filesPath, file)
        } catch (e: IllegalArgumentException) {
            Uri.EMPTY
        }
    }

    fun createCaptureIntent(context: Context): Intent {
        val imageCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoUri = getPhotoUri(context)
        val resInfoList = context.packageManager.queryIntentActivities(imageCaptureIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // every camera app that can handle the intent may write to the photo file
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoUri(context))
        return imageCaptureIntent
    }
}
