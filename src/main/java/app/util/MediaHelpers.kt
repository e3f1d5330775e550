/*
 * Gathers stateless helpers: integer codes turned into constant names and back, hash-combining
 * steps, string concatenation, parcel header writes and stream scheduling wrappers, all as JVM
 * static functions in the companion. The class instance plays three roles at once: a DRM provider
 * that never lets a creation failure escape, a codec selector that hands lookups straight to
 * MediaCodecUtil, and a destroy listener. No fields exist anywhere, so every helper stands alone
 * and no call order is required.
 */
package app.util

import android.media.UnsupportedSchemeException
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import by.dorrinix.core.network.NetworkResult
import com.appsamurai.peltedor.exoplayer2.core.drm.DummyExoMediaDrm
import com.appsamurai.peltedor.exoplayer2.core.drm.ExoMediaDrm
import com.appsamurai.peltedor.exoplayer2.core.drm.FrameworkMediaDrm
import com.appsamurai.peltedor.exoplayer2.core.drm.UnsupportedDrmException
import com.appsamurai.peltedor.exoplayer2.core.mediacodec.MediaCodecInfo
import com.appsamurai.peltedor.exoplayer2.core.mediacodec.MediaCodecSelector
import com.appsamurai.peltedor.exoplayer2.core.mediacodec.MediaCodecUtil
import com.google.firebase.perf.util.l_2
import fn.ViewUtils
import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.m_2
import moxy.OnDestroyListener
import app.rx.SchedulerProvider
import ts.h_2
import java.util.UUID

