/*
 * Gathers static helpers in a companion object: turning price strings and Price objects into
 * comma-decimal BYN text, finding Room cursor columns, sRGB/XYZ/Lab colour maths, Aztec bit
 * stuffing, Reed–Solomon error-correction words and bull's-eye drawing on ZXing types, clipboard
 * copies with toasts, WorkManager request wrapping, Glide request managers and RSA encryption,
 * alongside attribute-ID arrays and analytics event-name tables. The price formatters feed one
 * another: formatPriceWithCurrency passes formatPriceAmount's text to formatPriceByn, which hands
 * it to normalizePrice, which validates it with parseLocalizedFloat before regrouping it. The only
 * shared mutable state is three nullable string fields in the companion, which any caller can
 * write. The file-level suppressions let it call internal kotlinx coroutine code, and the class
 * itself serves Gson as a factory for concurrent sorted maps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package price.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.workers.ConstraintTrackingWorker
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.format.NumberFormatter
import by.dorrinix.catalog.core.glide.CatalogRequestManager
import com.google.gson.internal.ObjectConstructor
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap
import javax.crypto.Cipher
import kotlin.coroutines.Continuation
import kotlin.math.pow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Instances carry no fields, so INSTANCE, DEFAULT_INSTANCE, SHARED_INSTANCE and STATIC_INSTANCE
 * behave identically; the work of the class is in construct and the companion.
 */
@Suppress("UNCHECKED_CAST")
class PriceUtils : ObjectConstructor<Any> {

