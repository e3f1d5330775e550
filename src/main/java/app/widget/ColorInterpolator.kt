/*
 * Maps a load fraction to a packed ARGB color. gradientOf builds one linear segment per adjacent
 * pair of colors, and MultiStopInterpolator picks the segment for a load and rescales the load to
 * that segment's own 0..1 range before the segment blends each channel. Alpha is blended
 * separately through an AlphaInterpolator; a segment without one returns fully opaque colors.
 */
package app.widget

interface ColorInterpolator {

    fun colorAt(load: Float): Int

    class ArgbSegmentInterpolator(
        val alphaInterpolator: AlphaInterpolator?,
        start: Int,
        end: Int
    ) : ColorInterpolator {

        /**
         * Only the RGB bytes are unpacked here; the top byte of start and end is dropped, and
         * alpha comes from alphaInterpolator alone.
         */
        private val startRgb = intArrayOf(
            start shr 16 and 0xFF,
            start shr 8 and 0xFF,
            start and 0xFF
        )
        private val endRgb = intArrayOf(
            end shr 16 and 0xFF,
            end shr 8 and 0xFF,
            end and 0xFF
        )
        private val resultRgb = IntArray(3)

        override fun colorAt(load: Float): Int {
            // Adding 0.5 before truncation rounds to the nearest value: with red going from 0 to
            // 255 at load 0.5, the result is 127.5 + 0.5 = 128.0, which becomes 128.
            val red = ((endRgb[0] - startRgb[0]) * load + 0.5f + startRgb[0]).toInt()
                .also { resultRgb[0] = it }
            val green = ((endRgb[1] - startRgb[1]) * load + 0.5f + startRgb[1]).toInt()
                .also { resultRgb[1] = it }
            val blue = ((endRgb[2] - startRgb[2]) * load + 0.5f + startRgb[2]).toInt()
                .also { resultRgb[2] = it }
            // The two branches differ only in alpha, which is fixed at 0xFF when there is no
            // interpolator.
            return if (alphaInterpolator != null) {
                (alphaInterpolator.alphaAt(load) shl 24) or (resultRgb[0] shl 16) or
                    (resultRgb[1] shl 8) or resultRgb[2]
            } else {
                (red shl 16) or (0xFF shl 24) or (green shl 8) or blue
            }
        }
    }

    class AlphaRange(
        val startAlpha: Int,
        val endAlpha: Int
    ) : AlphaInterpolator {

        override fun alphaAt(load: Float): Int {
            return if (startAlpha != endAlpha) {
                ((endAlpha - startAlpha) * load + startAlpha + 0.5f).toInt()
            } else {
                endAlpha
            }
        }
    }

    interface AlphaInterpolator {

        fun alphaAt(load: Float): Int
    }

    class MultiStopInterpolator(private val segments: List<ColorInterpolator>) : ColorInterpolator {
        private val segmentCount: Int = segments.size
        private val segmentLength: Float = 1.0f / segmentCount

        override fun colorAt(load: Float): Int {
            var load = load
            // Each segment spans an equal share of the load. With two segments, load 0.75 gives
            // index 1 and a local load of 0.25 / 0.5 = 0.5. Load 1.0 gives index 2, which is
            // clamped to the last segment at its end.
            var segmentIndex = (load / segmentLength).toInt()
            if (segmentIndex >= segmentCount) {
                segmentIndex = segmentCount - 1
                load = 1.0f
            } else {
                load %= segmentLength
                load /= segmentLength
            }
            return segments[segmentIndex].colorAt(load)
        }
    }

    object ColorGradients {

        fun gradientOf(colors: IntArray): MultiStopInterpolator {
            val segments = ArrayList<ColorInterpolator>(colors.size - 1)
            for (i in 0 until colors.size - 1) {
                val start = colors[i]
                val end = colors[i + 1]
                // ushr keeps the top byte unsigned, so an alpha of 0xFF reads as 255 rather than
                // -1.
                val startAlpha = start ushr 24
                val endAlpha = end ushr 24
                val alphaInterpolator = AlphaRange(startAlpha, endAlpha)
                segments.add(ArgbSegmentInterpolator(alphaInterpolator, start, end))
            }
            return MultiStopInterpolator(segments)
        }
    }
}