class MediaHelpers : ExoMediaDrm.Provider, OnDestroyListener, MediaCodecSelector {
    companion object {
        @JvmStatic
        fun directionName(direction: Int): String =
            when (direction) {
                // Unknown codes make the when yield null, and Kotlin's null toString gives the
                // text "null", so directionName(3) returns "null" rather than throwing.
                1 -> "INBOUND"
                2 -> "OUTBOUND"
                else -> null
            }.toString()

        @JvmStatic
        fun modeName(mode: Int): String =
            when (mode) {
                1 -> "NORMAL"
                2 -> "ALWAYS"
                3 -> "NEVER"
                4 -> "NOT_NEGATIVE"
                else -> if (mode == 5) "EXCEEDS_PAD" else null
            }.toString()

        @JvmStatic
        fun deliveryPaymentTypeName(type: Int): String =
            when (type) {
                // Same table as paymentTypeName, but codes outside 1..7 return "null" here instead
                // of throwing.
                1 -> "DELIVERY_ADDRESS"
                2 -> "DELIVERY_PICKUP_POINT"
                3 -> "PAYMENT_ONLINE"
                4 -> "PAYMENT_RALDAVIA"
                5 -> "PAYMENT_CREDIT"
                6 -> "PAYMENT_CASH_OR_TERMINAL"
                7 -> "PAYMENT_CASHLESS"
                else -> null
            }.toString()

        @JvmStatic
        fun compactionFromName(name: String?): Int {
            if (name == null) {
                // A null name is rejected before matching, with a different exception type than an
                // unknown name.
                throw NullPointerException("Name is null")
            }
            // Matching is exact and case-sensitive: "TEXT" gives 2, while "text" reaches the else
            // branch and throws IllegalArgumentException.
            return when (name) {
                "AUTO" -> 1
                "TEXT" -> 2
                "BYTE" -> 3
                "NUMERIC" -> 4
                else -> throw IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.$name")
            }
        }

        @JvmStatic
        fun scaleToInt(value: Float, min: Float, max: Float): Int =
            ViewUtils.roundToInt(value / min * max)

        @JvmStatic
        fun hashFloat(value: Float, hash: Int, multiplier: Int): Int =
            (hash + value.toBits()) * multiplier

        @JvmStatic
        fun readParcelableInto(
            creator: Parcelable.Creator<*>,
            parcel: Parcel,
            text: ArrayList<Any?>,
            startPos: Int,
            step: Int
        ): Int {
            // Reads one object from the parcel's current position, appends it to the list and
            // returns the advanced counter, e.g. startPos 2 with step 1 gives 3.
            val item = creator.createFromParcel(parcel)
            text.add(item)
            return startPos + step
        }

        @JvmStatic
        fun hashString(value: String, hash: Int, multiplier: Int): Int =
            (hash + value.hashCode()) * multiplier

        @JvmStatic
        fun hashList(value: List<*>, hash: Int, multiplier: Int): Int =
            (hash + value.hashCode()) * multiplier

        @JvmStatic
        fun concatWithInt(prefix: String, value: Int): String =
            StringBuilder(prefix).append(value).toString()

        @JvmStatic
        fun concatIntBetween(prefix: String, value: Int, postfix: String): String =
            StringBuilder(prefix).append(value).append(postfix).toString()

        @JvmStatic
        fun concatStrings(left: String, right: String): String =
            left + right

        @JvmStatic
        fun concatWithObject(prefix: String, value: uz.g_2): String =
            StringBuilder(prefix).append(value).toString()

        @JvmStatic
        fun appendBooleanAndChar(builder: StringBuilder, value: Boolean?, char: Char): String {
            // Mutates the passed builder, so the returned text includes anything already in it; a
            // null value is appended as "null".
            builder.append(value)
            builder.append(char)
            return builder.toString()
        }

        @JvmStatic
        fun appendStringAndChar(builder: StringBuilder, value: String, char: Char): String {
            builder.append(value)
            builder.append(char)
            return builder.toString()
        }

        @JvmStatic
        fun appendListAndChar(builder: StringBuilder, value: List<*>, char: Char): String {
            builder.append(value)
            builder.append(char)
            return builder.toString()
        }

        @JvmStatic
        fun writeIntAndListSize(parcel: Parcel, value: Int, objects: List<*>): Iterator<Any?> {
            // Writes a header of value then element count; the caller writes each element from the
            // returned iterator, and a reader must consume them in the same order.
            parcel.writeInt(value)
            parcel.writeInt(objects.size)
            return objects.iterator()
        }

        @JvmStatic
        fun writeListSize(objects: List<*>, parcel: Parcel): Iterator<Any?> {
            // Only the count is written; element writing is left to the caller via the iterator.
            parcel.writeInt(objects.size)
            return objects.iterator()
        }

        @JvmStatic
        fun startWithOnClass(clazz: Class<*>, source: yu.o_2<Any?>, message: String): yu.o_2<Any?> =
            source.startWith(NetworkResult.Loading(clazz))

        @JvmStatic
        fun <T> subscribeOnIo(scheduler: SchedulerProvider, source: yu.o_2<T>): yu.o_2<T> =
            source.subscribeOn(scheduler.ioScheduler)

        @JvmStatic
        fun <T> observeOnMain(source: yu.o_2<T>, message: String): yu.o_2<T> =
            source.observeOn(zu.a_2.a())

        @JvmStatic
        fun createClassReference(clazz: Class<*>, name: String, desc: String): zv.g_2 =
            Reflection.b(m_2(clazz, name, desc))

        @JvmStatic
        fun failWithClass(value1: Int, value2: Int, clazz: Class<*>): Nothing =
            throw NullPointerException()

        @JvmStatic
        fun attachTraceMetric(trace: l_2, metric: rs.d_2, onComplete: rs.d_2) {
            metric.j(trace.a())
            h_2.c(onComplete)
        }

        @JvmStatic
        fun registerDefinition(definition: fz.a_2, root: hz.a_2): Unit =
            root.b(org.koin.core.instance.d_2(definition))

        /**
         * The Nothing return type lets callers use this in expression position, and the body
         * always throws NullPointerException.
         */
        @JvmStatic
        fun failWith(message: Any?): Nothing =
            throw NullPointerException()

        @JvmStatic
        fun failWithArgs(message: Any?, p1: Int, p2: Int, p3: Int): Nothing =
            throw NullPointerException()

        @JvmStatic
        fun paymentTypeName(type: Int): String =
            when (type) {
                // Any code outside 1..7 throws NullPointerException, unlike
                // deliveryPaymentTypeName.
                1 -> "DELIVERY_ADDRESS"
                2 -> "DELIVERY_PICKUP_POINT"
                3 -> "PAYMENT_ONLINE"
                4 -> "PAYMENT_RALDAVIA"
                5 -> "PAYMENT_CREDIT"
                6 -> "PAYMENT_CASH_OR_TERMINAL"
                7 -> "PAYMENT_CASHLESS"
                else -> throw NullPointerException()
            }
    }

    /**
     * Forwards the MIME name and both flags unchanged to MediaCodecUtil.
     */
    override fun getDecoderInfos(name: String, secure: Boolean, tunneling: Boolean): List<MediaCodecInfo>? =
        MediaCodecUtil.getDecoderInfos(name, secure, tunneling)

    // Falls back to a dummy DRM when the framework one cannot be created.
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm =
        try {
            // UnsupportedSchemeException is caught before the general Exception so that it maps to
            // REASON_UNSUPPORTED_SCHEME instead of the instantiation reason.
            try {
                FrameworkMediaDrm(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME, e)
            } catch (e: Exception) {
                throw UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR, e)
            }
        } catch (e: UnsupportedDrmException) {
            // Callers never see either exception; every creation failure ends as this log line
            // plus a DummyExoMediaDrm.
            Log.e(
                "FrameworkMediaDrm",
                "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid."
            )
            DummyExoMediaDrm()
        }

    override fun onDestroy() {
        moxy.a_2.a()
    }
}