    companion object {

        @JvmField
        var cachedValue: String? = null

        @JvmField
        var storedValue: String? = null

        @JvmField
        var savedValue: String? = null

        @JvmField
        val INSTANCE = PriceUtils()

        /**
         * When this array is passed to obtainStyledAttributes, index i of the returned TypedArray
         * refers to entry i here, so reordering entries shifts every index callers read.
         */
        @JvmField
        val CURRENCY_VIEW_ATTRS = intArrayOf(
            by.dorrinix.catalog.R.attr.currency,
            by.dorrinix.catalog.R.attr.currency_color
        )

        /**
         * Holds the same four attributes in the same order as SECONDARY_ and
         * TERTIARY_DRAWABLE_COMPAT_ATTRS; each is a separate array object, so changing one leaves
         * the other two unchanged.
         */
        @JvmField
        val DRAWABLE_COMPAT_ATTRS = intArrayOf(
            by.dorrinix.catalog.R.attr.drawableBottomCompatIcon,
            by.dorrinix.catalog.R.attr.drawableLeftCompatIcon,
            by.dorrinix.catalog.R.attr.drawableRightCompatIcon,
            by.dorrinix.catalog.R.attr.drawableTopCompatIcon
        )

        @JvmField
        val FAB_ATTRS = intArrayOf(
            by.dorrinix.catalog.R.attr.fabColor,
            by.dorrinix.catalog.R.attr.icon,
            by.dorrinix.catalog.R.attr.size,
            by.dorrinix.catalog.R.attr.text
        )

        @JvmField
        val TEXT_LIMIT_ATTRS = intArrayOf(
            by.dorrinix.catalog.R.attr.enableTouch,
            by.dorrinix.catalog.R.attr.maxSymbols,
            by.dorrinix.catalog.R.attr.maxWords,
            by.dorrinix.catalog.R.attr.minSymbols,
            by.dorrinix.catalog.R.attr.minWords
        )

        @JvmField
        val HINT_FIELD_ATTRS = intArrayOf(
            by.dorrinix.catalog.R.attr.focusedColor,
            by.dorrinix.catalog.R.attr.hint,
            by.dorrinix.catalog.R.attr.normalColor,
            by.dorrinix.catalog.R.attr.textSize
        )

        @JvmField
        val SECONDARY_DRAWABLE_COMPAT_ATTRS = intArrayOf(
            by.dorrinix.catalog.R.attr.drawableBottomCompatIcon,
            by.dorrinix.catalog.R.attr.drawableLeftCompatIcon,
            by.dorrinix.catalog.R.attr.drawableRightCompatIcon,
            by.dorrinix.catalog.R.attr.drawableTopCompatIcon
        )

        @JvmField
        val TERTIARY_DRAWABLE_COMPAT_ATTRS = intArrayOf(
            by.dorrinix.catalog.R.attr.drawableBottomCompatIcon,
            by.dorrinix.catalog.R.attr.drawableLeftCompatIcon,
            by.dorrinix.catalog.R.attr.drawableRightCompatIcon,
            by.dorrinix.catalog.R.attr.drawableTopCompatIcon
        )

        /**
         * Row-major 3×3 matrix: row i dotted with an (X, Y, Z) vector gives output component i.
         */
        @JvmField
        val XYZ_TO_CAM16_RGB = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        @JvmField
        val CAM16_RGB_TO_XYZ = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        /**
         * labToArgb scales its normalised x, y and z by these three values, which puts Y on the
         * 0–100 scale that ColorUtils.XYZToColor takes.
         */
        @JvmField
        val WHITE_POINT_D65 = floatArrayOf(95.047f, 100.0f, 108.883f)

        /**
         * The middle row sums to 1.0, so feeding it three gammaExpand(255) values of 100 gives Y =
         * 100 for white.
         */
        @JvmField
        val SRGB_TO_XYZ = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        @JvmField
        val DEFAULT_INSTANCE = PriceUtils()

        /**
         * Each Symbol created here is a new object, so identity comparison matches only this field
         * and never another symbol that has the same name.
         */
        @JvmField
        val UNDEFINED: Any = kotlinx.coroutines.internal.Symbol("UNDEFINED")

        @JvmField
        val REUSABLE_CLAIMED: Any = kotlinx.coroutines.internal.Symbol("REUSABLE_CLAIMED")

        /**
         * Every entry is a word size that reedSolomonEncode accepts (4, 6, 8, 10 or 12), and the
         * values never decrease along the 33 entries.
         */
        @JvmField
        val WORD_SIZES = intArrayOf(
            4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            12, 12, 12, 12, 12, 12, 12, 12, 12, 12
        )

        /**
         * The three platform attributes come first and the app-defined ones follow; the position
         * rule of the other attribute arrays applies here as well.
         */
        @JvmField
        val RECYCLER_VIEW_ATTRS = intArrayOf(
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            by.dorrinix.catalog.R.attr.fastScrollEnabled,
            by.dorrinix.catalog.R.attr.fastScrollHorizontalThumbDrawable,
            by.dorrinix.catalog.R.attr.fastScrollHorizontalTrackDrawable,
            by.dorrinix.catalog.R.attr.fastScrollVerticalThumbDrawable,
            by.dorrinix.catalog.R.attr.fastScrollVerticalTrackDrawable,
            by.dorrinix.catalog.R.attr.layoutManager,
            by.dorrinix.catalog.R.attr.reverseLayout,
            by.dorrinix.catalog.R.attr.spanCount,
            by.dorrinix.catalog.R.attr.stackFromEnd
        )

        @JvmField
        val FLOW_LAYOUT_ATTRS = intArrayOf(
            android.R.attr.gravity,
            by.dorrinix.catalog.R.attr.flChildSpacing,
            by.dorrinix.catalog.R.attr.flChildSpacingForLastRow,
            by.dorrinix.catalog.R.attr.flFlow,
            by.dorrinix.catalog.R.attr.flMaxRows,
            by.dorrinix.catalog.R.attr.flMinChildSpacing,
            by.dorrinix.catalog.R.attr.flRowSpacing,
            by.dorrinix.catalog.R.attr.flRowVerticalGravity,
            by.dorrinix.catalog.R.attr.flRtl,
            by.dorrinix.catalog.R.attr.itemSpacing,
            by.dorrinix.catalog.R.attr.lineSpacing
        )

        @JvmField
        val SHARED_INSTANCE = PriceUtils()

        @JvmField
        val STATIC_INSTANCE = PriceUtils()

        /**
         * Has the same length, 33, as RESERVED_EVENT_ABBREVIATIONS, and the four app_store_* names
         * sit at indices 10–13 in both, so the two arrays line up by position.
         */
        @JvmField
        val RESERVED_EVENT_NAMES = arrayOf(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward",
            "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update",
            "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view",
            "ga_extra_parameter", "firebase_campaign"
        )

        @JvmField
        val AD_IMPRESSION_EVENT_NAMES = arrayOf("ad_impression")

        /**
         * The app_store_* entries keep their full names, and "_cmp" appears at index 16 and again
         * at index 32, so the mapping from short form back to name is not one-to-one.
         */
        @JvmField
        val RESERVED_EVENT_ABBREVIATIONS = arrayOf(
            "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui",
            "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert",
            "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no",
            "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"
        )

        @JvmField
        val ECOMMERCE_EVENT_NAMES = arrayOf(
            "purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart",
            "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart",
            "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund",
            "set_checkout_option", "checkout_progress", "select_content", "view_search_results"
        )

        /**
         * Tries, in order, the exact name, the name wrapped in backticks, and then (only up to API
         * 25, N_MR1) a scan for a column such as "t.price" or "`t.price`" when "price" is asked
         * for; the first match wins, and if none matches it throws.
         */
        @JvmStatic
        fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
            var index = cursor.getColumnIndex(name)
            if (index < 0) {
                val escapedName = "`$name`"
                index = cursor.getColumnIndex(escapedName)
                if (index < 0) {
                    index = -1
                    // The non-empty check stops an empty name from turning the suffix into "." and
                    // matching any column that ends with a dot.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
                        val columns = cursor.columnNames
                        val suffix = ".$name"
                        val suffixEscaped = ".$name`"
                        var currentIndex = 0
                        for (column in columns) {
                            // Takes the value before the increment, so it equals the position of
                            // the current column in columnNames.
                            val currentIndexIterator = currentIndex++
                            if (column.length >= name.length + 2 &&
                                (
                                    column.endsWith(suffix) ||
                                        (
                                            column[0] == '`' &&
                                                column.endsWith(suffixEscaped)
                                            )
                                    )
                            ) {
                                index = currentIndexIterator
                                break
                            }
                        }
                    }
                }
            }
            if (index >= 0) {
                return index
            }
            // If reading the names itself fails, the message uses "unknown" so the missing-column
            // error is still the one thrown.
            val availableColumns = try {
                cursor.columnNames.joinToString(", ")
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }

