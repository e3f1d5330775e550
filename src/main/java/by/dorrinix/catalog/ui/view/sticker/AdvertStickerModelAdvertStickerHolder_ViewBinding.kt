/*
 * ButterKnife binding for the sticker holder: the constructor finds the required sticker TextView
 * in the given view and stores it on the holder, and unbind clears that reference.
 */
package by.dorrinix.catalog.ui.view.sticker

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `AdvertStickerModel$AdvertStickerHolder_ViewBinding`(
    target: AdvertStickerModel.AdvertStickerHolder,
    view: View
) : Unbinder {
    var target: AdvertStickerModel.AdvertStickerHolder? = target

    /**
     * A second call throws, because the first one nulls target.
     */
    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.stickerView = null
    }
    
    init {
        target.stickerView = Utils.b(
            Utils.findRequiredView(
                view,
                R.id.sticker,
                "field 'stickerView'"
            ), R.id.sticker,
            "field 'stickerView'",
            TextView::class.java
        )
    }
}
