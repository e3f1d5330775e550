/*
 * DelegatingHolder keeps one target object and an integer kind, and implements many unrelated
 * interfaces, each by casting target to the type that method needs. So an instance only works for
 * the methods that match its target; calling any other method fails with a ClassCastException. The
 * secondary constructors pair a target type with a fixed kind, and constructor(kind) fills in a
 * default target from initialTarget. The SequencedLoader methods treat target as an array of
 * loaders and combine their answers. The event-state methods treat it as a HashMap keyed by
 * AccessTokenAppIdPair and synchronize on the holder. Only accept and toString branch on kind.
 */
package app.dispatch

import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.ViewGroup
import android.webkit.WebView
import androidx.work.impl.WorkDatabase
import app.connection.ActiveCheck
import app.connection.WorkerHandle
import attribution.AttributionIdentifiers
import binder.CallbackClient
import binder.CallbackServiceProxy
import binder.ResultCallback
import bridge.BoundaryReflection
import codec.CodecOptions
import codec.FileEncoder
import collection.CompactMap
import com.google.android.gms.internal.measurement.u3_2
import com.vk.api.sdk.w_2
import defaults.Defaults
import drawable.LazyDrawableResource
import events.AccessTokenAppIdPair
import events.EventBatch
import events.SessionEventsState
import graph.Traversal
import io.grpc.internal.m1_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import loader.SequencedLoader
import measurement.ErrorReporter
import measurement.EventLogger
import measurement.MeasurementService
import measurement.ServiceReference
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import remote.CallPayload
import remote.RemoteCall
import resource.Resource
import sdk.AppSdk
import service.OneWayServiceClient
import service.OneWayServiceProxy
import task.TaskResult
import tasks.TaskRunners
import transcode.ResourceTranscoder
import webview.ProviderFactory

