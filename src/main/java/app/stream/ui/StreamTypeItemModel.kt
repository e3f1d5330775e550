/*
 * Epoxy model for one stream type chip. bind shows the type name, styles the chip as selected when
 * its id equals selectedId, and reports taps through StreamTypeListener.
 */
package app.stream.ui

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import stream.StreamTypeEntity
import util.ViewUtils

@EpoxyModelClass
abstract class StreamTypeItemModel : EpoxyModelWithHolder<StreamTypeItemModel.StreamTypeHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var streamType: StreamTypeEntity

    @EpoxyAttribute
    @JvmField
    var selectedId = -1

    @EpoxyAttribute
    @JvmField
    var listener: StreamTypeListener? = null

    override fun bind(holder: StreamTypeHolder) {
        val streamType = streamType
        val selectedId = selectedId
        val listener = listener
        holder.streamType.text = streamType.name
        // A type with a null id is never styled as selected. For id 3 with selectedId 3, the chip
        // is blue filled with white text. With selectedId -1, the default, it uses the unselected
        // background and black text.
        if (streamType.id == null || streamType.id != selectedId) {
            holder.streamType.setBackgroundResource(R.drawable.bg_stream_unselected)
            holder.streamType.setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.black))
        } else {
            holder.streamType.setBackgroundResource(R.drawable.bg_rectangle_rounded_blue_filled)
            holder.streamType.setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.white_primary))
        }
        // Taps pass the type's id, which may be null; with no listener set, a tap does nothing.
        holder.streamType.setOnClickListener {
            listener?.onStreamTypeSelected(streamType.id)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.stream_type_view

    class StreamTypeHolder : ViewHolderModel() {
        val streamType: TextView by bind(R.id.stream_type)
    }

    fun interface StreamTypeListener {
        fun onStreamTypeSelected(typeId: Int?)
    }
}
