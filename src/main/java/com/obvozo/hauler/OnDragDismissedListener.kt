/*
 * Callback receiving the direction of a drag that caused dismissal.
 */
package com.obvozo.hauler

import app.futured.hauler.DragDirection

interface OnDragDismissedListener {
  fun onDragDismissed(direction: DragDirection)
}
