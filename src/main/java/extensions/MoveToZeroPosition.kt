package extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * Jumps the list back to its first item, without a smooth scroll.
 */
fun RecyclerView.moveToZeroPosition() = scrollToPosition(0)
