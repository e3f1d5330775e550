/*
 * Epoxy model for one advert sticker: bind fills the holder's TextView with the assigned Sticker's
 * label and colours its text and background from the sticker's hex strings, using colour resources
 * when a value is missing.
 */
package by.dorrinix.catalog.ui.view.sticker

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Sticker
import by.dorrinix.payment.feature.base.BasePaymentView
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class AdvertStickerModel : EpoxyModelWithHolder<AdvertStickerModel.AdvertStickerHolder>() {
    class AdvertStickerHolder : BaseEpoxyHolder(){
        @BindView(R.id.sticker)
        @JvmField
        var stickerView: TextView? = null
    }
    
    var sticker: Sticker? = null
    override fun bind(holder: AdvertStickerHolder) {
        val s = sticker
        holder.stickerView!!.apply {
            text = s?.label
            background
            // The hex comes without the hash, so "FF8800" becomes "#FF8800"; text that is not a
            // valid colour makes parseColor throw.
            val bgColor = s?.bgColor?.run {
                Color.parseColor("#$this")
            } ?: ContextCompat.b(BasePaymentView.DefaultImpls.getContext(holder), R.color.background_default_sticker)
            // setTextColor returns Unit, so the fallback runs only when the sticker or its color
            // is null.
            s?.color?.run {
                setTextColor(Color.parseColor("#$this"))
            } ?: setTextColor(ContextCompat.b(BasePaymentView.DefaultImpls.getContext(holder), R.color.background_button_white))
            OnlinerAccount.Type.setDrawableBackgroundColor(this, bgColor)
        }
    }
}
