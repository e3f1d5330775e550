/*
 * Bundles several unrelated jobs into one Callable: call() picks a branch by type and casts
 * target, first and second to whatever that branch needs. If type and arguments don't match, it
 * fails with ClassCastException. The branches cover work-database lookups, chat event decoding,
 * configuration switching, list diffing, photo cleanup and executor submission. Each branch
 * returns its own result, and the configuration switch returns Unit.
 */
package app.work

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import app.events.ChatEventType
import app.events2.FormattedEvent
import app.events.UnknownEvent
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.payment.centrifuge.events.Event
import by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchPresenter
import by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment
import com.squareup.moshi.Moshi
import executors.TaskExecutor
import executors.Tasks
import logging.Logger
import messages.DataMessage
import org.json.JSONObject
import photocapture.CameraCaptureLauncher
import photos.PhotoFile
import product.ui.EvlaDorAdapter
import tasks.ExecutorTaskWrapper
import java.util.concurrent.Callable

// One callable for several call sites; `type` selects the body and the three values are its captured arguments.
class SwitchingCallable(
    val type: Int,
    val target: Any?,
    val first: Any?,
    val second: Any?
) : Callable<Any?> {

    /**
     * The argument order is swapped on storage: config becomes first and parameterName becomes
     * second, which is the layout branch 2 reads.
     */
    constructor(presenter: ConfigurationsSwitchPresenter, parameterName: String, config: ConfigurationMapEntry) :
        this(2, presenter, config, parameterName)

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        when (type) {
            // Fills the list passed as first as a side effect, then returns a second lookup for
            // the same id.
            0 -> {
                val holder = target as WorkDatabaseHolder
                val tags = first as ArrayList<Any?>
                val workSpecId = second as String
                val database = holder.database
                tags.addAll(database.w().a(workSpecId))
                return database.v().q(workSpecId)
            }

            1 -> return Event.parseEvent(
                target as DataMessage,
                first as List<Nothing>,
                second as com.google.gson.i_2
            )

            // Rewrites the entries for parameterName so the old selection is marked in progress
            // and config becomes selected. For example, with [A SELECTED, B] and config equal to
            // B, the result is [A SELECTED_PROCESS, B SELECTED].
            2 -> {
                val presenter = target as ConfigurationsSwitchPresenter
                val parameterName = second as String
                val config = first as ConfigurationMapEntry
                val current = presenter.configurationsState?.switchMap?.configurationMap?.get(parameterName)
                val entries: MutableList<ConfigurationMapEntry>
                if (current != null) {
                    entries = current.toMutableList()
                    // the previously selected entry switches to the "in process" state
                    val selected = entries.firstOrNull { it.state == ConfigurationMapEntry.State.SELECTED }
                    // If config equals the currently selected entry, this replacement changes that
                    // entry, so the later indexOf(config) finds nothing and it stays
                    // SELECTED_PROCESS.
                    if (selected != null && entries.indexOf(selected) >= 0) {
                        entries[entries.indexOf(selected)] =
                            selected.copy(state = ConfigurationMapEntry.State.SELECTED_PROCESS)
                    }
                    val selectedConfig = config.copy(state = ConfigurationMapEntry.State.SELECTED)
                    // indexOf relies on equals, so config must match an entry including its
                    // current state, or nothing is replaced.
                    if (entries.indexOf(config) >= 0) {
                        entries[entries.indexOf(config)] = selectedConfig
                    }
                } else {
                    // With no list stored for this parameter, an empty list is written back.
                    entries = ArrayList()
                }
                // The write-back happens only if the state, switch map and map are all non-null.
                presenter.configurationsState?.switchMap?.configurationMap?.put(parameterName, entries)
                return Unit
            }

            3 -> {
                val adapter = first as EvlaDorAdapter
                val selviVex = second as List<EvlaDor>
                // Diffs the adapter's current items against the new list. Passing true asks
                // DiffUtil to detect moved items. The returned DiffResult is the call's result.
                return DiffUtil.calculateDiff(
                    SelviVexFragment.SelviVexDiffCallback(adapter.items, selviVex),
                    true
                )
            }

            4 -> {
                val dataMessage = target as DataMessage
                val moshi = first as Moshi
                val events = second as List<ChatEventType>
                val json = dataMessage.data
                // Throws JSONException if data is not valid JSON or has no string "event" field.
                val eventName = JSONObject(json).getString("event")
                // The first ChatEventType whose event name matches wins, and the whole JSON is
                // decoded into its eventClass with Moshi.
                for (eventType in events) {
                    if (eventName != eventType.event) {
                        continue
                    }
                    val logger = Logger.tree
                    logger.tag("EVENT_DATA")
                    logger.debug("formatChatEvent: " + eventType + " , " + dataMessage.data)
                    // A null decode result falls back to UnknownEvent(0), as does having no
                    // matching type.
                    return moshi.adapter(eventType.eventClass).fromJson(json) as FormattedEvent?
                        ?: UnknownEvent(0)
                }
                return UnknownEvent(0)
            }

            5 -> {
                val context = first as Context
                val authority = second as String
                // Mode 3 combines the read and write URI grant flags, so both permissions are
                // revoked for the photo URI.
                context.revokeUriPermission(CameraCaptureLauncher.getPhotoUri(context, authority), 3)
                val photoFile = CameraCaptureLauncher.photoFile
                // The PhotoFile id is the file's hashCode, so the result has one item, or none
                // when no photo file is set.
                return if (photoFile != null) {
                    listOf(PhotoFile(photoFile.hashCode(), Uri.fromFile(photoFile)))
                } else {
                    emptyList<PhotoFile>()
                }
            }

            else -> {
                // Every type outside 0 to 5 lands here, so an unexpected type is still cast to
                // TaskExecutor.
                val taskExecutor = target as TaskExecutor
                val callable = first as Callable<*>
                val task = second as Tasks.ExecutorTask<*>
                return taskExecutor.executor.submit(ExecutorTaskWrapper(callable, 22, task))
            }
        }
    }
}
