package extensions

import androidx.recyclerview.widget.RecyclerView
import results.ErrorResultFactory

/**
 * The list's default setup: a vertical linear layout manager, as the other lists get from
 * ErrorResultFactory.setupRecycler.
 */
fun RecyclerView.setupDefaults() = ErrorResultFactory.setupRecycler(this)
