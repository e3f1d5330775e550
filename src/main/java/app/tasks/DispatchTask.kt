/*
 * Runs one of several unrelated background jobs, chosen by kind, against target, which each branch
 * casts to the type it needs, so a target of the wrong type raises ClassCastException. Callers
 * construct the task and submit it to an executor; call is the only entry point and dispatches
 * either to inline code or to the three private helpers. Kinds 0 to 6, 8, 12 and 15 return a
 * value, kinds 9, 10, 11, 13 and 14 act by side effect and return null, and kind 7 or any unlisted
 * kind reads a cached JSON entry. No state is kept between calls beyond the two constructor
 * values.
 */
package app.tasks

import android.content.ContentUris
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.work.impl.WorkDatabase
import app.sync.DataSyncManager
import appevents.EventQueue
import appevents.EventsLogger
import appevents.FlushCause
import by.dorrinix.catalog.core.backend.entity.shop.schema.Dictionary
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema
import by.dorrinix.catalog.core.interactor.CompareDependencies
import by.dorrinix.catalog.screen.pickup_points.PickupPointsPresenter
import by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapPresenter
import by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexPresenter
import by.dorrinix.core.photo.Photo
import common.Utils
import config.ConfigSource
import config.RemoteConfig
import crashshield.CrashShield
import executors.ExecutorTaskWrapper
import facebook.AccessToken
import facebook.AccessTokenManager
import facebook.FacebookSdk
import facebook.Profile
import facebook.ProfileManager
import facebook.UserSettings
import app.accountdata.ServiceHelpers
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.util.concurrent.Callable
import logging.Logger
import metadata.MetadataStore
import metadata.UserIdJson
import metadata.UserMetadataHolder
import model.items.KeyTitleItem
import model.items.TypedItem
import org.json.JSONException
import org.json.JSONObject
import photo.PhotoFile
import resolveurl.ResolveUrlEvent
import results.ResultHolder
import app.dispatch.DelegatingHolder
import settings.SettingsHolder
import storage.CachedFileHolder
import storage.StoredEntry
import utility.SchemeUtils
import work.PreferenceUtils

class DispatchTask(val kind: Int, val target: Any?) : Callable<Any?> {

