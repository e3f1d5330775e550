/*
 * Epoxy list model that shows one product sticker as a labelled chip. bind sets the text, a
 * freshly built rounded background, the text colour and a click handler from the sticker and
 * listener attributes. Colours arrive as hex strings without '#', which is prepended before
 * parsing; a missing colour falls back to app colour resources.
 */
package app.stickers

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Sticker
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import util.ViewUtils
import androidx.core.content.ContextCompat

abstract class StickerModel : EpoxyModelWithHolder<StickerModel.StickerHolder>() {

    interface OnStickerClickListener {
        fun onStickerClick(sticker: Sticker)
    }

    @EpoxyAttribute
    @JvmField
    var sticker: Sticker? = null
    @EpoxyAttribute
    @JvmField
    var listener: OnStickerClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.layout_sticker_holder

    override fun bind(holder: StickerHolder) {
        // Local copies allow smart casts on the mutable fields and fix the values the click lambda
        // captures at bind time.
        val sticker = sticker
        val listener = listener

        holder.stickerView.text = sticker?.label
        // A new drawable on every bind keeps a recycled holder from reusing the previous
        // background.
        holder.stickerView.background = newBackground(holder)
        holder.stickerView.setTextColor(
            if (sticker?.color != null) Color.parseColor("#${sticker.color}")
            else ContextCompat.getColor(ViewUtils.getContext(holder), R.color.background_button_white)
        )

        // With no sticker, any click listener on the view is removed.
        if (sticker != null) {
            holder.itemView.setOnClickListener {
                listener?.onStickerClick(sticker)
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    private fun newBackground(holder: StickerHolder): GradientDrawable {
        return GradientDrawable().apply {
            // A 4dp radius scaled by the system display density; density 2.75 gives 11px.
            cornerRadius =
                ViewUtils.roundToInt(Resources.getSystem().displayMetrics.density * 4f).toFloat()

            sticker?.bgColor?.let {
                setColor(ColorStateList.valueOf(Color.parseColor("#$it")))
            } ?: run {
                setColor(ColorStateList.valueOf(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.white_three)))
                setStroke(
                    ViewUtils.roundToInt(Resources.getSystem().displayMetrics.density * 1f),
                    ContextCompat.getColor(ViewUtils.getContext(holder), R.color.blue_grey_50)
                )
            }
        }
    }

    class StickerHolder : ViewHolderModel() {
        val stickerView by viewById<TextView>(R.id.sticker)
    }
}
