/*
 * Builds a stream list with Epoxy: one header model holding all stream types and the selected
 * type, then one model per stream. setStreams replaces the streams, the types, the selected id and
 * the reminder flag in one go. updateReminder and updateStreams change only their own part and
 * keep the rest. Each setter ends with requestModelBuild.
 */
package by.dorrinix.catalog.screen.streams.list.controller

import com.airbnb.epoxy.EpoxyController
import lists.replaceItemsIn
import stream.StreamEntity
import stream.StreamTypeEntity
import app.stream.ui.StreamItemModel
import app.stream.ui.StreamItemModel_
import app.stream.ui.StreamTypeItemModel
import app.stream.ui.StreamTypesModel

class StreamsController : EpoxyController() {

    /**
     * Joins the type-selection and stream-item listener interfaces, so one object can serve both
     * the header and the stream rows.
     */
    interface StreamListener : StreamTypeItemModel.StreamTypeListener, StreamItemModel.StreamListener

    private var needToShowReminder: Boolean = false
    private var streamTypeList = mutableListOf<StreamTypeEntity>()
    private var streamList = mutableListOf<StreamEntity>()
    /**
     * -1 is the starting value, before setStreams supplies a selected type id.
     */
    private var selectedTypeId = -1

    private var listener: StreamListener? = null

    override fun buildModels() {
        StreamTypesModel()
            .resetStreamTypes()
            .setStreamTypeList(ArrayList(streamTypeList))
            .setSelectedId(selectedTypeId)
            .setListener(listener)
            .addTo(this)

        // Stream rows come after the header, in list order, and each gets the same reminder flag.
        streamList.forEach { stream ->
            StreamItemModel_()
                .apply { id(stream.id) }
                .setStream(stream)
                .setListener(listener)
                .setNeedToShowReminder(needToShowReminder)
                .addTo(this)
        }
    }

    fun setListener(listener: StreamListener?) {
        this.listener = listener
    }

    fun setStreams(streams: List<StreamEntity>, streamTypes: List<StreamTypeEntity>, selectedTypeId: Int, needToShowReminder: Boolean) {
        streams.replaceItemsIn(streamList)
        streamTypes.replaceItemsIn(streamTypeList)
        this.selectedTypeId = selectedTypeId
        this.needToShowReminder = needToShowReminder

        requestModelBuild()
    }

    /**
     * Only the reminder flag changes; the streams, the types and the selected id stay as they
     * were.
     */
    fun updateReminder(needToShowReminder: Boolean) {
        this.needToShowReminder = needToShowReminder
        requestModelBuild()
    }

    /**
     * Replaces only the streams; the header's types and selected id stay as they were.
     */
    fun updateStreams(streams: List<StreamEntity>) {
        streams.replaceItemsIn(streamList)
        requestModelBuild()
    }
}
