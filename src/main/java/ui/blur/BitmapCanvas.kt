/*
 * A Canvas that draws straight into the bitmap it was given.
 */
package ui.blur

import android.graphics.Bitmap
import android.graphics.Canvas

internal class BitmapCanvas(bitmap: Bitmap) : Canvas(bitmap)