        /**
         * Maps a 0–10 rating to a colour resource, with 0 and 1 sharing coral; a negative rating
         * or one above 10 throws IllegalStateException.
         */
        @JvmStatic
        fun getRatingColor(context: Context, rating: Int): Int {
            return when (rating) {
                0, 1 -> androidx.core.content.ContextCompat.getColor(context, by.dorrinix.catalog.R.color.coral)
                2 -> androidx.core.content.ContextCompat.getColor(context, by.dorrinix.catalog.R.color.pinkish_orange)
                3 -> androidx.core.content.ContextCompat.getColor(context, by.dorrinix.catalog.R.color.pastel_orange)
                4 -> androidx.core.content.ContextCompat.getColor(context, by.dorrinix.catalog.R.color.butterscotch)
                5 -> androidx.core.content.ContextCompat.getColor(context, by.dorrinix.catalog.R.color.light_gold_two)
                6 -> androidx.core.content.ContextCompat.getColor(context, by.dorrinix.catalog.R.color.dull_yellow)
                7 -> androidx.core.content.ContextCompat.getColor(context, by.dorrinix.catalog.R.color.dull_yellow_two)
                8 -> androidx.core.content.ContextCompat.getColor(context, by.dorrinix.catalog.R.color.sickly_yellow)
                9 -> androidx.core.content.ContextCompat.getColor(context, by.dorrinix.catalog.R.color.sick_green)
                10 -> androidx.core.content.ContextCompat.getColor(context, by.dorrinix.catalog.R.color.apple_green)
                else -> throw IllegalStateException("Condition must be from 0 to 10")
            }
        }

        @JvmStatic
        fun formatMultipliedPrice(amount: Int?, price: String?): String {
            // This call only validates: a null price parses to 0f without throwing and is caught
            // just below, while "" or "abc" throws here and yields "0,00".
            try {
                parseLocalizedFloat(price)
            } catch (e: NumberFormatException) {
                return "0,00"
            }
            if (price == null || price.isEmpty()) {
                return "0,00"
            }
            // Example: amount 3 and price "1 234,5" give 1234.5 × 3 = 3703.5, printed as
            // "3703,50"; a null amount counts as 0. "%.2f" uses the default locale, and replacing
            // '.' makes the decimal mark a comma in either case.
            val total = parseLocalizedFloat(price) * (amount ?: 0)
            return "%.2f".format(total).replace('.', ',')
        }

        /**
         * Null gives 0f. Otherwise commas become dots, and whitespace, U+00A0 and U+202F (the
         * group separators normalizePrice can emit) are removed, so "12 345,50" parses as 12345.5;
         * empty or non-numeric text, or more than one separator as in "1,000,5", throws
         * NumberFormatException.
         */
        @JvmStatic
        fun parseLocalizedFloat(value: String?): Float {
            return value?.replace(',', '.')?.replace("[\\s\\u00A0\\u202F]".toRegex(), "")?.toFloat() ?: 0f
        }

