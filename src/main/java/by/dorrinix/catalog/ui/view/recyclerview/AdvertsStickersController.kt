package by.dorrinix.catalog.ui.view.recyclerview

import by.dorrinix.catalog.core.backend.entity.product.Sticker
import com.airbnb.epoxy.EpoxyController
import app.stickers.AdvertStickerModel
import app.stickers.PrimeStickerModel_
import app.stickers.StickerModel

class AdvertsStickersController : EpoxyController() {
    private val stickers: MutableList<Sticker> = ArrayList()
    private var stickerClickListener: StickerModel.OnStickerClickListener? = null
    private var tellenixSticker: Sticker? = null
    private var isPrime = false
    
    /**
     * Models are added in a fixed order: the prime badge first, then the tellenix sticker, then the
     * list stickers.
     */
    override fun buildModels() {
        if (isPrime) {
            val stickerModel = PrimeStickerModel_()
            stickerModel.setPrimeStickerId()
            add(stickerModel)
        }

        tellenixSticker?.let {
            val stickerModel = AdvertStickerModel()
            // Model ids come from the sticker label, so Epoxy matches stickers across rebuilds by
            // label.
            stickerModel.id(it.label)
            stickerModel.sticker = tellenixSticker
            stickerModel.listener = stickerClickListener
            add(stickerModel)
        }

        for (sticker in stickers) {
            val stickerModel = AdvertStickerModel()
            stickerModel.id(sticker.label)
            stickerModel.sticker = sticker
            stickerModel.listener = stickerClickListener
            add(stickerModel)
        }
    }

    fun updateStickers(list: List<Sticker>, isPrime: Boolean = false, stickerClickListener: StickerModel.OnStickerClickListener? = null) {
        stickers.clear()
        stickers.addAll(list)
        this.stickerClickListener = stickerClickListener
        // This overload always drops any tellenix sticker set by the other overload.
        tellenixSticker = null
        this.isPrime = isPrime

        requestModelBuild()
    }

    /**
     * The click listener set earlier is kept, and an empty tellenixName means no tellenix sticker.
     */
    fun updateStickers(list: List<Sticker>, tellenixName: String, tellenixFlag: Boolean, isPrime: Boolean) {
        stickers.clear()
        stickers.addAll(list)
        this.isPrime = isPrime

        tellenixSticker = if (tellenixName.isNotEmpty()) Sticker.getTellenixSticker(tellenixName, tellenixFlag) else null

        requestModelBuild()
    }
}
