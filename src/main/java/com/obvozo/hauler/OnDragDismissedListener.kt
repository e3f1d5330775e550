package com.obvozo.hauler

interface OnDragDismissedListener {
  /**
   * Receives the direction of the drag that caused the dismissal.
   */
  fun onDragDismissed(direction: DragDirection)
}
