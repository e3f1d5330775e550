/*
 * Epoxy list model that only inflates the prime sticker layout; its holder adds no view bindings.
 */
package app.stickers

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class PrimeStickerModel : EpoxyModelWithHolder<PrimeStickerModel.PrimeStickerHolder>() {

    override fun getDefaultLayout(): Int = R.layout.layout_sticker_prime_holder

    class PrimeStickerHolder : ViewHolderModel()
}
