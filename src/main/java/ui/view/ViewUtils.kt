package ui.view

import android.widget.CompoundButton

/**
 * Helpers for the filter rows' reused views.
 */
object ViewUtils {

    /**
     * Drops the checked-change listener a reused row's checkbox still holds, so setting its checked
     * state for the new row reports nothing to the previous row's listener.
     */
    fun resetView(checkBox: CompoundButton) {
        checkBox.setOnCheckedChangeListener(null)
    }
}
