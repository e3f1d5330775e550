/*
 * Starts a camera activity that writes its image to a new temporary JPEG, then decodes results
 * through an Observable. All instances share the companion field photoFile. createPhotoFile must
 * fill it before getPhotoUri or createCaptureIntent run, and launchCamera keeps that order. Every
 * activity able to handle the capture intent gets read and write access to the file's FileProvider
 * URI. Since the field is static, a second launch replaces the file an earlier capture is writing
 * to.
 */
package photocapture

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultCaller
import androidx.core.content.FileProvider
import media.PhotoFile
import app.work.PhotoFileDecoder
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import java.util.UUID

class CameraCaptureLauncher(
    caller: ActivityResultCaller, listener: IntentResultListener
) : BaseResultLauncher(caller, listener) {

    fun launchCamera(fragment: Context, jpegAuthority: String) {
        createPhotoFile(fragment)
        val photoIntent = createCaptureIntent(fragment, jpegAuthority)
        launcher.launch(photoIntent)
    }

    fun observePhotos(
        context: Context,
        photoIntent: Intent,
        jpegAuthority: String,
    ): Observable<List<PhotoFile>> = Observable
        .fromCallable(PhotoFileDecoder(5, this, context, jpegAuthority))

    companion object {
        // This is null until createPhotoFile first succeeds, and a failed attempt leaves the
        // previous file in place.
        @JvmField
        var photoFile: File? = null

        @JvmStatic
        fun createPhotoFile(context: Context) {
            photoFile = try {
                // If externalCacheDir is null, createTempFile falls back to the default temporary
                // directory.
                val storageDir = context.externalCacheDir
                // The random UUID prefix keeps names unique. createTempFile adds extra characters
                // and the ".jpg" suffix.
                val photoFileName = UUID.randomUUID().toString()
                val jpegFormat = ".jpg"
                File.createTempFile(photoFileName, jpegFormat, storageDir).also {
                    it.mkdirs()
                }
            } catch (exception: IOException) {
                // The checked IOException is rethrown unchecked, so launchCamera fails before any
                // intent is launched.
                throw RuntimeException(exception)
            }
        }

        @JvmStatic
        fun getPhotoUri(context: Context, jpegAuthority: String): Uri {
            // This throws NullPointerException if createPhotoFile has not run.
            val file = photoFile!!
            return FileProvider.getUriForFile(
                context, jpegAuthority, file
            )
        }

        @JvmStatic
        fun createCaptureIntent(context: Context, jpegAuthority: String): Intent {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val photoUri = getPhotoUri(context, jpegAuthority)
            val permission = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
            val packageManager = context.packageManager
            // MATCH_DEFAULT_ONLY keeps only activities that can take an implicit intent. If the
            // list is empty, nothing is granted, but the intent is still returned.
            val resolveList = packageManager.queryIntentActivities(
                cameraIntent, PackageManager.MATCH_DEFAULT_ONLY
            )
            resolveList.forEach {
                context.grantUriPermission(it.activityInfo.packageName, photoUri, permission)
            }
            // This resolves the same file and authority again, so the URI matches the one granted
            // above.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoUri(context, jpegAuthority))
            return cameraIntent
        }
    }
}
