/*
 * Queries MediaStore for external images with DataSyncManager.ID_PROJECTION, newest modification
 * first, and turns each row into a PhotoFile of its id and content URI. The list is stored in the
 * static DataSyncManager.cachedItems, then emitted on updates and returned, so subscribers and the
 * caller see the same list.
 */
package app.sync

import android.content.ContentUris
import android.provider.MediaStore
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.Callable
import logging.Logger
import media.PhotoFile

/**
 * The gallery query that DataSyncManager runs off the main thread: every external image as a
 * PhotoFile, published to DataSyncManager.updates and kept in cachedItems.
 */
class PhotoFilesQuery(private val target: DataSyncManager) : Callable<List<*>?> {
    override fun call(): List<*>? {
        val holder = target
        val cursor = holder.context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                DataSyncManager.ID_PROJECTION,
                null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")

        if (cursor != null) {
            val photoFiles = arrayListOf<PhotoFile>()
            while (cursor.moveToNext()) {

                val id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                // The row's URI is the external images URI with the id appended, e.g. id 42 adds
                // /42.
                val contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                val pathId = id.toInt()
                val photoFile = PhotoFile(pathId, contentUri)
                photoFiles.add(photoFile)

            }
            // A failed close is only logged; the rows already read are still cached and published.
            try {
                cursor.close()
            } catch (e: Exception) {
                Logger.errorLogger.e(e)
            }

            DataSyncManager.cachedItems = photoFiles
        } else {
            // A null cursor still caches and publishes an empty list, so subscribers always get an
            // update.
            DataSyncManager.cachedItems = arrayListOf<PhotoFile>()
        }
        (DataSyncManager.updates as BehaviorSubject<Any>)
                .onNext(DataSyncManager.cachedItems ?: listOf<Any>())
        return DataSyncManager.cachedItems
    }
}
