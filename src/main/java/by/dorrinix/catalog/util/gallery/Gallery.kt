/*
 * Loads the device's external-storage image ids from MediaStore on the io scheduler, newest
 * modified first, and publishes the list through a BehaviorSubject. The list, subject and
 * subscription live in the companion object, so every Gallery instance shares them and late
 * subscribers receive the last emitted list. A content observer restarts the load when notified.
 */
package by.dorrinix.catalog.util.gallery

import android.content.ContentUris
import android.content.Context
import android.database.ContentObserver
import android.provider.MediaStore

import rx.Single
import rx.Subscription
import rx.functions.Actions
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

import timber.log.Timber

class Gallery(private val context: Context) {

    private inner class GalleryObserver : ContentObserver(null) {

        /**
         * Unsubscribes the running load first so a stale query's subscription is dropped before a
         * new one starts.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)

            if (loadSubscription?.isUnsubscribed() == false)
                loadSubscription?.unsubscribe()

            loadPhotos()
        }
    }

    /**
     * Companion state is process-wide, shared across all Gallery instances rather than per
     * context.
     */
    companion object {
        private var photos: List<Photo>? = null

        private val photosSubject = BehaviorSubject.create<List<Photo>?>()

        private var loadSubscription: Subscription? = null

        private var observing: Boolean = false

        private val PROJECTION = arrayOf(MediaStore.Images.ImageColumns._ID)
    }

    fun loadPhotos() {
        loadSubscription = Single
            .fromCallable {
                val contentResolver = context.contentResolver
                // Only the _ID column is projected; sorting by DATE_MODIFIED DESC puts the most
                // recently modified images first.
                val cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                )

                // A null cursor yields an empty list, so subscribers still get an emission instead
                // of nothing.
                cursor?.let {
                    val list = mutableListOf<Photo>()

                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(cursor.getColumnIndex("_id"))
                        val uri =
                            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                        list.add(Photo(id, uri))
                    }

                    try {
                        cursor.close()
                    } catch (ex: Exception) {
                        Timber.d(ex)
                    }

                    photos = list
                } ?: run {
                    photos = mutableListOf()
                }

                // Emits on the io thread; subscribers needing the main thread must switch
                // schedulers themselves.
                photosSubject.onNext(photos)
                return@fromCallable photos
            }.subscribeOn(Schedulers.io()).subscribe(Actions.empty<List<Photo>?, Any, Any, Any, Any, Any, Any, Any, Any>(), Actions.errorNotImplemented())
    }
}
