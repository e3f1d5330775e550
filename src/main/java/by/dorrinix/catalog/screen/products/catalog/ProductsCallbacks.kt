/*
 * Implements many unrelated callback interfaces in one class: the constructor's type code picks
 * the branch a method runs, and target is cast to the class that branch expects. The branches
 * cover activity results for several screens, a gzip HTTP upload, cursor grouping, jobs run
 * through execute, a scroll-driven fab, display refresh timing, sample-time conversion and player
 * listener dispatch. If a type code comes with a target of the wrong class, the first cast throws
 * ClassCastException. Methods that ignore type assume their single target class.
 */
package by.dorrinix.catalog.screen.products.catalog

import android.app.Activity
import android.database.Cursor
import android.util.Log
import android.view.Display

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView

import by.dorrinix.catalog.core.backend.entity.second.SchemaItem
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexView
import by.dorrinix.core.common.widget.OnlinerExtendedFabButton

import callback.ValueConsumer

import cct.TransportBackend

import cctmodel.LogResponse

import com.appsamurai.peltedor.exoplayer2.core.mediacodec.MediaCodecUtil
import com.facebook.login.o_2
import com.google.firebase.encoders.EncodingException

import decoding.DecoderEvents

import extensions.ViewExtensions

import functions.Mapper

import intents.IntentExtras

import logging.LogUtils

import media.MediaEvents


import persistence.ClientMetricsStore
import persistence.EventCleaner
import persistence.EventStore

import player.CueList
import player.MediaMetadataInfo
import player.PlayerTracks
import player.VideoSizeInfo

import results.ResultListener

import scheduling.SchedulerInitializer
import scheduling.UploadRunner

import seeker.BinarySeeker
import seeker.StreamInfo

import sync.Guard

import util.Callback
import util.Listeners
import util.MathUtils

import video.FrameReleaseHelper

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback implementation: [type] selects the body that runs and [target] is the value it works on.
 */