open class DelegatingHolder constructor(
    var kind: Int,
    var target: Any?
) : ProviderFactory, SequencedLoader, FileEncoder, ResourceTranscoder, RemoteCall, ActiveCheck, ErrorReporter, m1_2, Traversal.Neighbors {

    /**
     * Returns the HashMap's live key view, not a copy, so later puts and removes in the map show
     * up in the returned set.
     */
    @Synchronized
    fun getStateKeys(): Set<*> {
        val map = target as HashMap<*, *>
        return map.keys
    }

    // Reads every key/value row of the provider into a map.
    fun queryKeyValues(): Any {
        val b = target as u3_2
        // A null cursor and an empty result both produce the same immutable empty map.
        val cursor = b.a.query(b.b, u3_2.i, null, null, null) ?: return Collections.emptyMap<Any, Any>()
        try {
            val count = cursor.count
            if (count == 0) {
                return Collections.emptyMap<Any, Any>()
            }
            // Up to 256 rows go into a CompactMap sized to the row count. Above that, a HashMap
            // with load factor 1.0 and initial capacity count never resizes while filling: for 300
            // rows the table is 512 buckets and the threshold is 512.
            val map: MutableMap<String?, String?> = if (count <= 256) {
                CompactMap<String?, String?>(count)
            } else {
                HashMap<String?, String?>(count, 1.0f)
            }
            while (cursor.moveToNext()) {
                // Column 0 is the key and column 1 the value; a duplicate key keeps the value from
                // the last row read.
                map[cursor.getString(0)] = cursor.getString(1)
            }
            return map
        } finally {
            // Runs on every path once a cursor exists, including the early return for zero rows.
            cursor.close()
        }
    }

    // Picks the log channel for the level and flags, then logs with up to three arguments.
    fun logAtLevel(level: Int, message: String?, args: List<*>, primary: Boolean, secondary: Boolean) {
        val log = (target as ServiceReference).service.log
        MeasurementService.checkInitialized(log)
        // The level is shifted down by one, so level 1 selects levelOneLog, 2 the level-two group,
        // 4 levelFourLog and 5 the level-five group. Level 3 and any other value fall to
        // defaultLevelLog.
        val channel = when (level - 1) {
            0 -> log.levelOneLog
            // primary takes precedence, and secondary only matters when primary is false: level 2
            // with both false gives levelTwoSecondaryLog, and with only secondary true gives
            // levelTwoLog.
            1 -> if (primary) {
                log.levelTwoPrimaryLog
            } else if (!secondary) {
                log.levelTwoSecondaryLog
            } else {
                log.levelTwoLog
            }
            3 -> log.levelFourLog
            4 -> if (primary) {
                log.levelFivePrimaryLog
            } else if (!secondary) {
                log.levelFiveSecondaryLog
            } else {
                log.levelFiveLog
            }
            else -> log.defaultLevelLog
        }
        // Only lists of one to three items are forwarded. An empty list, or one with four or more
        // items, logs the message alone. The three-argument call takes the message first.
        when (args.size) {
            1 -> channel.logWithArg(args[0], message)
            2 -> channel.logWithTwoArgs(args[0], args[1], message)
            3 -> channel.logWithThreeArgs(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }

    /**
     * Gives the smallest position among loaders that report one, skipping Long.MIN_VALUE, which
     * marks a loader with nothing pending. For [MIN, 500, 300] it returns 300. If every loader
     * reports MIN, or the array is empty, it returns MIN.
     */
    override fun getNextLoadPosition(): Long {
        val schedulers = target as Array<SequencedLoader>
        var min = Long.MAX_VALUE
        for (scheduler in schedulers) {
            val next = scheduler.getNextLoadPosition()
            if (next != Long.MIN_VALUE) {
                min = Math.min(min, next)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * Each pass recomputes the overall minimum and continues the loaders that are due, and passes
     * repeat while any loader reports progress. The loop stops once a pass makes no progress or no
     * loader has a pending position. The result is true if any pass made progress.
     */
    override fun continueLoading(uptimeMillis: Long): Boolean {
        var result = false
        while (true) {
            val nextExecuteTime = getNextLoadPosition()
            if (nextExecuteTime == Long.MIN_VALUE) {
                break
            }
            val schedulers = target as Array<SequencedLoader>
            var schedulerResult = false
            for (scheduler in schedulers) {
                val schedulerNextExecuteTime = scheduler.getNextLoadPosition()
                // A loader at the overall minimum is continued even when that minimum lies after
                // uptimeMillis. Otherwise it runs only if its position is known and not later than
                // uptimeMillis. Example with uptime 1000 and positions 1200, 800, MIN: only the
                // 800 loader runs.
                if (schedulerNextExecuteTime != nextExecuteTime) {
                    if (schedulerNextExecuteTime == Long.MIN_VALUE) {
                        continue
                    }
                    if (schedulerNextExecuteTime > uptimeMillis) {
                        continue
                    }
                }
                // A non-short-circuit or, so every eligible loader is still called after an
                // earlier one returned true.
                schedulerResult = schedulerResult or scheduler.continueLoading(uptimeMillis)
            }
            result = result or schedulerResult
            if (!schedulerResult) {
                break
            }
        }
        return result
    }

    override fun isLoading(): Boolean {
        val schedulers = target as Array<SequencedLoader>
        // An empty loader array reports false.
        return schedulers.any { it.isLoading() }
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface? {
        val handler = (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        return if (handler == null) {
            null
        } else {
            // Wraps the factory's invocation handler in a dynamic proxy defined in
            // BoundaryReflection's class loader, so every call on the returned interface is routed
            // to that handler.
            WebViewProviderBoundaryInterface::class.java.cast(
                Proxy.newProxyInstance(
                    BoundaryReflection::class.java.classLoader,
                    arrayOf<Class<*>>(WebViewProviderBoundaryInterface::class.java),
                    handler
                )
            )
        }
    }

    override fun isActive(): Boolean {
        val b = target as WorkerHandle
        val d1 = b.worker
        // Reports false when no worker is attached, not only when the worker has stopped.
        return d1 != null && d1.isRunning()
    }

    /**
     * Uses the same MIN_VALUE-skipping minimum as getNextLoadPosition, applied to buffered
     * positions.
     */
    override fun getBufferedPosition(): Long {
        val schedulers = target as Array<SequencedLoader>
        var min = Long.MAX_VALUE
        for (scheduler in schedulers) {
            val next = scheduler.getBufferedPosition()
            if (next != Long.MIN_VALUE) {
                min = Math.min(min, next)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    override fun reevaluateBuffer(uptimeMillis: Long) {
        val schedulers = target as Array<SequencedLoader>
        for (scheduler in schedulers) {
            scheduler.reevaluateBuffer(uptimeMillis)
        }
    }

    override fun report(event: String?, params: Bundle?) {
        val b = target as EventLogger
        // A non-empty event name throws; only a null or empty name gets through. The params are
        // then logged under the fixed origin "auto" and name "_err", with the current wall-clock
        // time.
        if (!TextUtils.isEmpty(event)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        b.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    override fun getNeighbors(any: Any?): Iterable<*> {
        val b = target as kotlin.reflect.jvm.internal.impl.builtins.jvm.k_2
        val classDescriptor = any as kotlin.reflect.jvm.internal.impl.descriptors.e_2
        // Elements whose chained lookup is null or not an e_2 are dropped, and null results from
        // the target's f are dropped too by mapNotNull.
        return classDescriptor.m().a().mapNotNull {
            (it.T0().b()?.a() as? kotlin.reflect.jvm.internal.impl.descriptors.e_2)?.let { input -> b.f(input) }
        }
    }

    override fun j() {
        val atomicLong = target as AtomicLong
        // Incrementing the AtomicLong atomically means concurrent calls never lose a count.
        atomicLong.getAndAdd(1)
    }

    override fun encode(data: Any?, file: File, options: CodecOptions): Boolean {
        val inputStream = data as InputStream
        val byteArrayPool = target as BufferPool
        // Borrows a 65536-byte buffer from the pool, so copying needs no fresh allocation per
        // call.
        val buffer = byteArrayPool.get(ByteArray::class.java, 65536) as ByteArray
        var success = false
        try {
            FileOutputStream(file).use {
                while (true) {
                    val read = inputStream.read(buffer)
                    // -1 marks end of stream; short reads write only the bytes actually read.
                    if (read == -1) {
                        break
                    }
                    it.write(buffer, 0, read)
                }
            }
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // The buffer goes back to the pool on success and on failure alike.
            byteArrayPool.put(buffer)
        }
        return success
    }

    override fun getSupportedFeatures(): Array<String>? {
        val b = target as WebViewProviderFactoryBoundaryInterface
        return b.supportedFeatures
    }

    override fun transcode(resource: Resource?, options: CodecOptions): Resource? {
        val b = target as Resources
        // A null resource passes through as null; otherwise it is wrapped lazily with the target
        // Resources.
        return if (resource != null) {
            LazyDrawableResource(b, resource)
        } else {
            null
        }
    }

    override fun accept(googleApiClient: com.google.android.gms.common.api.a_2.e_2, tResult: Any?) {
        when (kind) {
            14 -> {
                val payload = target as CallPayload?
                val client = googleApiClient as OneWayServiceClient
                val result = tResult as TaskResult
                val iInterface = client.getServiceInterface() as OneWayServiceProxy
                val _parcel = Parcel.obtain()
                _parcel.writeInterfaceToken(iInterface.descriptor)
                // A presence flag precedes the payload: 1 followed by the parcelled payload, or a
                // lone 0 when it is null.
                if (payload != null) {
                    _parcel.writeInt(1)
                    payload.writeToParcel(_parcel, 0)
                } else {
                    _parcel.writeInt(0)
                }
                try {
                    // Flag 1 is IBinder.FLAG_ONEWAY, so there is no reply parcel. The result is
                    // set to null as soon as the send returns, not when the remote side finishes.
                    // If transact throws, the result is never set.
                    iInterface.remote.transact(1, _parcel, null, 1)
                } finally {
                    _parcel.recycle()
                }
                result.setResult(null)
            }
            else -> {
                val client = googleApiClient as CallbackClient
                val result = tResult as TaskResult
                val iInterface = client.getServiceInterface() as CallbackServiceProxy
                val callback = ResultCallback(result)
                val _parcel = Parcel.obtain()
                _parcel.writeInterfaceToken(iInterface.descriptor)
                // The ResultCallback binder wrapping result is what lets the remote side complete
                // the task later.
                _parcel.writeStrongBinder(callback)

                val _parcel_ = Parcel.obtain()
                try {
                    iInterface.remote.transact(1, _parcel, _parcel_, 0)
                    // This transaction is synchronous (flags 0). readException rethrows any
                    // exception the remote side wrote into the reply.
                    _parcel_.readException()
                } finally {
                    _parcel.recycle()
                    _parcel_.recycle()
                }
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 20 holds a Field and shows that Field's description; every other kind uses the
            // default Object string.
            20 -> (target as Field).toString()
            else -> super.toString()
        }
    }

    @Synchronized
    fun addAppEvents(effectiveAppEvents: EventBatch) {
        val entries = effectiveAppEvents.entries()
        for (entry in entries) {
            // Keys for which no state can be created are skipped together with all their events.
            // The nested call re-enters this holder's monitor, which is allowed because JVM
            // monitors are reentrant.
            val events = getOrCreateEvents(entry.key) ?: continue
            for (event in entry.value) {
                events.addEvent(event)
            }
        }
    }

    @Synchronized
    fun getCachedEvents(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsState? {
        val sessionEventsState = target as HashMap<AccessTokenAppIdPair, SessionEventsState>
        // Unlike getOrCreateEvents, a missing pair yields null and nothing is created.
        return sessionEventsState[accessTokenAppIdPair]
    }

    @Synchronized
    fun getTotalEventCount(): Int {
        var count = 0
        // The sum starts at 0, so an empty map reports zero events.
        val values = (target as HashMap<AccessTokenAppIdPair, SessionEventsState>).values
        for (value in values) {
            count += value.eventCount()
        }
        return count
    }

    @Synchronized
    fun getOrCreateEvents(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsState? {
        val stateMap = target as HashMap<AccessTokenAppIdPair, SessionEventsState>
        var events = stateMap[accessTokenAppIdPair]
        // A state is only created when attribution identifiers can be read from the application
        // context. If they cannot, the method returns null and leaves the map unchanged.
        if (events == null) {
            val applicationContext = AppSdk.getApplicationContext()
            val attributionIdentifiers = AttributionIdentifiers.Companion.fromContext(applicationContext)
            if (attributionIdentifiers != null) {
                events = SessionEventsState(attributionIdentifiers, price.util.PriceUtils.getOrCreateAnonymousDeviceId(applicationContext))
            }
        }
        if (events == null) {
            return null
        }
        // Also re-puts a state that already existed, which leaves the map as it was.
        stateMap[accessTokenAppIdPair] = events
        return events
    }

    constructor(target: WorkDatabase) : this(5, target)

    constructor(target: w_2) : this(22, target)

    /**
     * Builds a k_2 from the shared task runners and the given unit, then delegates to the k_2
     * constructor, so the kind becomes 27.
     */
    constructor(unit: TimeUnit) : this(okhttp3.internal.connection.k_2(TaskRunners.shared, unit))

    /**
     * Stores the group's overlay rather than the group itself.
     */
    constructor(group: ViewGroup) : this(1, group.overlay)

    constructor(target: okhttp3.internal.connection.k_2) : this(27, target)

    constructor(kind: Int) : this(kind, initialTarget(kind))

    constructor(target: Resources) : this(9, target)

    /**
     * A null Field fails here with a NullPointerException instead of at first use.
     */
    constructor(target: Field) : this(20, Objects.requireNonNull(target))

    constructor(target: kotlinx.serialization.json.internal.k_2) : this(25, target)

    companion object {
        // Default target for each kind when none is passed in.
        private fun initialTarget(kind: Int): Any? {
            // Kind 12 starts with a null target. Any kind not listed gets an empty ArrayDeque.
            return when (kind) {
                7 -> SparseArray<Any>()
                19 -> Defaults.value
                // true makes the lock fair, so waiting threads acquire it in arrival order.
                21 -> ReentrantLock(true)
                // Matches what constructor(TimeUnit.MINUTES) would build.
                27 -> okhttp3.internal.connection.k_2(TaskRunners.shared, TimeUnit.MINUTES)
                23 -> AtomicLong()
                24 -> AtomicInteger()
                10 -> HashMap<Any, Any>()
                11 -> ConcurrentHashMap<Any, Any>()
                12 -> null
                else -> ArrayDeque<Any>()
            }
        }
    }
}
