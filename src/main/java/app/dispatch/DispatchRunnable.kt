/*
 * Runs one deferred action chosen by an integer op code. Each branch casts the constructor's
 * target and argument to the types that op expects, then calls into them and returns. Branches
 * share no state except two locals that only op 23 reads. A target or argument of the wrong type
 * fails with a ClassCastException at its cast. Ops with no branch of their own, such as 2, 19, 20,
 * 21 or anything above 28, fall into the last branch and are treated as a renderer decoder-release
 * event.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.widget.ViewAnimator

import androidx.fragment.app.strictmode.Violation
import androidx.room.g_2
import androidx.room.j_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.l_2

import app.ui.CustomTabsLauncher

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.GroupStatus
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload
import by.dorrinix.catalog.core.backend.interceptor.UpdateAppInterceptor
import by.dorrinix.catalog.screen.add_app_review.WelviLioActivity
import by.dorrinix.catalog.screen.add_review_product.ProductReviewCreationActivity
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity
import by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosPresenter
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixActivity
import by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardActivity
import by.dorrinix.catalog.screen.tellenix.create.unavailable.TellenixCreateUnavailableActivity
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesActivity
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.main_draft.DraftMainScreenActivity
import by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity
import by.dorrinix.catalog.screen.orders.OrdersActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment
import by.dorrinix.catalog.screen.search.SearchActivity
import by.dorrinix.catalog.screen.streams.list.StreamsActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController

import com.appsamurai.peltedor.exoplayer2.core.ExoPlaybackException
import com.appsamurai.peltedor.exoplayer2.core.audio.a_2
import com.appsamurai.peltedor.exoplayer2.core.drm.DefaultDrmSessionManager
import com.appsamurai.peltedor.exoplayer2.core.i0_2
import com.appsamurai.peltedor.exoplayer2.core.j0_2
import com.appsamurai.peltedor.exoplayer2.core.t_2
import com.appsamurai.peltedor.exoplayer2.core.y_2

import concurrency.ObservableFuture
import errors.ErrorMessages
import extract.SeekTable
import fonts.FontResources
import foreground.ForegroundTask
import futures.BaseFuture
import futures.SettableResultFuture
import guards.Guards
import listeners.StateListener
import ui.pagination.LoadMoreScrollListener
import playback.Diagnostics
import playback.ValueObserver
import progressive.ProgressiveLoader
import progressive.SourceListener
import renderer.RendererEventListener
import trackers.StateTracker
import workers.WorkerRunner

import java.util.Arrays

import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions, chosen by [op], on [target] with [arg].
 */
