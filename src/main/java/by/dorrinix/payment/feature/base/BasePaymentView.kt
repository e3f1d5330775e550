/*
 * Stateless top-level helpers. They cover argument checks that throw IllegalArgumentException,
 * height animations that collapse or expand a View, reads of battery and network state from system
 * services, and logging gated by Log.isLoggable. They also include Glide image-header probing,
 * which tries each parser in turn on a marked stream and rewinds it after each try. The two header
 * probes share MARK_LIMIT_BYTES and nothing else.
 */
package by.dorrinix.payment.feature.base

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.BatteryManager
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.ui.base.BaseEpoxyHolder
import by.dorrinix.ui.base.KotlinEpoxyHolder
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.ImageHeaderParserUtils.OrientationReader
import com.bumptech.glide.load.ImageHeaderParserUtils.TypeReader
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.request.target.Target
import com.evernote.android.job.patched.internal.JobRequest.NetworkType
import com.evernote.android.job.patched.internal.util.BatteryStatus
import java.io.InputStream
import java.util.Locale

fun checkArgument(expression: Boolean, errorMessage: String) {
    if (!expression) {
        throw IllegalArgumentException(errorMessage)
    }
}

/**
 * Both bounds are inclusive, so min and max themselves are returned unchanged. For example, 11
 * against [0, 10] throws with the "(too high)" message. Locale.US keeps the numbers in ASCII
 * digits whatever the device locale.
 */
fun checkInRange(value: Long, min: Long, max: Long, description: String): Long {
    if (value < min) {
        throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", description, min, max))
    } else if (value > max) {
        throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", description, min, max))
    }
    return value
}

fun checkNonNegative(value: Int, description: String): Int {
    if (value < 0) {
        throw IllegalArgumentException(description)
    }
    return value
}

fun View.collapseView() {
    // Uses the last measured height, so the view should already have been measured. The duration
    // is that height in dp as milliseconds: 300 px at density 2 gives 150 ms.
    val initialHeight = measuredHeight
    val a: Animation = object : Animation() {
        override fun willChangeBounds(): Boolean {
            return true
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // The height shrinks linearly, so 300 px at time 0.5 becomes 150. On the final frame
            // the view goes to makeGone instead of being set to height 0.
            if (interpolatedTime == 1f) {
                OnlinerAccount.Type.makeGone(this@collapseView)
            } else {
                layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }
    }

    // Collapse speed of 1dp/ms
    a.duration = (initialHeight / context.resources.displayMetrics.density).toLong()
    startAnimation(a)
}

fun View.expandView(onExpandComplete: () -> Unit) {
    // Measures at the parent's exact width with unbounded height to learn the full content height.
    // The parent must be a View, or the cast throws.
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val initialHeight = measuredHeight

    // Height is set to 0 before the view is made visible, so the first drawn frame starts
    // collapsed.
    layoutParams?.height = 0
    OnlinerAccount.Type.makeVisible(this)
    val a: Animation = object : Animation() {
        override fun willChangeBounds(): Boolean {
            return true
        }

        // Ensures onExpandComplete runs once, even if the final frame is applied more than once.
        private var invokeActionOnAnimationEnd = true

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val newHeight = if (interpolatedTime == 1f) {
                if (invokeActionOnAnimationEnd) {
                    invokeActionOnAnimationEnd = false
                    onExpandComplete.invoke()
                }
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else (initialHeight * interpolatedTime).toInt()
            // A computed height of 0 on early frames is replaced by 1. The final WRAP_CONTENT
            // value lets the view size itself after the animation.
            layoutParams?.height = if (newHeight != 0) newHeight else 1
            requestLayout()
        }
    }

    // Expansion speed of 1dp/ms
    a.duration = (initialHeight / context.resources.displayMetrics.density).toLong()
    startAnimation(a)
}


fun getBatteryStatus(context: Context): BatteryStatus {
    // Passing a null receiver returns the last sticky battery broadcast without registering
    // anything. If there is none, the function returns BatteryStatus.a at once.
    val stickyIntent: Intent = context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED")) ?: return BatteryStatus.a
    val level = stickyIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scale = stickyIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
    val plugged = stickyIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
    val charging = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == 4 /* BatteryManager.BATTERY_PLUGGED_WIRELESS */
    // The charge is a fraction: level 45 on scale 100 gives 0.45.
    return BatteryStatus(charging, level / scale.toFloat())
}

fun getNetworkType(context: Context): NetworkType {
    val networkType = NetworkType.ANY
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val networkInfo: NetworkInfo? = try {
        // Any throwable here, including the one from !! when the service is null, makes the
        // function return ANY.
        cm!!.activeNetworkInfo
    } catch (ignored: Throwable) {
        return networkType
    }
    // No network info, or a network that is not connecting, also yields ANY. An unmetered active
    // network gives UNMETERED. A metered one gives CONNECTED when roaming and NOT_ROAMING
    // otherwise.
    return if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
        if (!cm!!.isActiveNetworkMetered) NetworkType.UNMETERED else if (networkInfo.isRoaming) NetworkType.CONNECTED else NetworkType.NOT_ROAMING
    } else {
        networkType
    }
}