class ProductsCallbacks(@JvmField val type: Int, @JvmField val target: Any) : ActivityResultCallback<Any?>, Mapper,
    NestedScrollView.c_2, Listeners.Event, Callback, MediaCodecUtil.e_2, MediaEvents.Handler,
    FrameReleaseHelper.DisplayHelper.Listener, BinarySeeker.TimestampConverter, DecoderEvents.Listener, o_2.c_2,
    Guard.Section, EventStore.Query, ValueConsumer {

	/**
	 * Multiplies timeUs by sampleRate, divides by one million and clamps the result to the range 0
	 * to totalSamples minus 1. For example, 2,000,000 µs at 44,100 gives 88,200, which becomes
	 * 49,999 when totalSamples is 50,000.
	 */
	override fun toTargetTime(timeUs: Long): Long {
		val streamInfo = target as StreamInfo
		return MathUtils.constrain(timeUs * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L)
	}

	/**
	 * Ignores type and forwards the exception held as target to the received object's e method.
	 */
	override fun accept(obj: Any?) {
		val exception = target as Exception
		(obj as com.appsamurai.peltedor.exoplayer2.core.drm.b_2.a_2).e(exception)
	}

	/**
	 * Type 21 posts a request and maps its outcome to a TransportBackend.Response. Every other
	 * type groups cursor rows into the map held as target and returns null.
	 */
	override fun apply(obj: Any?): Any? {
		when (type) {
			21 -> {
				val backend = target as TransportBackend
				val request = obj as TransportBackend.Request
				val url = request.url
				val tag = LogUtils.tag("CctTransportBackend")
				if (Log.isLoggable(tag, Log.INFO)) {
					Log.i(tag, String.format("Making request to: %s", url))
				}
				val connection = request.url.openConnection() as HttpURLConnection
				connection.connectTimeout = 30000
				connection.readTimeout = backend.readTimeout
				connection.doOutput = true
				// Redirects are not followed here, so a 301, 302 or 307 reaches the status check
				// below.
				connection.instanceFollowRedirects = false
				connection.requestMethod = "POST"
				connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"))
				connection.setRequestProperty("Content-Encoding", "gzip")
				connection.setRequestProperty("Content-Type", "application/json")
				connection.setRequestProperty("Accept-Encoding", "gzip")
				val apiKey = request.apiKey
				if (apiKey != null) {
					connection.setRequestProperty("X-Goog-Api-Key", apiKey)
				}
				// Only opening the stream and writing the gzipped body are guarded.
				// ConnectException and UnknownHostException become status 500; an
				// EncodingException or any other IOException becomes 400. Both connection catches
				// must stay before IOException, their supertype, or they would report 400.
				// Exceptions raised while reading the status or the body below propagate to the
				// caller.
				try {
					connection.outputStream.use { outputStream ->
						GZIPOutputStream(outputStream).use { stream ->
							backend.encoder.encode(BufferedWriter(OutputStreamWriter(stream)), request.body)
						}
					}
				} catch (e: ConnectException) {
					LogUtils.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
					return TransportBackend.Response(500, null, 0L)
				} catch (e: UnknownHostException) {
					LogUtils.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
					return TransportBackend.Response(500, null, 0L)
				} catch (e: EncodingException) {
					LogUtils.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
					return TransportBackend.Response(400, null, 0L)
				} catch (e: IOException) {
					LogUtils.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
					return TransportBackend.Response(400, null, 0L)
				}
				val responseCode = connection.responseCode
				val statusTag = LogUtils.tag("CctTransportBackend")
				if (Log.isLoggable(statusTag, Log.INFO)) {
					Log.i(statusTag, String.format("Status Code: %d", responseCode))
				}
				LogUtils.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
				LogUtils.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
				// A redirect returns its code with the Location header as a URL. Any other non-200
				// code returns only the code. In both cases the wait is 0.
				if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
					val location = connection.getHeaderField("Location")
					return TransportBackend.Response(responseCode, URL(location), 0L)
				}
				if (responseCode != 200) {
					return TransportBackend.Response(responseCode, null, 0L)
				}
				// On 200, the body is gunzipped when the server marks it gzip, and the waitMillis
				// of the parsed LogResponse goes back with the code.
				val inputStream = connection.inputStream
				inputStream.use {
					val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
						GZIPInputStream(inputStream)
					} else {
						inputStream
					}
					stream.use {
						val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).waitMillis
						return TransportBackend.Response(responseCode, null, waitMillis)
					}
				}
			}
			else -> {
				// Groups rows by the long in column 0, creating an id's set the first time that id
				// appears. Each row adds a Metadata built from columns 1 and 2, so two rows with
				// id 5 end up in the one set under key 5. The cursor is read from its current
				// position and is not closed here.
				@Suppress("UNCHECKED_CAST")
				val metadataById = target as MutableMap<Long, MutableSet<EventStore.Metadata>>
				val cursor = obj as Cursor
				while (cursor.moveToNext()) {
					val id = cursor.getLong(0)
					var metadata = metadataById[id]
					if (metadata == null) {
						metadata = HashSet()
						metadataById[id] = metadata
					}
					metadata.add(EventStore.Metadata(cursor.getString(1), cursor.getString(2)))
				}
				return null
			}
		}
	}

	override fun onActivityResult(result: Any?) {
		when (type) {
			0 -> {
				val fragment = target as ProductsListingFragment
				val activityResult = result as ActivityResult
				val data = activityResult.data
				// Rating falls back to -1 when there is no data or no KEY_RATING extra. The
				// boolean passed on says whether the result was RESULT_OK, and the list is relaid
				// out in both cases.
				val rating = data?.getIntExtra("KEY_RATING", -1) ?: -1
				if (activityResult.resultCode == Activity.RESULT_OK) {
					fragment.productsController?.showRateUsSuccess(fragment.createRateUsState(rating, true))
					ViewExtensions.requestRelayout(fragment.productsRecycler)
				} else {
					fragment.productsController?.showRateUsSuccess(fragment.createRateUsState(rating, false))
					ViewExtensions.requestRelayout(fragment.productsRecycler)
				}
			}
			1 -> {
				val activity = target as EvlaDorActivity
				val activityResult = result as ActivityResult
				if (activityResult.resultCode == Activity.RESULT_OK) {
					val data = activityResult.data
					if (data != null) {
						val position = data.getIntExtra("position", 0)
						activity.galleryView.currentItem = position
					}
				}
			}
			3 -> {
				val activity = target as MySelviVexActivity
				val activityResult = result as ActivityResult
				if (activityResult.resultCode == Activity.RESULT_OK) {
					val data = activityResult.data
					if (data != null) {
						val item = IntentExtras.getParcelable(data, "KEY_CHOOSEN_SCHEMA_ITEM", SchemaItem::class.java)
						if (item != null) {
							val presenter = activity.getPresenter()
							// Re-choosing the applied item does nothing. Otherwise the running
							// load is disposed before the new item is stored and offers are
							// reloaded. The view is told whether the new item differs from the
							// default.
							if (item != presenter.appliedSchemaItem) {
								presenter.loadDisposable?.dispose()
								presenter.schemaItem = item
								(presenter.viewState as MySelviVexView)
									.showFilterChanged(presenter.defaultSchemaItem != item)
								presenter.loadOffers()
							}
						}
					}
				}
			}
			else -> {
				// Forwards the data intent, which may be null, only on RESULT_OK.
				val listener = target as ResultListener
				val activityResult = result as ActivityResult
				if (activityResult.resultCode == Activity.RESULT_OK) {
					listener.onResult(activityResult.data)
				}
			}
		}
	}

	/**
	 * Returns 1 when codecInfo.c(format) is true and 0 when it is false.
	 */
	override fun c(obj: Any?): Int {
		val format = target as com.appsamurai.peltedor.exoplayer2.common.d_2
		val codecInfo = obj as com.appsamurai.peltedor.exoplayer2.core.mediacodec.d_2
		// A failed capability query leaves the codec unscored
		var score = -1
		try {
			score = if (codecInfo.c(format)) 1 else 0
		} catch (e: MediaCodecUtil.DecoderQueryException) {
		}
		return score
	}

	/**
	 * A positive delta shrinks an extended fab, a negative delta extends a shrunk fab, and zero
	 * changes nothing. For example, going from oldScrollY 100 to scrollY 120 gives a delta of 20,
	 * which shrinks the fab.
	 */
	override fun d(view: NestedScrollView, scrollY: Int, oldScrollY: Int) {
		val fab = target as OnlinerExtendedFabButton
		val delta = scrollY - oldScrollY
		if (delta > 0 && fab.isExtended) {
			fab.shrink()
		} else if (delta < 0 && !fab.isExtended) {
			fab.extend()
		}
	}

	/**
	 * The period is 1e9 divided by the refresh rate, and the offset is 80 percent of the period in
	 * integer arithmetic. At 60 Hz that gives 16,666,666 ns and 13,333,332 ns. With no display,
	 * both fields get the same fixed negative value.
	 */
	override fun onDisplayChanged(display: Display?) {
		val helper = target as FrameReleaseHelper
		if (display != null) {
			helper.refreshPeriodNs = (1E9 / display.refreshRate).toLong()
			helper.refreshOffsetNs = helper.refreshPeriodNs * 80L / 100L
		} else {
			Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
			helper.refreshPeriodNs = -9223372036854775807L
			helper.refreshOffsetNs = -9223372036854775807L
		}
	}

	/**
	 * Types 22 and 24 return their store's result and 23 returns null after cleanup. Any other
	 * code schedules every active context, passing 1 to schedule.
	 */
	override fun execute(): Any? {
		return when (type) {
			22 -> (target as ClientMetricsStore).loadClientMetrics()
			23 -> {
				(target as UploadRunner).store.cleanUp()
				null
			}
			24 -> (target as EventCleaner).clean()
			else -> {
				val initializer = target as SchedulerInitializer
				for (context in initializer.eventStore.loadActiveContexts()) {
					initializer.workScheduler.schedule(context, 1)
				}
				null
			}
		}
	}

	/**
	 * Each branch casts the received object to the same listener type and calls a different method
	 * on it with the target. Code 11 passes the K field of the target's outer instance instead.
	 * Any code not listed treats the target as a VideoSizeInfo.
	 */
	override fun invoke(obj: Any?) {
		when (type) {
			7 -> {
				val tracks = target as PlayerTracks
				(obj as com.appsamurai.peltedor.exoplayer2.common.j_2.b_2).b0(tracks)
			}
			8 -> {
				val value = target as com.appsamurai.peltedor.exoplayer2.common.g_2
				(obj as com.appsamurai.peltedor.exoplayer2.common.j_2.b_2).B(value)
			}
			9 -> {
				val cues = target as CueList
				(obj as com.appsamurai.peltedor.exoplayer2.common.j_2.b_2).x(cues)
			}
			10 -> {
				val value = target as com.appsamurai.peltedor.exoplayer2.common.c_2
				(obj as com.appsamurai.peltedor.exoplayer2.common.j_2.b_2).m0(value)
			}
			11 -> {
				val inner = target as com.appsamurai.peltedor.exoplayer2.core.t_2.b_2
				(obj as com.appsamurai.peltedor.exoplayer2.common.j_2.b_2).B(inner.`this$0`.K)
			}
			12 -> {
				val metadata = target as MediaMetadataInfo
				(obj as com.appsamurai.peltedor.exoplayer2.common.j_2.b_2).w(metadata)
			}
			else -> {
				val videoSize = target as VideoSizeInfo
				(obj as com.appsamurai.peltedor.exoplayer2.common.j_2.b_2).b(videoSize)
			}
		}
	}
}