        /**
         * Converts a Lab colour with a = b = 0, a grey of lightness l, to ARGB; values below 1
         * snap to opaque black and values above 99 to opaque white.
         */
        @JvmStatic
        fun labToArgb(l: Float): Int {
            if (l < 1.0f) {
                return 0xff000000.toInt()
            }
            if (l > 99.0f) {
                return 0xffffffff.toInt()
            }
            // Example l = 50: y = 66/116 ≈ 0.569 and y³ ≈ 0.184, which is above the 0.008856452
            // threshold, so X ≈ 17.5, Y ≈ 18.4 and Z ≈ 20.1 after white-point scaling.
            val y = (l + 16.0f) / 116.0f
            val y3 = if (l > 8.0f) y * y * y else l / 903.2963f
            // Because a and b are zero, x and z reuse y's cube, and the two linear branches below
            // match, so x always equals z.
            val x3 = y * y * y
            val useX3 = x3 > 0.008856452f
            val x = if (useX3) x3 else (y * 116.0f - 16.0f) / 903.2963f
            val z = if (!useX3) (y * 116.0f - 16.0f) / 903.2963f else x3
            val wp = WHITE_POINT_D65
            val xWp = x * wp[0]
            val yWp = y3 * wp[1]
            val zWp = z * wp[2]
            return androidx.core.graphics.ColorUtils.XYZToColor(xWp.toDouble(), yWp.toDouble(), zWp.toDouble())
        }

        @JvmStatic
        fun isNullOrEmpty(collection: Collection<*>?): Boolean {
            return collection == null || collection.isEmpty()
        }

        /**
         * Converts an sRGB channel in 0–255 to linear light in 0–100; channels 0–10 fall on the
         * linear segment. Example: 128 → 0.502 → ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.216, returned
         * as about 21.6.
         */
        @JvmStatic
        fun gammaExpand(value: Int): Float {
            val scaled = value / 255.0f
            val corrected = if (scaled <= 0.04045f) {
                scaled / 12.92f
            } else {
                ((scaled + 0.055f) / 1.055f).pow(2.4f)
            }
            return corrected * 100.0f
        }

        /**
         * Returns price minus oldPrice with a comma decimal mark, and never below zero: "12,50"
         * and "10" give "2,50", while "8" and "10" give "0,00". Unlike parseLocalizedFloat it
         * strips no spaces, so "1 000" fails to parse and yields "0,00".
         */
        @JvmStatic
        fun formatDifference(price: String?, oldPrice: String?): String {
            try {
                price?.replace(',', '.')?.toFloat()
                oldPrice?.replace(',', '.')?.toFloat()
            } catch (e: NumberFormatException) {
                return "0,00"
            }

            val p = price
            val op = oldPrice
            if (p == null || p.isEmpty() || op == null || op.isEmpty()) {
                return "0,00"
            }

            val pVal = p.replace(',', '.').toFloat()
            val opVal = op.replace(',', '.').toFloat()
            val diff = pVal - opVal
            return "%.2f".format(if (diff < 0.0f) 0f else diff).replace('.', ',')
        }

        @JvmStatic
        fun queryCursor(db: androidx.room.RoomDatabase, query: androidx.sqlite.db.SupportSQLiteQuery): Cursor {
            // Passing a null CancellationSignal means this query cannot be cancelled midway.
            return db.query(query, null)
        }

        // Doubles the view cache size of the RecyclerView that backs the pager.
        @JvmStatic
        fun doubleRecyclerCacheSize(pager: ViewPager2) {
            // Looks the fields up by the exact names "D" and "s0"; if either is absent
            // NoSuchFieldException is thrown, and a value of another type makes the casts throw.
            // Each call doubles the current value again, so starting from 2, two calls leave 8.
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("D")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField[pager] as RecyclerView
            val cacheSizeField = RecyclerView::class.java.getDeclaredField("s0")
            cacheSizeField.isAccessible = true
            val currentSize = cacheSizeField[recyclerView] as Int
            cacheSizeField[recyclerView] = currentSize * 2
        }

        /**
         * A plain pass-through that lets callers reach the internal kotlinx function, which the
         * file-level suppression and opt-in make callable here.
         */
        @JvmStatic
        fun resumeCancellableWith(
            continuation: Continuation<Any?>,
            result: Result<Any?>,
            onCancellation: ((Throwable) -> Unit)?
        ) {
            // Resumes through the continuation's dispatcher when it is a dispatched one, otherwise
            // directly; onCancellation runs if the job is cancelled before the value is delivered.
            continuation.resumeCancellableWith(result, onCancellation)
        }

        @JvmStatic
        fun <T> replaceAll(source: Iterable<T>, target: MutableList<T>) {
            // Clearing comes first, so source must not be target or a view backed by it; otherwise
            // the list would be emptied before addAll reads it.
            target.clear()
            target.addAll(source)
        }

