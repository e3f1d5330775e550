/*
 * Open base holder that finds a subtitle layout and arrow by id, which both fill holders inherit.
 */
package ui.payment

import android.view.View
import android.widget.ImageView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel

open class SubtitleArrowHolder : ViewHolderModel() {

    val subtitleLayout: View by viewById(R.id.subtitle_layout)
    val arrow: ImageView by viewById(R.id.arrow)
}