    /**
     * Writes the key/value map to the session's metadata file only when its marked reference shows
     * a change. The mark is read and reset together inside synchronized(holder), so a second call
     * with no change in between writes nothing; the slower file I/O then runs outside the lock.
     */
    private fun writeKeysMetadata() {
        val holder = target as UserMetadataHolder.MetadataHolder
        holder.pendingWrite.set(null)
        var keys: Map<String, String>? = null
        synchronized(holder) {
            if (holder.keysRef.isMarked) {
                keys = holder.keysRef.reference.toKeyMap()
                holder.keysRef.set(holder.keysRef.reference, false)
            }
        }
        val keyMap = keys
        if (keyMap != null) {
            val owner = holder.owner
            val store = owner.fileStore
            val sessionId = owner.sessionId
            // Internal keys and user keys go to separate metadata files for the same session,
            // chosen by isInternal.
            val file: File = if (holder.isInternal) {
                store.fileProvider.getSessionMetadataFile(sessionId, "internal-keys")
            } else {
                store.fileProvider.getSessionMetadataFile(sessionId, "keys")
            }
            var writer: Writer? = null
            try {
                val json = JSONObject(keyMap).toString()
                writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), MetadataStore.CHARSET))
                writer.write(json)
                writer.flush()
            } catch (e: Exception) {
                Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e)
                // A failed serialization or write removes the file, so no partial JSON is left to
                // be read back later.
                MetadataStore.deleteFile(file)
            } finally {
                // Runs on every path; writer is still null here when the FileOutputStream could
                // not be opened.
                Utils.closeOrLog(writer, "Failed to close key/value metadata file.")
            }
        }
    }

    /**
     * Empties the activated, fetched and default config maps in memory, then clears and commits
     * the metadata client's stored values while synchronized on its b object.
     */
    private fun clearConfigs() {
        val config = target as RemoteConfig
        config.activatedConfigs.clear()
        config.fetchedConfigs.clear()
        config.defaultConfigs.clear()
        val metadataClient = config.metadataClient
        synchronized(metadataClient.b) {
            metadataClient.a.edit().clear().commit()
        }
    }

    /**
     * Loads the cached entry from the app-private file named by the holder, under the holder's
     * lock so the read does not interleave with other code synchronized on it. Returns null when
     * the file does not exist yet or its contents fail to parse into a StoredEntry; other I/O
     * errors propagate to the caller.
     */
    private fun readCachedEntry(): StoredEntry? {
        val holder = target as CachedFileHolder
        synchronized(holder) {
            var entry: StoredEntry? = null
            var stream: FileInputStream? = null
            try {
                stream = holder.context.openFileInput(holder.fileName)
                val available = stream.available()
                val bytes = ByteArray(available)
                stream.read(bytes, 0, available)
                val json = String(bytes, charset("UTF-8"))
                entry = StoredEntry.fromJson(JSONObject(json))
            } catch (e: JSONException) {
                // a malformed cache is treated as absent
            } catch (e: FileNotFoundException) {
                // no cache written yet
            } finally {
                // Closed on every path, including the two swallowed exceptions.
                stream?.close()
            }
            return entry
        }
    }

    /**
     * Each branch returns directly, so there is no fall-through between kinds; kind 7 has no
     * branch of its own and reaches else.
     */
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val holder = target as DelegatingHolder
                // Kind 0: reads the next id from the work database's preference counter under
                // next_alarm_manager_id and returns it without the range check that JobIdGenerator
                // applies.
                val nextId: Int = PreferenceUtils.nextId(holder.database as WorkDatabase, "next_alarm_manager_id")
                return nextId
            }
            1 -> {
                val dependencies = target as CompareDependencies
                // Kind 1: returns whatever the comparison store loads, on the executor's thread
                // rather than the caller's.
                return dependencies.comparisonStore.load()
            }
            2 -> {
                // Kind 2: the cast is unchecked, so element types are not verified here; the URLs
                // are wrapped in a ResolveUrlEvent and returned.
                val urls = target as List<String>
                val event = ResolveUrlEvent(urls)
                return event
            }
            3 -> {
                // Kind 3: flattens the schema into a list model: a type-1 header with an empty
                // title if there are popular ids, the popular entries in the order of popular,
                // then every item with type-2 letter headers. Example: popular [b] and items (a,
                // Apple), (b, Avocado), (c, Banana) give header 1, (b, Avocado), header A, (a,
                // Apple), (b, Avocado), header B, (c, Banana). A null schema gives an empty list.
                val schema = target as ArraySchema?

                val model = arrayListOf<Any>()
                val popular: List<String>? = schema?.popular
                val items: Iterable<Dictionary> = schema?.items?.items ?: listOf()

                if (popular?.isNotEmpty() == true) {
                    model.add(TypedItem("", 1))
                }
                if (popular != null) {
                    for (id in popular) {
                        // A popular id with no matching value is skipped; with duplicate values
                        // the first match wins, and each lookup scans all items.
                        val dictionary = items.firstOrNull { dictionary2 -> dictionary2.value == id }
                        if (dictionary != null) {
                            model.add(KeyTitleItem(dictionary.value, dictionary.title))
                        }
                    }
                }

                // a letter header precedes each run of titles sharing a first character
                var letter: Char? = null
                for (dictionary: Dictionary in items) {
                    // first() throws NoSuchElementException on an empty title.
                    val firstChar = dictionary.title.first()
                    // Only adjacent titles are grouped, so unsorted items can produce the same
                    // letter header twice; the comparison is case-sensitive, so a and A get
                    // separate headers.
                    if (letter == null || firstChar != letter) {
                        letter = firstChar
                        model.add(TypedItem(firstChar.toString(), 2))
                    }
                    model.add(KeyTitleItem(dictionary.value, dictionary.title))
                }

                return model
            }
            4 -> {
                val presenter = target as PickupPointsPresenter

                val points = presenter.pickupPointsCache.points
                // Kind 4: returns the ids of the cached pickup points in cache order; an empty
                // cache gives an empty list.
                return points.map { it.id }
            }
            5 -> {
                // Kind 5: on the first load the presenter computes the box itself; afterwards the
                // box is fitted to the points in the source's town.
                val presenter = target as PickupPointsMapPresenter

                if (presenter.isFirstLoad) {
                    return presenter.calculateBoundingBox()
                } else {

                    val points = presenter.points
                    val source = presenter.pointsSource
                    // Both corners start at the first point in the town and grow by per-axis max
                    // and min. Example: town points (53.9, 27.5) and (53.8, 27.7) give south-west
                    // (53.8, 27.5) and north-east (53.9, 27.7); a single point gives a zero-size
                    // box. With no point in the town the presenter's own box is used.
                    val pointEntity = points.firstOrNull { it.townId == source.townId }
                    if (pointEntity != null) {
                        var northEast = com.yandex.mapkit.geometry.Point(pointEntity.latitude, pointEntity.longitude)
                        var southWest = com.yandex.mapkit.geometry.Point(pointEntity.latitude, pointEntity.longitude)
                        for (point in points) {
                            if (source.townId == point.townId) {
                                northEast = com.yandex.mapkit.geometry.Point(
                                        Math.max(northEast.latitude, point.latitude),
                                        Math.max(northEast.longitude, point.longitude))
                                southWest = com.yandex.mapkit.geometry.Point(
                                        Math.min(southWest.latitude, point.latitude),
                                        Math.min(southWest.longitude, point.longitude))
                            }
                        }
                        return com.yandex.mapkit.geometry.BoundingBox(southWest, northEast)
                    } else {
                        return presenter.calculateBoundingBox()
                    }

                }
            }
            6 -> {
                val presenter = target as SelviVexPresenter

                with(presenter) {
                    // Kind 6: sets the presenter's user, or null when no account is available, and
                    // returns true regardless.
                    user = if (accountModel.isAccountAvailable()) accountModel.user() else null
                }
                return true
            }
            8 -> {
                // Kind 8: a null intent or a missing extra both give null; the extra is cast
                // unchecked to a list of photos.
                val intent = target as Intent?

                return intent?.getSerializableExtra("photos") as List<Photo>?
            }
            9 -> {
                // Kind 9 restores the cached access token and profile, then schedules automatic
                // event logging, reports the auto app-link setting and flushes queued events; it
                // returns null.
                ServiceHelpers.checkIsNull(target)

                val accessTokenManager = AccessTokenManager.getInstance()
                val tokenPreferences = accessTokenManager.tokenCache.preferences
                var cachedAccessToken: AccessToken? = null
                // A missing or null preference and token JSON that fails to parse are all treated
                // as no cached token.
                if (tokenPreferences.contains("com.facebook.AccessTokenManager.CachedAccessToken")) {
                    val tokenJson = tokenPreferences.getString("com.facebook.AccessTokenManager.CachedAccessToken", null)
                    if (tokenJson != null) {
                        cachedAccessToken = try {
                            AccessToken.fromJson(JSONObject(tokenJson))
                        } catch (e: JSONException) {
                            null
                        }
                    }
                }
                if (cachedAccessToken != null) {
                    accessTokenManager.setCurrentAccessToken(cachedAccessToken, false)
                }

                val profileManager = ProfileManager.getInstance()
                val profileJson = profileManager.profileCache.preferences
                        .getString("com.facebook.ProfileManager.CachedProfile", null)
                var profile: Profile? = null
                if (profileJson != null) {
                    profile = try {
                        Profile(JSONObject(profileJson))
                    } catch (e: JSONException) {
                        null
                    }
                }
                if (profile != null) {
                    profileManager.setCurrentProfile(profile, false)
                }
                // The profile is fetched only when a token is active and neither cache supplied a
                // current profile.
                if (AccessToken.isCurrentAccessTokenActive()) {
                    if (ProfileManager.getInstance().currentProfile == null) {
                        Profile.fetchCurrentProfile()
                    }
                }

                val context = FacebookSdk.getApplicationContext()
                val applicationId = FacebookSdk.applicationId
                if (UserSettings.isAutoLogAppEventsEnabled()) {
                    val logger = EventsLogger(context, applicationId)
                    val executor = EventsLogger.getExecutor()
                    // A null executor throws IllegalStateException out of call, so the app-link
                    // and flush steps after it do not run.
                    if (executor == null) {
                        throw IllegalStateException("Required value was null.")
                    }
                    // Logging is handed to the events executor, so this call does not wait for it.
                    executor.execute(ExecutorTaskWrapper(context, 7, logger))
                }

                // Skipped entirely while CrashShield reports UserSettings as crashing; any
                // Throwable other than NameNotFoundException raised inside is handed to
                // CrashShield for that class instead of propagating.
                if (!CrashShield.isObjectCrashing(UserSettings::class.java)) {
                    try {
                        val appContext = FacebookSdk.getApplicationContext()
                        val applicationInfo = appContext.packageManager
                                .getApplicationInfo(appContext.packageName, 128)
                        val metaData = applicationInfo.metaData
                        if (metaData != null
                                && metaData.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)) {
                            val appLinkLogger = EventsLogger(appContext, null)
                            val bundle = Bundle()
                            // The warning is both logged and carried in the event bundle, but the
                            // event itself is sent only when automatic event logging is enabled.
                            if (!SchemeUtils.hasSchemeSet()) {
                                bundle.putString("SchemeWarning",
                                        "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest")
                                Log.w(UserSettings.TAG,
                                        "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest")
                            }
                            if (UserSettings.isAutoLogAppEventsEnabled()) {
                                appLinkLogger.logEvent(bundle, "fb_auto_applink")
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // the app's own package info is unavailable; nothing to log
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(UserSettings::class.java, th)
                    }
                }

                val applicationContext = FacebookSdk.getApplicationContext().applicationContext
                val flushLogger = EventsLogger(applicationContext, null)
                // The crash check and the handler are both keyed on the logger created just above.
                if (!CrashShield.isObjectCrashing(flushLogger)) {
                    try {
                        EventQueue.flush(FlushCause.EXPLICIT)
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(flushLogger, th)
                    }
                }

                return null
            }
            10 -> {
                // Kind 10 mirrors writeKeysMetadata for the user id: the mark is read and reset
                // under the reference's lock, and the file is written outside it only when the id
                // changed. A null id is still written, since the change flag, not the value,
                // decides. Unlike the keys path, a failed write leaves the file in place and only
                // logs a warning.
                val holder = target as UserMetadataHolder

                var userId: String? = null
                var changed = false
                synchronized(holder.userIdRef) {
                    if (holder.userIdRef.isMarked) {
                        userId = holder.userIdRef.reference
                        holder.userIdRef.set(userId, false)
                        changed = true
                    }
                }
                if (changed) {
                    val file = holder.fileStore.fileProvider.getSessionMetadataFile(holder.sessionId, "user-data")
                    var bufferedWriter: BufferedWriter? = null
                    try {
                        val json = UserIdJson(userId).toString()
                        bufferedWriter = BufferedWriter(
                            OutputStreamWriter(
                                FileOutputStream(file),
                                MetadataStore.CHARSET
                            )
                        )
                        bufferedWriter.write(json)
                        bufferedWriter.flush()
                    } catch (e: Exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        Utils.closeOrLog(bufferedWriter, "Failed to close user metadata file.")
                    }
                }
                return null
            }
            11 -> {
                writeKeysMetadata()
                return null
            }
            12 -> {
                val settingsHolder = target as SettingsHolder
                // Kind 12: returns the holder's current settings.
                return settingsHolder.settings
            }
            13 -> {
                val task = target as ResultHolder
                // Kind 13: completes the result holder with a null result.
                task.setResult(null)
                return null
            }
            14 -> {
                clearConfigs()
                return null
            }
            15 -> {
                val source = target as ConfigSource

                // Kind 15: returns the source's view of the firebase namespace.
                return source.forNamespace("firebase")
            }
            else -> {
                // Kind 7 and every unlisted kind, including negative values, read the cached
                // entry, so target must be a CachedFileHolder for them.
                return readCachedEntry()
            }
        }
    }
}