        // Appends each word; all-zero or all-one words get a stuffed bit and the next word starts one bit earlier.
        @JvmStatic
        fun encodeBits(size: Int, bits: com.google.zxing.common.BitArray): com.google.zxing.common.BitArray {
            val result = com.google.zxing.common.BitArray()
            val n = bits.size
            // The mask covers every bit but the lowest; for size 6 it is 0b111110 = 62.
            val mask = (1 shl size) - 2
            var i = 0
            while (i < n) {
                var word = 0
                for (j in 0 until size) {
                    // Positions past the end of the input read as 1, which pads the final word
                    // with ones.
                    if (i + j >= n || bits.get(i + j)) {
                        word = word or (1 shl (size - 1 - j))
                    }
                }
                // Example size 4 with input bits 0,0,0,1: the word is 0001 and its masked part is
                // 0, so 0001 is written with the low bit forced, and i-- makes the next word start
                // again at the fourth bit, the '1'.
                if ((word and mask) == mask) {
                    result.appendBits(word and mask, size)
                    i--
                } else if ((word and mask) == 0) {
                    word = word or 1
                    result.appendBits(word, size)
                    i--
                } else {
                    result.appendBits(word, size)
                }
                i += size
            }
            return result
        }

        @JvmStatic
        fun withConstraintTrackingWorker(request: androidx.work.impl.model.WorkSpec): androidx.work.impl.model.WorkSpec {
            var r = request
            val constraints = r.constraints
            val workerClassName = ConstraintTrackingWorker::class.java.name
            val className = r.workerClassName
            // The class name check stops a request from being wrapped twice; requests with neither
            // a battery-not-low nor a storage-not-low constraint are returned unchanged.
            if (className != workerClassName && (constraints.requiresBatteryNotLow() || constraints.requiresStorageNotLow())) {
                // putAll runs first, so the class-name entry added next replaces any input value
                // under that key.
                val dataBuilder = androidx.work.Data.Builder()
                dataBuilder.putAll(r.input)
                // Stores the original worker class in the input data so the wrapping worker can
                // find which class to run.
                dataBuilder.putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className)
                val newData = dataBuilder.build()
                val newWorkerClassName = ConstraintTrackingWorker::class.java.name
                // All fields are copied unchanged apart from the worker class name and the input
                // data; the arguments are positional, so they must follow the order of the
                // WorkSpec constructor.
                r = androidx.work.impl.model.WorkSpec(
                    r.id,
                    r.state,
                    newWorkerClassName,
                    r.inputMergerClassName,
                    newData,
                    r.output,
                    r.initialDelay,
                    r.intervalDuration,
                    r.flexDuration,
                    r.constraints,
                    r.runAttemptCount,
                    r.backoffPolicy,
                    r.backoffDelayDuration,
                    r.lastEnqueueTime,
                    r.minimumRetentionDuration,
                    r.scheduleRequestedAt,
                    r.expedited,
                    r.outOfQuotaPolicy,
                    r.periodCount,
                    r.generation
                )
            }
            return r
        }

        @JvmStatic
        fun getGlideImageLoader(context: Context): CatalogRequestManager {
            // The cast succeeds only when Glide.with returns a CatalogRequestManager; any other
            // RequestManager makes it throw ClassCastException.
            return com.bumptech.glide.Glide.with(context) as CatalogRequestManager
        }

        @JvmStatic
        fun getRequestManagerForView(view: ImageView): CatalogRequestManager {
            // Glide picks the request manager of the fragment or activity that holds the view, or
            // the application one off the main thread or without an activity.
            return com.bumptech.glide.Glide.with(view) as CatalogRequestManager
        }

        @JvmStatic
        fun getOrCreateAnonymousDeviceId(context: Context): String {
            // The Facebook SDK's own anonymous id: "XZ" followed by a random UUID, kept in its
            // "com.facebook.sdk.appEventPreferences" preferences.
            return com.facebook.appevents.AppEventsLogger.getAnonymousAppDeviceGUID(context)
        }

        @JvmStatic
        fun middleGrayY(): Float {
            // The Y of lightness 50: ((50 + 16) / 116)³ × 100 ≈ 0.184 × 100 ≈ 18.4, the same Y
            // that labToArgb(50f) produces.
            return Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f
        }

        @JvmStatic
        fun copyPhone(context: Context, phone: String) {
            val label = context.getString(by.dorrinix.catalog.R.string.cliboard_label_phone)
            copyToClipboard(context, label, phone)
            // Toast.makeText needs a thread with a Looper, so call this from the main thread.
            Toast.makeText(
                context,
                context.getString(by.dorrinix.catalog.R.string.text_shop_phone_number_copied_in_clipboard),
                Toast.LENGTH_SHORT
            ).show()
        }

        @JvmStatic
        fun copyToClipboard(context: Context, label: String?, text: String) {
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE; the new clip replaces
            // whatever the primary clip was before.
            val clipboard = context.getSystemService("clipboard") as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        }

        @JvmStatic
        fun copyTextWithToast(
            activity: Context,
            label: String?,
            text: String,
            message: String?
        ) {
            copyToClipboard(activity, label, text)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun <T> flowWhenStarted(f: Flow<T>, lifecycle: Lifecycle): Flow<T> {
            // Collects the upstream flow only while the lifecycle is at least STARTED; it cancels
            // collection when the lifecycle drops below STARTED and starts it afresh when the
            // lifecycle returns.
            return f.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        }

        @JvmStatic
        fun formatPriceByn(context: Context, price: String?): String {
            // Null and empty both produce the currency mask filled with "0,00", not an exception.
            if (price == null || price.isEmpty()) {
                return context.getString(by.dorrinix.catalog.R.string.mask_price_byn, "0,00")
            }
            // Example: "12.5" → normalizePrice gives "12,50", which is inserted into
            // mask_price_byn; unparsable input comes back as "0,00".
            var price = normalizePrice(price)
            price = price.replace('.', ',')
            return context.getString(by.dorrinix.catalog.R.string.mask_price_byn, price)
        }

        @JvmStatic
        fun formatPriceRange(context: Context, priceFrom: Price, priceTill: Price): String {
            // Only units and subunits are compared, not currency; equal amounts give a single
            // price with currency, and otherwise the lower bound is shown bare and the upper bound
            // with currency. A currency other than BYN throws in formatPriceAmount.
            if (priceFrom.amount.units == priceTill.amount.units && priceFrom.amount.subunits == priceTill.amount.subunits) {
                return formatPriceWithCurrency(context, priceFrom)
            }
            return context.getString(
                by.dorrinix.catalog.R.string.text_add_second_offer_cost_delivery_period,
                formatPriceAmount(priceFrom),
                formatPriceWithCurrency(context, priceTill)
            )
        }

        @JvmStatic
        fun formatOpenPriceRange(context: Context, price: String?): String {
            if (price == null || price.isEmpty()) {
                return context.getString(
                    by.dorrinix.catalog.R.string.label_money_range_open,
                    context.getString(by.dorrinix.catalog.R.string.mask_price_byn, "0,00")
                )
            }
            // Masks the price first and then wraps it in label_money_range_open, so the trimming
            // below works on the finished label.
            var price = formatPriceByn(context, price)
            price = context.getString(by.dorrinix.catalog.R.string.label_money_range_open, price)
            // Strips leading and trailing characters up to ' '.
            var end = price.length - 1
            var st = 0
            var startFound = false
            // Scans from the left until the first character above ' ', then switches to scanning
            // from the right. An all-blank string ends with st = end + 1 and gives "", and U+00A0
            // is above ' ', so it is kept.
            while (st <= end) {
                val index = if (!startFound) st else end
                val isBlank = price[index] <= ' '
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true
                    } else {
                        st++
                    }
                } else {
                    if (!isBlank) {
                        break
                    }
                    end--
                }
            }

            return price.subSequence(st, end + 1).toString()
        }

        @JvmStatic
        fun formatContainerPrice(context: Context, container: PriceContainer?): String {
            // A null container gives a null amount, which formatPriceByn turns into the masked
            // "0,00".
            return formatPriceFrom(context, container?.amount)
        }

        @JvmStatic
        fun formatPriceFrom(context: Context, amount: String?): String {
            // The masked BYN text is inserted into label_money_range_without_from.
            val price = formatPriceByn(context, amount)
            return context.getString(by.dorrinix.catalog.R.string.label_money_range_without_from, price)
        }

        @JvmStatic
        fun normalizePrice(price: String): String {
            try {
                // Validates only; parse errors return "0,00" before any splitting happens.
                parseLocalizedFloat(price)
            } catch (e: NumberFormatException) {
                return "0,00"
            }
            @Suppress("NAME_SHADOWING")
            val price = price.replace("[\\s\\u00A0\\u202F]".toRegex(), "")
            var hasCents = false

            var rub: String
            var cents: String
            var pointIndex = 0
            // Finds the first ',' or '.'; everything before it is the whole part and everything
            // after it is the fraction.
            while (true) {
                if (pointIndex >= price.length) {
                    break
                }
                if (price[pointIndex] == ',' || price[pointIndex] == '.') {
                    hasCents = true
                    break
                }
                pointIndex++
            }
            if (hasCents) {
                rub = price.substring(0, pointIndex)
                val from = pointIndex + 1
                val to = price.length
                cents = price.substring(from, to)
                // Pads the fraction to two digits but never cuts it: "5.1" gives "5,10" while
                // "5.125" gives "5,125".
                while (cents.length < 2) {
                    cents = "${cents}0"
                }
            } else {
                rub = price
                cents = "00"
            }
            // Whole parts of four digits stay as they are ("1234" → "1234,00"); longer ones are
            // grouped with the Russian locale's space-like separator, so "12345.5" gives "12
            // 345,50". parseLocalizedFloat strips that separator, so the output parses back.
            if (rub.length > 4) {
                val numberFormat = NumberFormat.getInstance(Locale("ru"))
                numberFormat.currency = Currency.getInstance("RUB")
                rub = numberFormat.format(rub.toLong())
            }
            return "$rub,$cents"
        }

        @JvmStatic
        fun formatPrice(context: Context, price: Price): String {
            // An alias with a non-null parameter that simply delegates to formatPriceWithCurrency.
            return formatPriceWithCurrency(context, price)
        }

        @JvmStatic
        fun formatPriceString(context: Context, price: String?): String {
            // Same result as formatPriceByn, null handling included.
            return formatPriceByn(context, price)
        }

        @JvmStatic
        fun formatPriceAmount(price: Price?): String {
            // Null gives a bare "0,00" and any currency other than BYN throws RuntimeException.
            if (price == null) {
                return "0,00"
            }
            if ("BYN" != price.currency) {
                throw RuntimeException(String.format("Currency %s is not supported.", price.currency))
            }
            val units = price.amount.units.toDouble()
            val formatter = NumberFormat.getNumberInstance(app.ui.LocaleHolder.BELARUS)
            // Grouping is switched on only from 10000 units up, so 9999 prints as "9999" while
            // 12345 is grouped.
            formatter.isGroupingUsed = units >= 10000.0
            val rubles = formatter.format(units)
            // Locale.US keeps the digits ASCII; subunits 5 become "05", while values above 99
            // print three digits.
            val kopeks = String.format(Locale.US, "%02d", price.amount.subunits)
            return String.format("%s,%s", rubles, kopeks)
        }

        @JvmStatic
        fun formatDeliveryPrice(context: Context, price: String?): String {
            // Only null, "0,00" and "0.00" count as free; "0", "0,0" and "" go through
            // formatPriceByn and show a priced "0,00".
            return if (price == null || "0,00" == price.replace('.', ',')) {
                context.getString(by.dorrinix.catalog.R.string.delivery_free)
            } else {
                formatPriceByn(context, price)
            }
        }

        /**
         * Example: units 12345 and subunits 5 in BYN → "12 345,05" → normalizePrice strips the
         * group separator, splits at the comma and regroups → mask. This round trip relies on the
         * BELARUS group separator being one of the characters normalizePrice strips; otherwise the
         * parse fails and "0,00" is shown.
         */
        @JvmStatic
        fun formatPriceWithCurrency(context: Context, price: Price?): String {
            if (price == null) {
                // Returns a bare "0,00" without the currency mask, unlike formatPriceByn's masked
                // zero.
                return "0,00"
            }
            val amount = formatPriceAmount(price)
            return if ("BYN" == price.currency) {
                formatPriceByn(context, amount)
            } else {
                throw RuntimeException(String.format("Currency %s is not supported.", price.currency))
            }
        }

        @JvmStatic
        fun formatOptionalPrice(price: String?): String {
            return when {
                price == null || price.isEmpty() -> {
                    "0,00"
                }
                else -> {
                    // Gives a normalised amount without the currency mask; normalizePrice already
                    // accepts both '.' and ',', so either decimal mark works.
                    normalizePrice(price.replace('.', ','))
                }
            }
        }

        @JvmStatic
        fun reedSolomonEncode(data: com.google.zxing.common.BitArray, totalBits: Int, modulusExponent: Int): com.google.zxing.common.BitArray {
            // Integer division drops trailing data bits that do not fill a whole word.
            val numDataWords = data.size / modulusExponent
            val field = when (modulusExponent) {
                4 -> com.google.zxing.common.reedsolomon.GenericGF.AZTEC_PARAM
                6 -> com.google.zxing.common.reedsolomon.GenericGF.AZTEC_DATA_6
                8 -> com.google.zxing.common.reedsolomon.GenericGF.AZTEC_DATA_8
                10 -> com.google.zxing.common.reedsolomon.GenericGF.AZTEC_DATA_10
                12 -> com.google.zxing.common.reedsolomon.GenericGF.AZTEC_DATA_12
                else -> throw IllegalArgumentException("Unsupported word size $modulusExponent")
            }
            // ZXing's encoder rejects a request for zero error-correction words, so totalBits must
            // leave room for at least one word beyond the data.
            val encoder = com.google.zxing.common.reedsolomon.ReedSolomonEncoder(field)
            val totalWords = totalBits / modulusExponent
            val ecWords = IntArray(totalWords)
            val numberOfDataWords = data.size / modulusExponent

            // build up input
            for (i in 0 until numberOfDataWords) {
                var value = 0
                for (k in 0 until modulusExponent) {
                    value = value or (if (data.get(i * modulusExponent + k)) {
                        // Infix shl binds looser than minus, so the shift is modulusExponent - k -
                        // 1 and bit k of the word lands in the k-th most significant position.
                        1 shl modulusExponent - k - 1
                    } else {
                        0
                    })
                }
                ecWords[i] = value
            }
            // compute the words
            encoder.encode(ecWords, totalWords - numDataWords)
            // copy data and ec codes to bytes
            val ecPaddingBits = totalBits % modulusExponent
            val original = com.google.zxing.common.BitArray()
            original.appendBits(0, ecPaddingBits)

            for (i in ecWords.indices) {
                original.appendBits(ecWords[i], modulusExponent)
            }

            return original
        }

        /**
         * Null and empty entries are skipped, but any other unparsable entry throws
         * NumberFormatException out of this method. The Float total keeps about seven significant
         * digits, so very large sums can shift the printed cents.
         */
        @JvmStatic
        fun sumPrices(prices: List<String?>): String {
            var total = 0.0f
            for (price in prices) {
                if (price != null && price.isNotEmpty()) {
                    total += parseLocalizedFloat(price)
                }
            }
            return "%.2f".format(total).replace('.', ',')
        }

        // Draws the concentric square rings of the bull's eye and its orientation marks.
        @JvmStatic
        fun drawAlignmentPattern(matrix: com.google.zxing.common.BitMatrix, center: Int, size: Int) {
            // Draws rings of radius 0, 2, 4, … below size; radius 0 sets just the centre, and each
            // ring is the outline of a square with sides 2·dy + 1 modules long.
            var dy = 0
            while (dy < size) {
                val start = center - dy
                val end = center + dy
                for (k in start..end) {
                    matrix.set(k, start)
                    matrix.set(k, end)
                    matrix.set(start, k)
                    matrix.set(end, k)
                }
                dy += 2
            }
            // Six modules outside the rings: three at the top-left corner, two at the top-right
            // and one at the bottom-right. The uneven counts let a reader tell the corners apart.
            // Coordinates are (x, y), and the matrix must reach centre ± size.
            matrix.set(center - size, center - size)
            matrix.set(center - size + 1, center - size)
            matrix.set(center - size, center - size + 1)
            matrix.set(center + size, center - size)
            matrix.set(center + size, center - size + 1)
            matrix.set(center + size, center + size - 1)
        }

        @JvmStatic
        fun rsaEncrypt(text: String, publicKey: String): String {
            // The key must be Base64 text of an X.509 SubjectPublicKeyInfo structure; otherwise
            // decoding or generatePublic throws.
            val byteKey = Base64.decode(publicKey, Base64.DEFAULT)
            val X509publicKey = X509EncodedKeySpec(byteKey)
            val keyFactory = KeyFactory.getInstance("RSA")
            val key = keyFactory.generatePublic(X509publicKey)
            // PKCS#1 v1.5 padding limits the UTF-8 input to the key size in bytes minus 11 (245
            // bytes for a 2048-bit key); longer text makes doFinal throw. The padding is random,
            // so the same text encrypts differently on each call.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val UTF8 = Charset.forName("UTF-8")
            val message = text.toByteArray(UTF8)
            val byte = cipher.doFinal(message)
            // NO_WRAP keeps the Base64 output on one line with no line breaks.
            return Base64.encodeToString(byte, Base64.NO_WRAP)
        }
    }

    /**
     * Returns a new empty map on each call; keys are kept in natural order, so they must be
     * mutually Comparable, and null keys or values throw NullPointerException.
     */
    override fun construct(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }
}
