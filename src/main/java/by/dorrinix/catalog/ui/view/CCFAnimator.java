/*
 * Builds a multi-stop colour gradient: fromColors turns each adjacent pair of colours into an
 * RGBAnimator carrying the pair's alpha bytes. A ConcatAnimator then splits the fraction range
 * into equal segments, one per pair. Its colorAt picks the segment, rescales the fraction to that
 * segment and asks the segment for its colour.
 */
package by.dorrinix.catalog.ui.view;

/**
 * A simple color animator framework.
 * Given an array of colors and a fraction in [0, 1], evaluates the interpolated color.
 *
 * Byte order is ARGB.
 */
public abstract class CCFAnimator {

    static public CCFAnimator fromColors(int[] colors) {
        // One segment per adjacent pair, so four colours give three segments.
        int count = colors.length - 1;
        CCFAnimator[] animators = new CCFAnimator[count];

        for (int i = 0; i < count; ++i) {
            final int startRgb = colors[i];
            final int endRgb = colors[i + 1];

            AlphaEvaluator alphaEvaluator = new AlphaEvaluatorImpl((startRgb >>> 24) & 0xff, (endRgb >>> 24) & 0xff);

            animators[i] = new RGBAnimator(alphaEvaluator, startRgb, endRgb);
        }

        return new ConcatAnimator(animators);
    }

    public abstract int colorAt(float fraction);

    /**
     * Returns only red, green and blue; alpha travels separately through the evaluator.
     */
    static public int[] splitChannels(int rgb) {
        return new int[]{(rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff};
    }

    public static class RGBAnimator extends CCFAnimator {

        public final int[] startRGB;
        public final int[] endRGB;
        /**
         * Scratch buffer that is overwritten on each colorAt call.
         */
        public final int[] currentRGB;

        public final AlphaEvaluator alphaEvaluator;

        public RGBAnimator(AlphaEvaluator alphaEvaluator, int startRGB, int endRGB) {
            this.alphaEvaluator = alphaEvaluator;

            this.startRGB = CCFAnimator.splitChannels(startRGB);
            this.endRGB = CCFAnimator.splitChannels(endRGB);

            this.currentRGB = new int[3];
        }

        @Override
        public int colorAt(float fraction) {
            // Linear interpolation rounded to the nearest value by the +.5: red going from 0 to
            // 255 at fraction 0.5 gives 128.
            currentRGB[0] = (int) ((endRGB[0] - startRGB[0]) * fraction + .5f + startRGB[0]);
            currentRGB[1] = (int) ((endRGB[1] - startRGB[1]) * fraction + .5f + startRGB[1]);
            currentRGB[2] = (int) ((endRGB[2] - startRGB[2]) * fraction + .5f + startRGB[2]);

            if (alphaEvaluator != null) {
                // A non-null evaluator must be an AlphaEvaluatorImpl because of this cast.
                AlphaEvaluatorImpl evaluatorImpl = (AlphaEvaluatorImpl) alphaEvaluator;
                int startAlpha = evaluatorImpl.startAlpha;
                int endAlpha = evaluatorImpl.endAlpha;

                int alpha = endAlpha;
                if (startAlpha != endAlpha) {
                    alpha = (int) (startAlpha + fraction * (endAlpha - startAlpha) + .5f);
                }

                return (alpha << 24) | (currentRGB[0] << 16) | (currentRGB[1] << 8) | currentRGB[2];
            }

            // With no evaluator the colour is fully opaque.
            return (0xff << 24) | (currentRGB[0] << 16) | (currentRGB[1] << 8) | currentRGB[2];
        }
    }

    public static class ConcatAnimator extends CCFAnimator {
        final public CCFAnimator[] animators;
        final public float step;
        final public int count;

        public ConcatAnimator(CCFAnimator[] animators) {
            this.animators = animators;
            this.count = animators.length;
            this.step = 1.0f / count;
        }

        @Override
        public int colorAt(float fraction) {
            // With two segments step is 0.5: fraction 0.75 picks segment 1 with local fraction
            // 0.5, and fraction 1 gives index 2, which is clamped to the last segment at its end.
            int subAnimator = (int) (fraction / step);
            if (subAnimator >= count) {
                subAnimator = count - 1;
                fraction = 1;
            } else {
                fraction = (fraction % step) / step;
            }
            return animators[subAnimator].colorAt(fraction);
        }
    }

    public static class AlphaEvaluatorImpl implements AlphaEvaluator {

        public final int startAlpha;
        public final int endAlpha;

        public AlphaEvaluatorImpl(int startAlpha, int endAlpha) {
            this.startAlpha = startAlpha;
            this.endAlpha = endAlpha;
        }
    }

    /**
     * Marker type; colorAt reads the alpha pair only from AlphaEvaluatorImpl.
     */
    public interface AlphaEvaluator {

    }
}