class DispatchRunnable(val target: Any?, val op: Int, val arg: Any?) :
    Runnable {
    /**
     * The warning is suppressed because several branches cast to generic types such as
     * List<StateListener<Any?>> and Array<String>, and those type arguments cannot be checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Only op 23 uses these two values. discontinuity starts as 1 (true), and that branch can
        // clear it to 0. discontinuityPosition starts at the same large negative sentinel that op
        // 23 passes on when no position is worked out.
        var discontinuity = 1
        var discontinuityPosition = -9223372036854775807L
        when (this.op) {
            0 -> {
                // This is op 0, which runs one task for a serial executor and then tells the
                // executor to move on.
                val executor = this.target as SerialTasks.SerialExecutor
                val task = this.arg as Runnable

                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
                return
            }

            1 -> {
                (this.target as FontResources.Callback).onTypefaceLoaded(arg as Typeface)
                return
            }

            3 -> {
                // The target is nullable. A null name is still interpolated into the message, as
                // the text "null".
                val name = target as String?
                val violation = arg as Violation
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $name",
                    violation
                )
                // The violation is rethrown after it is logged, so the policy stops the running
                // thread instead of only reporting.
                throw violation
            }

            4 -> {
                val owner = target as j_2
                val tables = arg as Array<String>
                val invalidationTracker = owner.b
                // The array is copied before the lock is taken, so every entry receives the same
                // snapshot even if the caller later changes the original array.
                val copyOf = Arrays.copyOf(tables, tables.size)
                // The loop runs while holding the lock on the entry collection owner.b.j, so
                // entries cannot be added or removed during the walk.
                synchronized(invalidationTracker.j) {
                    val it =
                        invalidationTracker.j.iterator()
                    while (it.hasNext()) {
                        val next = it.next()
                        val key =
                            (next as Map.Entry<*, *>).key as g_2.c_2
                        val value =
                            (next as Map.Entry<*, *>).value as g_2.d_2
                        // Entries whose key is a j_2.a are skipped. Every other entry's value
                        // receives the copied table names through b.
                        if (key !is j_2.a) {
                            value.b(copyOf)
                        }
                    }
                    return
                }
            }

            5 -> {
                Guards.check(this.target)
                // The owning instance is always null here, so this action cannot complete.
                throw NullPointerException()
            }

            6 -> {
                val workerRunner = target as WorkerRunner

                val future = arg as ObservableFuture<*>
                // If the worker's own result future already holds a cancellation, the observed
                // future is cancelled with interruption. Otherwise it is left running.
                if (workerRunner.resultFuture.value is BaseFuture.Cancellation) {
                    future.cancel(true)
                }
                return
            }

            7 -> {
                val listeners = target as List<StateListener<Any?>>
                val tracker =
                    arg as StateTracker<*>
                // Each listener receives the same state value, read from the tracker once per
                // listener call. An empty list does nothing.
                for (listener in listeners) {
                    listener.onStateChanged(tracker.currentState)
                }
                return
            }

            8 -> {
                val foregroundTask = target as ForegroundTask
                val resultFuture = arg as SettableResultFuture<Any?>
                // When the task's future is not cancelled, the result future is chained to the
                // worker's foreground-info future. When it is cancelled, the result is cancelled
                // too, so waiters never hang on an abandoned request.
                if (foregroundTask.future.value !is BaseFuture.Cancellation) {
                    resultFuture.setFuture(foregroundTask.worker.fetchForegroundInfo())
                } else {
                    resultFuture.cancel(true)
                }
                return
            }

            9 -> {
                val constraintTrackingWorker = target as ConstraintTrackingWorker
                val innerFuture = arg as ObservableFuture<l_2.a_2>
                // The check of A and the write to the future happen together under lock z. While A
                // is set, a fixed value from l_2.a_2.b_2() is stored and innerFuture is ignored.
                // Otherwise the worker's future follows innerFuture.
                synchronized(constraintTrackingWorker.z) {
                    if (constraintTrackingWorker.A) {
                        constraintTrackingWorker.future.set(l_2.a_2.b_2())
                    } else {
                        constraintTrackingWorker.future.setFuture(innerFuture)
                    }
                }
                return
            }

            10 -> {
                val update = this.target as UpdateAppInterceptor
                val version = this.arg as String
                // This is the static entry point, called with the interceptor and the version
                // string from the argument.
                UpdateAppInterceptor.showUpdateAppScreen(update, version)
                return
            }

            11 -> {
                val titleBar = this.target as TitleBar?
                val activity = this.arg as ProductReviewCreationActivity
                // The safe call and the null check below make a null title bar skip the home-as-up
                // flag and the title. The toolbar navigation icon is still set after them.
                titleBar?.setShowHomeAsUp(true)
                if (titleBar != null) {
                    val productName = activity.intent.getStringExtra("product_name")
                    // Newlines become <br/> so they survive Html.fromHtml. A "<" followed by a
                    // digit is escaped, so "<5 kg" is not read as a tag. An "&" with no ";" later
                    // in the same non-space run is escaped, so "A & B" becomes "A &amp; B" while
                    // "&amp;" stays as it is. A missing extra gives an empty title.
                    val spannedClean = (productName?.replace("\n", "<br/>") ?: "")
                        .replace("<(?=[0-9])".toRegex(), "&lt;")
                        .replace("&(?![^\\s]*;)".toRegex(), "&amp;")
                    // Html.fromHtml turns the cleaned markup into styled text, so "<br/>" becomes
                    // a line break and the escaped entities display as "<" and "&".
                    val spannedCleanHtml =
                        Html.fromHtml(spannedClean)
                    titleBar.setTitle(spannedCleanHtml)
                }
                // This icon is set on the activity's own toolbar whether or not a title bar was
                // passed in.
                activity.toolbar.setNavigationIcon(R.drawable.ic_close)
                return
            }

            12 -> {
                val addPhotosPresenter = target as AddPhotosPresenter
                val secondPhotoUpload = arg as SecondPhotoUpload
                addPhotosPresenter.startUpload(secondPhotoUpload)
                return
            }

            13 -> {
                val tellenixCreateCardActivity =
                    target as TellenixCreateCardActivity
                val subtitle = arg as String
                // The subtitle is written only when it differs, which avoids a redundant set. Ops
                // 14 and 15 write the same kind of subtitle without this check.
                if (tellenixCreateCardActivity.toolbar
                        .subtitle != subtitle
                ) {
                    tellenixCreateCardActivity.toolbar
                        .subtitle = subtitle
                }
                return
            }

            14 -> {
                val tellenixCreateUnavailableActivity =
                    target as TellenixCreateUnavailableActivity
                val subtitle: String = arg as String
                tellenixCreateUnavailableActivity.toolbar
                    .subtitle = subtitle
                return
            }

            15 -> {
                val tellenixUserValidationActivity =
                    target as TellenixUserValidationActivity
                val subtitle = arg as String
                tellenixUserValidationActivity.toolbar
                    .subtitle = subtitle
                return
            }

            16 -> {
                val searchStreetActivity = target as SearchStreetActivity
                val cities = arg as List<Nothing>
                val streetAnimator: ViewAnimator =
                    searchStreetActivity.animator
                val streetsRecycler =
                    searchStreetActivity.recyclerView
                // The animator switches to the recycler only if another child is showing, so a
                // repeated update does not re-trigger the view switch.
                if (streetAnimator.displayedChild != streetAnimator.indexOfChild(
                        streetsRecycler
                    )
                ) {
                    streetAnimator.displayedChild =
                        streetAnimator.indexOfChild(streetsRecycler)
                }
                val recycler = searchStreetActivity.recyclerView
                val scrollListener = searchStreetActivity.scrollListener
                // An existing scroll listener is handed to recycler.e0 before a new one is
                // attached, so listeners from earlier updates do not pile up on the same recycler.
                if (scrollListener != null) {
                    recycler.e0(scrollListener)
                }
                // A fresh load-more listener is attached to the recycler and wired to the
                // presenter, and it is stored so the next update can find it through the check
                // above.
                searchStreetActivity.scrollListener =
                    LoadMoreScrollListener.attach(
                        searchStreetActivity.recyclerView,
                        searchStreetActivity.presenter
                    )
                searchStreetActivity.controller.setStreets(cities)
                return
            }

            17 -> {
                val productActivity = target as ProductActivity
                val intRef = arg as Ref.IntRef
                // The page index travels in an IntRef, so the value read here is whatever the ref
                // holds when the action runs, not when it was posted.
                productActivity.vpPages.currentItem = intRef.element
                return
            }

            18 -> {
                val productDescriptionFragment =
                    target as ProductDescriptionFragment
                val context = arg as Context
                // The context comes from the argument rather than the fragment. The fragment is
                // still the one that starts the activity.
                val categoriesIntent =
                    ComparisonCategoriesActivity.Launcher.createIntent(context)
                productDescriptionFragment.startActivity(categoriesIntent)
                return
            }

            22 -> {
                val observer = target as ValueObserver
                (arg as ValueObserver.Listener).onValueChanged(observer.currentValue())
                return
            }

            23 -> {
                val exoPlayerImpl = target as t_2
                val playbackInfoUpdate = arg as y_2.d_2
                // Pending updates are counted down by the update's c. Only when D reaches zero is
                // the rest applied; for example, D = 3 and c = 1 leaves 2 and returns at the end
                // without notifying. Until then only E, F and G are recorded.
                exoPlayerImpl.D -= playbackInfoUpdate.c
                if (playbackInfoUpdate.d) {
                    exoPlayerImpl.E = playbackInfoUpdate.e
                    exoPlayerImpl.F = true
                }
                if (playbackInfoUpdate.f) {
                    exoPlayerImpl.G = playbackInfoUpdate.g
                }
                if (exoPlayerImpl.D == 0) {
                    val timeline = playbackInfoUpdate.b.a
                    // If the old info's timeline (b0.a) was not empty but the new one is, c0 is
                    // reset to -1 and d0 to 0.
                    if (!exoPlayerImpl.b0.a.p() && timeline.p()) {
                        exoPlayerImpl.c0 = -1
                        exoPlayerImpl.d0 = 0L
                    }
                    if (!timeline.p()) {
                        val list =
                            Arrays.asList(*(timeline as j0_2).D)
                        // The new timeline's entry array must be as long as o. Each entry is then
                        // copied into the b field of the matching element of o, by index.
                        Diagnostics.checkState(list.size == exoPlayerImpl.o.size)
                        for (i2 in list.indices) {
                            (exoPlayerImpl.o[i2] as t_2.d_2).b = list[i2]
                        }
                    }
                    if (exoPlayerImpl.F) {
                        // A discontinuity is reported only if one was flagged (F). If both b and d
                        // of the new info equal b0.b and b0.s, the flag is cleared to 0, because
                        // nothing changed.
                        if (playbackInfoUpdate.b.b == exoPlayerImpl.b0.b && playbackInfoUpdate.b.d == exoPlayerImpl.b0.s) {
                            discontinuity = 0
                        }
                        if (discontinuity != 0) {
                            // With an empty timeline, or when b.b.a() holds, the position is taken
                            // as b.d unchanged.
                            if (timeline.p() || playbackInfoUpdate.b.b.a()) {
                                discontinuityPosition = playbackInfoUpdate.b.d
                            } else {
                                val playbackInfo = playbackInfoUpdate.b
                                val periodUid = playbackInfo.b.a
                                val position = playbackInfo.d
                                val period = exoPlayerImpl.n
                                timeline.g(periodUid, period)
                                // Otherwise the timeline fills period n for the uid b.b.a, and the
                                // period's e is added. For example, position 2000 and e = 500 give
                                // 2500.
                                discontinuityPosition = position + period.e
                            }
                        }
                    } else {
                        discontinuityPosition = -9223372036854775807L
                        discontinuity = 0
                    }
                    // F is cleared before T is called, so the next update starts with no
                    // discontinuity flagged unless it sets one.
                    exoPlayerImpl.F = false
                    exoPlayerImpl.T(
                        playbackInfoUpdate.b,
                        1,
                        exoPlayerImpl.G,
                        false,
                        discontinuity != 0,
                        exoPlayerImpl.E,
                        discontinuityPosition,
                        -1
                    )
                    return
                }

                return
            }

            24 -> {
                val message = arg as i0_2
                try {
                    // An ExoPlaybackException is logged and rethrown as a RuntimeException, so the
                    // failure reaches the thread running this action instead of being dropped.
                    y_2.b(message)
                } catch (e: ExoPlaybackException) {
                    Diagnostics.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
                return
            }

            25 -> {
                val eventDispatcher = target as a_2.a_3
                val name: String = arg as String
                eventDispatcher.b.h(name)
                return
            }

            26 -> {
                val sessionReference = target as DefaultDrmSessionManager.c_2
                val format = arg as com.appsamurai.peltedor.exoplayer2.common.d_2
                val drmSessionManager = sessionReference.`this$0`
                // A new session is only acquired when p is non-zero and c is false. It comes from
                // g on the looper t, and the reference is then added to n. t is asserted non-null
                // with !!, so it throws if it is unset.
                if (drmSessionManager.p != 0 && !sessionReference.c) {
                    val looper = drmSessionManager.t!!
                    sessionReference.b = drmSessionManager.g(
                        looper,
                        sessionReference.a,
                        format,
                        false
                    )
                    drmSessionManager.n.add(sessionReference)
                }
                return
            }

            27 -> {
                val loader = target as ProgressiveLoader
                val seekTable = arg as SeekTable
                // Non-null streamHeaders replace the seek table with an unseekable one that
                // carries the sentinel duration. durationUs and isSeekable are still read from the
                // original table.
                loader.seekTable =
                    if (loader.streamHeaders == null) seekTable else SeekTable.Unseekable(-9223372036854775807L)
                loader.durationUs = seekTable.durationUs()
                // The stream counts as live only when length is -1 and the table's duration equals
                // the sentinel. That choice also selects data type 7 instead of 1.
                loader.isLive =
                    loader.length == -1L && seekTable.durationUs() == -9223372036854775807L
                loader.dataType = if (loader.isLive) 7 else 1
                (loader.listener as SourceListener).onSourceInfoRefreshed(
                    loader.durationUs,
                    seekTable.isSeekable(),
                    loader.isLive
                )
                // maybeFinishPrepare is called only while preparation is still pending, so a later
                // seek-table update does not prepare the loader again.
                if (!loader.prepared) {
                    loader.maybeFinishPrepare()
                }
                return
            }

            28 -> {
                val eventDispatcher = target as RendererEventListener.EventDispatcher
                val error = arg as Exception
                eventDispatcher.listener.onError(error)
                return
            }

            else -> {
                // This branch handles every op not matched above, so an unexpected op code also
                // ends up here and must bring a renderer dispatcher and a String.
                val eventDispatcher = target as RendererEventListener.EventDispatcher
                val name = arg as String
                eventDispatcher.listener.onDecoderReleased(name)
            }
        }
    }
}
