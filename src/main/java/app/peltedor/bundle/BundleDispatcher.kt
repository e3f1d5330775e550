/*
 * Routes several unrelated callbacks through one object, with the constructor's kind choosing the
 * branch in each method. For activity results it posts EventBus events, but only on RESULT_OK. As
 * a bundle creator, e() rebuilds one of many objects from Bundle keys, handing nested bundles to
 * other creators. As a registry event, invoke calls one PlaybackEventListener method. Kind never
 * changes after construction, so an instance always takes the same branch; the object also pairs a
 * town string with a list and logs realtime channel messages.
 */
package app.peltedor.bundle

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromoteFragment
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity
import by.dorrinix.catalog.screen.pickup_points_list.MilaTraFragment
import by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapFragment
import com.android.volley.VolleyError
import com.appsamurai.peltedor.exoplayer2.common.b_2
import com.appsamurai.peltedor.exoplayer2.common.d_2
import com.appsamurai.peltedor.exoplayer2.common.e_2
import com.appsamurai.peltedor.exoplayer2.common.f
import com.appsamurai.peltedor.exoplayer2.common.g_2
import com.appsamurai.peltedor.exoplayer2.common.h_2
import com.appsamurai.peltedor.exoplayer2.common.k_2
import com.appsamurai.peltedor.exoplayer2.common.l_2
import com.appsamurai.peltedor.exoplayer2.common.m_2
import com.appsamurai.peltedor.exoplayer2.common.n_2
import com.appsamurai.peltedor.exoplayer2.common.o_2
import eventbus.EventBus
import io.reactivex.internal.operators.observable.a0
import screen.events.ItemEvent
import app.velrinex.TellenixRefreshEvent
import ads.AdSchedule
import combine.PairCombiner
import logging.AppLog
import mapping.Mapper
import mediautil.BundleHelper
import mediautil.Checks
import mediautil.ListenerRegistry
import mediautil.Platform
import messages.ChannelMessage
import network.ApiResponse
import realtime.MessageListener
import settings.MessagingSettings
import streams.EmitterSource
import tracks.TrackSet
import util.ValuePair
import video.ColorSettings

/**
 * Shared callback object; [kind] selects what each callback does.
 */