fun isMediaStoreUri(uri: Uri?): Boolean {
    return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
}

fun getOrientation(parsers: List<ImageHeaderParser>,
                   `is`: InputStream?,
                   byteArrayPool: ArrayPool): Int {
    if (`is` == null) {
        return ImageHeaderParser.UNKNOWN_ORIENTATION
    }
    var toRestore = `is`
    // A stream without mark support is wrapped in a pooled buffered stream, so every parser can
    // rewind to the start.
    if (!toRestore!!.markSupported()) {
        toRestore = RecyclableBufferedInputStream(toRestore, byteArrayPool)
    }
    // Parsers may read up to 5 MiB past the mark before reset stops being guaranteed to work.
    toRestore.mark(MARK_LIMIT_BYTES)
    return getOrientationFromReader(parsers, object : OrientationReader {
        override fun getOrientation(parser: ImageHeaderParser?): Int {
            try {
                return parser!!.getOrientation(toRestore!!, byteArrayPool)
            } finally {
                // Reset runs in finally, so the next parser and the caller see the stream at the
                // marked start even when a parser throws.
                toRestore!!.reset()
            }
        }
    })
}


fun getOrientationFromReader(parsers: List<ImageHeaderParser>,
                             reader: OrientationReader): Int {
    val parsersSize = parsers.size
    // Parsers are tried in list order and the first known orientation wins. An empty list, or all
    // parsers unknown, gives UNKNOWN_ORIENTATION.
    for (i in 0 until parsersSize) {
        val orientation = reader.getOrientation(parsers[i])
        if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
            return orientation
        }
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION
}

fun getImageType(parsers: List<ImageHeaderParser>,
                 `is`: InputStream?,
                 byteArrayPool: ArrayPool): ImageType {
    if (`is` == null) {
        return ImageType.UNKNOWN
    }
    var toRestore = `is`
    if (!toRestore!!.markSupported()) {
        toRestore = RecyclableBufferedInputStream(toRestore, byteArrayPool)
    }
    toRestore.mark(MARK_LIMIT_BYTES)
    // Same mark-and-reset pattern as getOrientation, applied to image type detection.
    return getImageTypeFromReader(parsers, object : TypeReader {
        override fun getType(parser: ImageHeaderParser?): ImageType {
            try {
                return parser!!.getType(toRestore!!)
            } finally {
                toRestore!!.reset()
            }
        }
    })
}

fun getImageTypeFromReader(parsers: List<ImageHeaderParser>,
                           reader: TypeReader): ImageType {
    val parsersSize = parsers.size
    // The first parser that reports a type other than UNKNOWN decides the result.
    for (i in 0 until parsersSize) {
        val type = reader.getType(parsers[i])
        if (type != ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageType.UNKNOWN
}
private const val MARK_LIMIT_BYTES = 5 * 1024 * 1024
fun isSmallDimensions(requestedWidth: Int, requestedHeight: Int): Boolean {
    // Both sizes must be explicit, so SIZE_ORIGINAL on either side means not small. For example,
    // 512x384 is small and 513x384 is not.
    val small = requestedWidth != Target.SIZE_ORIGINAL && requestedHeight != Target.SIZE_ORIGINAL && requestedWidth <= 512 && requestedHeight <= 384
    return small
}

fun logWarning(tag: String, message: String) {
    // The isLoggable check skips the call when the tag's level is set above WARN.
    if (Log.isLoggable(tag, Log.WARN)) Log.w(tag, message)
}

fun logVerbose(tag: String, message: String) {
    if (Log.isLoggable(tag, Log.VERBOSE)) Log.v(tag, message)
}
