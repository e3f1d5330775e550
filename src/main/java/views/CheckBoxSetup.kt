package views

import android.widget.CompoundButton
import ui.view.ViewUtils

/**
 * Prepares a reused row's checkbox for binding: see [ViewUtils.resetView].
 */
fun CompoundButton.setUpCheckBox() = ViewUtils.resetView(this)