class BundleDispatcher(val kind: Int) : ListenerRegistry.Event, Mapper, PairCombiner,
    ActivityResultCallback<Any?>, EmitterSource, MessageListener, ApiResponse.Listener,
    ApiResponse.ErrorListener, b_2.a_2<b_2> {

    override fun onResponse(response: Any?) {
    }

    override fun apply(input: Any?): Any? {
        return null
    }

    /**
     * Every branch casts value to ActivityResult, so any other type throws ClassCastException;
     * non-OK result codes do nothing.
     */
    override fun onActivityResult(value: Any?) {
        when (kind) {
            2 -> {
                val result = value as ActivityResult
                val i = AdminTellenixPromoteFragment.DEFAULT_STATE
                if (result.resultCode == Activity.RESULT_OK) {
                    // Kind 2 posts a bare refresh event and reads nothing from the result intent.
                    EventBus.post(TellenixRefreshEvent())
                }
            }
            4 -> {
                val result = value as ActivityResult
                val i = MilaTraFragment.DEFAULT_FLAG
                if (result.resultCode == Activity.RESULT_OK) {
                    // Kind 4 and every other kind except 2 read a pickup point from the result
                    // intent; if the intent or point is null, no ItemEvent is posted.
                    PickupPointsActivity.getPickupPoint(result.data)?.let {
                        EventBus.post(ItemEvent(it))
                    }
                }
            }
            else -> {
                val result = value as ActivityResult
                val i = PickupPointsMapFragment.DEFAULT_FLAG
                if (result.resultCode == Activity.RESULT_OK) {
                    PickupPointsActivity.getPickupPoint(result.data)?.let {
                        EventBus.post(ItemEvent(it))
                    }
                }
            }
        }
    }

    /**
     * Calls a() on the emitter as soon as it is subscribed, and does nothing else.
     */
    override fun subscribe(emitter: a0.a_2) {
        emitter.a()
    }

    /**
     * Restores the media object selected by [kind] from [bundle].
     */
    override fun e(bundle: Bundle): b_2 {
        // Fetched once before the switch because kinds 12 and 27 both decode nested bundles with
        // this creator.
        val liveConfigurationCreator = f.e_2.A
        // Each branch reads only its own keys; a missing key falls back to a literal or a static
        // default, and Checks.checkArgument throws when a tag or range check fails.
        return when (kind) {
            10 -> {
                val defaults = d_2.a0
                val builder = d_2.a_2()
                val classLoader = BundleHelper::class.java.classLoader
                Platform.version
                // The loader is set before getParcelable is called on this bundle, so the
                // parcelable reads below unparcel with BundleHelper's class loader.
                bundle.classLoader = classLoader
                // Keys come from d_2.c(n) for n from 0 to 29; a missing string or number takes the
                // matching field of d_2.a0.
                builder.a = bundle.getString(d_2.c(0)) ?: defaults.a
                builder.b = bundle.getString(d_2.c(1)) ?: defaults.b
                builder.c = bundle.getString(d_2.c(2)) ?: defaults.c
                builder.d = bundle.getInt(d_2.c(3), defaults.d)
                builder.e = bundle.getInt(d_2.c(4), defaults.e)
                builder.f = bundle.getInt(d_2.c(5), defaults.z)
                builder.g = bundle.getInt(d_2.c(6), defaults.A)
                builder.h = bundle.getString(d_2.c(7)) ?: defaults.C
                builder.i = bundle.getParcelable(d_2.c(8)) ?: defaults.D
                builder.j = bundle.getString(d_2.c(9)) ?: defaults.E
                builder.k = bundle.getString(d_2.c(10)) ?: defaults.F
                builder.l = bundle.getInt(d_2.c(11), defaults.G)
                val initializationData = ArrayList<ByteArray>()
                var index = 0
                // Reads numbered byte arrays until the first missing one, with the index in base
                // 36: keys end "_0", "_1", up to "_9", then "_a" for index 10. If "_0" and "_1"
                // exist but "_2" does not, the list holds two arrays, and any "_3" is never read.
                while (true) {
                    val data = bundle.getByteArray(d_2.c(12) + "_" + Integer.toString(index, 36))
                    if (data != null) {
                        initializationData.add(data)
                    } else {
                        builder.m = initializationData
                        break
                    }
                    index++
                }
                builder.n = bundle.getParcelable(d_2.c(13))
                builder.o = bundle.getLong(d_2.c(14), defaults.J)
                builder.p = bundle.getInt(d_2.c(15), defaults.K)
                builder.q = bundle.getInt(d_2.c(16), defaults.L)
                builder.r = bundle.getFloat(d_2.c(17), defaults.M)
                builder.s = bundle.getInt(d_2.c(18), defaults.N)
                builder.t = bundle.getFloat(d_2.c(19), defaults.O)
                builder.u = bundle.getByteArray(d_2.c(20))
                builder.v = bundle.getInt(d_2.c(21), defaults.Q)
                // An absent nested bundle leaves builder.w as the builder set it; a present one is
                // decoded by ColorSettings.FACTORY.
                bundle.getBundle(d_2.c(22))?.let {
                    builder.w = ColorSettings.FACTORY.e(it) as ColorSettings
                }
                builder.x = bundle.getInt(d_2.c(23), defaults.S)
                builder.y = bundle.getInt(d_2.c(24), defaults.T)
                builder.z = bundle.getInt(d_2.c(25), defaults.U)
                builder.A = bundle.getInt(d_2.c(26), defaults.V)
                builder.B = bundle.getInt(d_2.c(27), defaults.W)
                builder.C = bundle.getInt(d_2.c(28), defaults.X)
                builder.D = bundle.getInt(d_2.c(29), defaults.Y)
                d_2(builder)
            }
            11 -> {
                // Requires tag 0 under key "0"; case 22 switches on the same key, and cases 17, 23
                // and 24 demand tags 1, 2 and 3.
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0)
                // The flag at "1" says whether a value was stored, so a bundle with "1" false
                // yields e_2() even when "2" is present.
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    e_2(bundle.getBoolean(Integer.toString(2, 36), false))
                } else {
                    e_2()
                }
            }
            12 -> {
                f.A
                // The media id defaults to an empty string, and each nested bundle under keys "1"
                // to "4" falls back to its own static default when absent.
                val mediaId = bundle.getString(Integer.toString(0, 36), "")
                val liveBundle = bundle.getBundle(Integer.toString(1, 36))
                val liveConfiguration = if (liveBundle == null) f.e_2.z else liveConfigurationCreator.e(liveBundle) as f.e_2
                val metadataBundle = bundle.getBundle(Integer.toString(2, 36))
                val mediaMetadata = if (metadataBundle == null) g_2.a0 else g_2.b0.e(metadataBundle) as g_2
                val clippingBundle = bundle.getBundle(Integer.toString(3, 36))
                val clipping = if (clippingBundle == null) f.c_2.A else f.b_2.z.e(clippingBundle) as f.c_2
                val requestBundle = bundle.getBundle(Integer.toString(4, 36))
                val requestMetadata = if (requestBundle == null) f.h_2.c else f.h_2.d.e(requestBundle) as f.h_2
                f(mediaId, clipping, null, liveConfiguration, mediaMetadata, requestMetadata)
            }
            13 -> {
                val builder = f.b_2.a_2()
                f.b_2.z
                val startMs = bundle.getLong(Integer.toString(0, 36), 0L)
                // A negative start throws, while an absent start reads as 0.
                Checks.checkArgument(startMs >= 0L)
                builder.a = startMs
                val endMs = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE)
                // An end of Long.MIN_VALUE passes as the absent value, 0 or more passes, and
                // something like -5 throws.
                Checks.checkArgument(endMs == Long.MIN_VALUE || endMs >= 0L)
                builder.b = endMs
                builder.c = bundle.getBoolean(Integer.toString(2, 36), false)
                builder.d = bundle.getBoolean(Integer.toString(3, 36), false)
                builder.e = bundle.getBoolean(Integer.toString(4, 36), false)
                f.c_2(builder)
            }
            14 -> {
                // Each of the five values takes the same literal default when its key is absent.
                f.e_2(
                    bundle.getLong(Integer.toString(0, 36), -9223372036854775807L),
                    bundle.getLong(Integer.toString(1, 36), -9223372036854775807L),
                    bundle.getLong(Integer.toString(2, 36), -9223372036854775807L),
                    bundle.getFloat(Integer.toString(3, 36), -3.4028235E38f),
                    bundle.getFloat(Integer.toString(4, 36), -3.4028235E38f)
                )
            }
            15 -> {
                val builder = f.h_2.a_2()
                f.h_2.c
                builder.a = bundle.getParcelable(Integer.toString(0, 36))
                builder.b = bundle.getString(Integer.toString(1, 36))
                bundle.getBundle(Integer.toString(2, 36))
                f.h_2(builder)
            }
            16 -> {
                val builder = g_2.a_2()
                // getCharSequence returns null for absent keys, so missing text fields stay null
                // on the builder.
                builder.a = bundle.getCharSequence(g_2.a(0))
                builder.b = bundle.getCharSequence(g_2.a(1))
                builder.c = bundle.getCharSequence(g_2.a(2))
                builder.d = bundle.getCharSequence(g_2.a(3))
                builder.e = bundle.getCharSequence(g_2.a(4))
                builder.f = bundle.getCharSequence(g_2.a(5))
                builder.g = bundle.getCharSequence(g_2.a(6))
                val artworkData = bundle.getByteArray(g_2.a(10))
                // The type is kept as null rather than 0 when absent, since getInt would otherwise
                // return 0.
                val artworkDataType = if (bundle.containsKey(g_2.a(29))) {
                    bundle.getInt(g_2.a(29))
                } else {
                    null
                }
                // Cloned so the built object holds its own copy and not the bundle's array.
                builder.j = artworkData?.clone()
                builder.k = artworkDataType
                builder.l = bundle.getParcelable(g_2.a(11))
                builder.w = bundle.getCharSequence(g_2.a(22))
                builder.x = bundle.getCharSequence(g_2.a(23))
                builder.y = bundle.getCharSequence(g_2.a(24))
                builder.B = bundle.getCharSequence(g_2.a(27))
                builder.C = bundle.getCharSequence(g_2.a(28))
                builder.D = bundle.getCharSequence(g_2.a(30))
                builder.E = bundle.getBundle(g_2.a(1000))
                // Both ratings under keys 8 and 9 go through k_2.a. A key holding something other
                // than a bundle makes getBundle return null, which leaves the rating unset.
                val hasUserRating = bundle.containsKey(g_2.a(8))
                val ratingCreator = k_2.a
                if (hasUserRating) {
                    bundle.getBundle(g_2.a(8))?.let {
                        builder.h = ratingCreator.e(it) as k_2
                    }
                }
                if (bundle.containsKey(g_2.a(9))) {
                    bundle.getBundle(g_2.a(9))?.let {
                        builder.i = ratingCreator.e(it) as k_2
                    }
                }
                // The containsKey guards keep absent numbers and the boolean unset on the builder
                // instead of storing 0 or false.
                if (bundle.containsKey(g_2.a(12))) {
                    builder.m = bundle.getInt(g_2.a(12))
                }
                if (bundle.containsKey(g_2.a(13))) {
                    builder.n = bundle.getInt(g_2.a(13))
                }
                if (bundle.containsKey(g_2.a(14))) {
                    builder.o = bundle.getInt(g_2.a(14))
                }
                if (bundle.containsKey(g_2.a(15))) {
                    builder.p = bundle.getBoolean(g_2.a(15))
                }
                if (bundle.containsKey(g_2.a(16))) {
                    builder.q = bundle.getInt(g_2.a(16))
                }
                if (bundle.containsKey(g_2.a(17))) {
                    builder.r = bundle.getInt(g_2.a(17))
                }
                if (bundle.containsKey(g_2.a(18))) {
                    builder.s = bundle.getInt(g_2.a(18))
                }
                if (bundle.containsKey(g_2.a(19))) {
                    builder.t = bundle.getInt(g_2.a(19))
                }
                if (bundle.containsKey(g_2.a(20))) {
                    builder.u = bundle.getInt(g_2.a(20))
                }
                if (bundle.containsKey(g_2.a(21))) {
                    builder.v = bundle.getInt(g_2.a(21))
                }
                if (bundle.containsKey(g_2.a(25))) {
                    builder.z = bundle.getInt(g_2.a(25))
                }
                if (bundle.containsKey(g_2.a(26))) {
                    builder.A = bundle.getInt(g_2.a(26))
                }
                g_2(builder)
            }
            17 -> {
                // Tag 1 is required; -1 means no percent was stored, so a missing key selects
                // h_2().
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1)
                val percent = bundle.getFloat(Integer.toString(1, 36), -1f)
                if (percent == -1f) h_2() else h_2(percent)
            }
            22 -> {
                // The tag under key "0" picks the creator that decodes this same bundle; for
                // example, 2 goes to l_2.d. A missing tag reads -1 and throws.
                when (val ratingType = bundle.getInt(Integer.toString(0, 36), -1)) {
                    0 -> e_2.d.e(bundle) as k_2
                    1 -> h_2.c.e(bundle) as k_2
                    2 -> l_2.d.e(bundle) as k_2
                    3 -> m_2.d.e(bundle) as k_2
                    else -> throw IllegalArgumentException("Unknown RatingType: $ratingType")
                }
            }
            23 -> {
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 2)
                // Max stars defaults to 5; a bundle with "1" = 4 and no "2" yields l_2(4), and
                // adding "2" = 3.5 yields l_2(4, 3.5).
                val maxStars = bundle.getInt(Integer.toString(1, 36), 5)
                val starRating = bundle.getFloat(Integer.toString(2, 36), -1f)
                if (starRating == -1f) {
                    l_2(maxStars)
                } else l_2(maxStars, starRating)
            }
            24 -> {
                // Tag 3 is required, and the flag at "1" plays the same role as in case 11.
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3)
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    m_2(bundle.getBoolean(Integer.toString(2, 36), false))
                } else {
                    m_2()
                }
            }
            26 -> {
                val index = bundle.getInt(Integer.toString(0, 36), 0)
                val durationUs = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L)
                val offsetUs = bundle.getLong(Integer.toString(2, 36), 0L)
                val placeholder = bundle.getBoolean(Integer.toString(3, 36))
                val adBundle = bundle.getBundle(Integer.toString(4, 36))
                // A missing ad bundle uses AdSchedule.NONE, so the period always gets a schedule.
                val adSchedule = if (adBundle != null) AdSchedule.FACTORY.e(adBundle) as AdSchedule else AdSchedule.NONE
                val period = n_2.b_2()
                // The period is made empty, then filled in one call with null for the first two
                // arguments.
                period.g(null, null, index, durationUs, offsetUs, adSchedule, placeholder)
                period
            }
            27 -> {
                val itemBundle = bundle.getBundle(n_2.c_2.b(1))
                // A missing item bundle leaves the media item null; unlike case 12, no default is
                // substituted.
                val mediaItem = if (itemBundle != null) f.A.e(itemBundle) as f else null
                val firstTimeMs = bundle.getLong(n_2.c_2.b(2), -9223372036854775807L)
                val secondTimeMs = bundle.getLong(n_2.c_2.b(3), -9223372036854775807L)
                val offsetMs = bundle.getLong(n_2.c_2.b(4), -9223372036854775807L)
                val firstFlag = bundle.getBoolean(n_2.c_2.b(5), false)
                val secondFlag = bundle.getBoolean(n_2.c_2.b(6), false)
                val liveBundle = bundle.getBundle(n_2.c_2.b(7))
                // A missing live configuration also stays null here, where case 12 uses f.e_2.z.
                val liveConfiguration = if (liveBundle != null) liveConfigurationCreator.e(liveBundle) as f.e_2 else null
                val placeholder = bundle.getBoolean(n_2.c_2.b(8), false)
                val positionUs = bundle.getLong(n_2.c_2.b(9), 0L)
                val durationUs = bundle.getLong(n_2.c_2.b(10), -9223372036854775807L)
                val firstIndex = bundle.getInt(n_2.c_2.b(11), 0)
                val lastIndex = bundle.getInt(n_2.c_2.b(12), 0)
                val periodOffsetUs = bundle.getLong(n_2.c_2.b(13), 0L)
                val window = n_2.c_2()
                window.c(
                    n_2.c_2.M, mediaItem, null, firstTimeMs, secondTimeMs, offsetMs, firstFlag,
                    secondFlag, liveConfiguration, positionUs, durationUs, firstIndex, lastIndex, periodOffsetUs
                )
                // The placeholder flag is not among c's arguments, so it is stored on F
                // afterwards.
                window.F = placeholder
                window
            }
            else -> {
                val trackSetCreator = TrackSet.FACTORY
                // The bundle under "0" is mandatory; the !! throws NullPointerException when it is
                // absent.
                val groupBundle = bundle.getBundle(Integer.toString(0, 36))!!
                val trackSet = trackSetCreator.e(groupBundle) as TrackSet
                // Missing arrays become zeroed arrays sized to the track count; for example, 3
                // tracks give [0, 0, 0] and [false, false, false].
                val trackSupport = bundle.getIntArray(Integer.toString(1, 36)) ?: IntArray(trackSet.count)
                val trackSelected = bundle.getBooleanArray(Integer.toString(3, 36)) ?: BooleanArray(trackSet.count)
                val adaptiveSupported = bundle.getBoolean(Integer.toString(4, 36), false)
                o_2.a_2(trackSet, adaptiveSupported, trackSupport, trackSelected)
            }
        }
    }

    /**
     * Logs every field first, so a message with null data is still printed before the throw below.
     */
    override fun onMessage(message: ChannelMessage) {
        MessagingSettings.mode
        val logger = AppLog.printer
        logger.log(
            "\ndata = ${message.data}" +
                "\nuuid = ${message.uuid}" +
                "\nchannel = ${message.channel}" +
                "\ninfo = ${message.info}" +
                "\n"
        )
        if (message.data == null) {
            throw NullPointerException()
        }
        // The text is optional and is printed on its own only when present.
        val text = message.text as String?
        if (text != null) {
            logger.print(text)
        }
    }

    override fun onError(error: VolleyError?) {
    }

    /**
     * The listener must be a PlaybackEventListener or the cast throws: kind 0 calls onOpened, kind
     * 1 calls onRefreshed, and any other kind calls onClosed.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> (listener as PlaybackEventListener).onOpened()
            1 -> (listener as PlaybackEventListener).onRefreshed()
            else -> (listener as PlaybackEventListener).onClosed()
        }
    }

    /**
     * All three arguments are ignored and kind is always 0, so invoke on such an instance calls
     * onOpened.
     */
    constructor(index: Int, eventInfo: PlaybackEventListener.EventInfo, flag: Boolean) : this(0)

    /**
     * Casts the first value to String and the second to List, and throws ClassCastException if
     * either is another type; the pair keeps the town as its first element.
     */
    override fun apply(first: Any?, second: Any?): Any {
        val town = first as String
        val points = second as List<*>
        return ValuePair(town, points)
    }

    /**
     * Only kind is kept; eventInfo, flag and index have no effect on behaviour.
     */
    constructor(eventInfo: PlaybackEventListener.EventInfo, flag: Boolean, index: Int, kind: Int) : this(kind)
}
