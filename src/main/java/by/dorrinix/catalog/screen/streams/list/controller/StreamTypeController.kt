/*
 * Shows a row of stream types with Epoxy and keeps track of which type is selected. setStreamTypes
 * loads the types and the selected id, and each build gives every model that same selected id. A
 * tap goes through changeSelectedStreamType, which stores the new id, notifies the optional
 * outside listener, and rebuilds so every row is redrawn with the new selection.
 */
package by.dorrinix.catalog.screen.streams.list.controller

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import lists.replaceItemsIn
import stream.StreamTypeEntity
import app.stream.ui.StreamTypeItemModel
import app.stream.ui.StreamTypeModel

class StreamTypeController : EpoxyController() {

    class StreamTypeSpacingDecoration(context: Context) : ShadowDividerDecoration(context) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // Adds right spacing after the base divider offsets are computed.
            setOffsets(right = SPACING_LARGE)
        }
    }

    /**
     * A value of -1 stands for no selection; changeSelectedStreamType also stores -1 when a model
     * reports a null id.
     */
    private var selectedStreamType = -1

    private var streamTypes = mutableListOf<StreamTypeEntity>()
    private var streamTypeListener: StreamTypeItemModel.StreamTypeListener? = null


    override fun buildModels() {
        streamTypes.forEach { type ->
            StreamTypeModel()
                .apply { id(type.id) }
                .setStreamType(type)
                .setSelectedId(selectedStreamType)
                .setListener {
                    // Taps go through the controller rather than straight to streamTypeListener,
                    // so the stored selection and the rows stay in step with what the listener is
                    // told.
                    changeSelectedStreamType(it)
                }
                .addTo(this)
        }
    }

    /**
     * Passing null is allowed; taps still update the selection but notify no one.
     */
    fun setListener(streamTypeListener: StreamTypeItemModel.StreamTypeListener?) {
        this.streamTypeListener = streamTypeListener
    }

    fun setStreamTypes(types: List<StreamTypeEntity>, selectedStreamType: Int) {
        types.replaceItemsIn(streamTypes)
        this.selectedStreamType = selectedStreamType

        requestModelBuild()
    }

    private fun changeSelectedStreamType(typeId: Int?) {
        // Example: a null typeId is stored as -1, and the listener then receives -1. The state is
        // updated before the listener call and the rebuild, so both see the new id.
        selectedStreamType = typeId ?: -1
        streamTypeListener?.onStreamTypeSelected(selectedStreamType)

        requestModelBuild()
    }
}
