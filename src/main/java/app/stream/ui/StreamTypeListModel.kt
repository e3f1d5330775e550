/*
 * Epoxy model for a horizontal row of stream type chips. The holder creates its own
 * StreamTypeController in bindView and attaches that controller's adapter to the RecyclerView
 * once. Each bind only passes the current listener, type list and selectedIndex on to that
 * controller.
 */
package app.stream.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.streams.list.controller.StreamTypeController
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import stream.StreamTypeEntity
import util.ViewUtils

@EpoxyModelClass
abstract class StreamTypeListModel : EpoxyModelWithHolder<StreamTypeListModel.StreamTypeListHolder>() {

    @EpoxyAttribute
    lateinit var streamTypes: List<StreamTypeEntity>

    @EpoxyAttribute
    @JvmField
    var selectedIndex = -1

    @EpoxyAttribute
    @JvmField
    var listener: StreamTypeItemModel.StreamTypeListener? = null

    override fun bind(holder: StreamTypeListHolder) {
        val streamTypes = streamTypes
        val selectedIndex = selectedIndex
        val listener = listener
        // Both calls go through the controller held by the holder, so a reused view keeps its
        // adapter and only receives new data. Both calls are skipped if bindView has not created
        // the controller.
        holder.controller?.setListener(listener)
        holder.controller?.setStreamTypes(streamTypes, selectedIndex)
    }

    override fun getDefaultLayout(): Int = R.layout.stream_list_view

    class StreamTypeListHolder : ViewHolderModel() {
        var controller: StreamTypeController? = null
        val streamList: RecyclerView by bind(R.id.stream_list)

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            controller = StreamTypeController()
            // Horizontal layout, with spacing supplied by the controller's decoration.
            streamList.layoutManager = LinearLayoutManager(ViewUtils.getContext(this)).also {
                it.orientation = LinearLayoutManager.HORIZONTAL
            }
            streamList.addItemDecoration(StreamTypeController.StreamTypeSpacingDecoration(ViewUtils.getContext(this)))
            streamList.adapter = controller?.adapter
        }
    }
}
