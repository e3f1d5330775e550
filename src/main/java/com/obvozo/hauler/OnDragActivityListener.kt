/*
 * Callback receiving distance and total progress values while dragging.
 */
package com.obvozo.hauler

interface OnDragActivityListener {
  fun onDrag(distanceProgress: Float, totalProgress: Float)
}
