/*
 * Draws a blank vertical gap of configurable height between Epoxy list rows.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import android.content.res.Resources
import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import util.ViewUtils.roundToPx

abstract class DividerSpaceModel : EpoxyModelWithHolder<DividerSpaceModel.DividerSpaceHolder>() {

    /**
     * Height of divider in dp unit
     */
    @EpoxyAttribute
    @JvmField
    var spaceHeight = 8f

    override fun bind(holder: DividerSpaceHolder) {
        // Converts dp to pixels with the system display density; for example, the default 8 at
        // density 2.0 gives 16 pixels. The existing layout params are edited in place.
        holder.space.layoutParams.height = roundToPx(
            spaceHeight * Resources.getSystem().displayMetrics.density
        )
    }

    override fun getDefaultLayout(): Int = R.layout.model_divider_space

    class DividerSpaceHolder : ViewHolderModel() {
        val space: View by viewById(R.id.space)
    }
}
