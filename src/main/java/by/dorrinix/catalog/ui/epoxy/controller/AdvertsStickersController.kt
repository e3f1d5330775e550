package by.dorrinix.catalog.ui.epoxy.controller

import by.dorrinix.catalog.core.api.product.Sticker
import by.dorrinix.catalog.ui.epoxy.models.PrimeStickerModel
import by.dorrinix.catalog.ui.epoxy.models.StickerClickListener
import by.dorrinix.catalog.ui.epoxy.models.StickerModel

import com.airbnb.epoxy.EpoxyController

import theme.ApplicationTheme

class AdvertsStickersController : EpoxyController() {

    private val stickers = mutableListOf<Sticker>()
    private var tellenixSticker: Sticker? = null
    private var isPrime = false
    private var stickerClickListener: StickerClickListener? = null
    private var applicationTheme: ApplicationTheme? = null

    /**
     * Order in the list: prime badge, then tellenix sticker, then regular stickers.
     */
    override fun buildModels() {
        if (isPrime) {
            PrimeStickerModel()
                .id("prime_sticker")
                .also { add(it) }
        }

        tellenixSticker?.let { sticker ->
            StickerModel()
                .id(sticker.label)
                .sticker(sticker)
                .applicationTheme(applicationTheme)
                .clickListener(stickerClickListener)
                .also { add(it) }
        }

        // Labels serve as model ids, so labels should be unique within one build and differ from
        // "prime_sticker".
        stickers.map { sticker ->
            StickerModel()
                .id(sticker.label)
                .sticker(sticker)
                .applicationTheme(applicationTheme)
                .clickListener(stickerClickListener)
                .also { add(it) }
        }
    }

    /**
     * Replaces all shown state and clears the tellenix sticker. The elements are copied into this
     * controller's own list, so later changes to the caller's list appear only after another call.
     */
    fun updateStickers(
        list: List<Sticker>,
        isPrime: Boolean = false,
        stickerClickListener: StickerClickListener? = null,
        applicationTheme: ApplicationTheme?
    ) {
        this.stickers.clear()
        this.stickers.addAll(list)
        tellenixSticker = null
        this.isPrime = isPrime
        this.stickerClickListener = stickerClickListener
        this.applicationTheme = applicationTheme
        requestModelBuild()
    }
}
