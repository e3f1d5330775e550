package ui.view

import android.widget.CompoundButton

/**
 * View helpers of the shop filter rows.
 */
object ViewUtils {

    /**
     * Clears a reused checkbox's checked-change listener, so setting its checked state on bind
     * reaches no listener of an earlier row.
     */
    fun resetView(checkBox: CompoundButton) {
        checkBox.setOnCheckedChangeListener(null)
    }
}
