package shimmer

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The image rows' shimmer set-up: an alpha shimmer whose base alpha is the placeholder's opacity
 * under the moving highlight. The rows start it before an image load and stop it when the load ends.
 */
object ShimmerHelper {

    /** Alpha shimmer with the given base alpha. */
    fun configure(layout: ShimmerFrameLayout, alpha: Float) {
        layout.setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(alpha).build())
    }

    /** The same shimmer, for rows that name it by its base alpha (1.0 keeps the placeholder fully drawn). */
    fun setBaseAlpha(layout: ShimmerFrameLayout, alpha: Float) {
        configure(layout, alpha)
    }

    /** Alpha shimmer with the default base alpha of 0.7. */
    fun prepare(layout: ShimmerFrameLayout) {
        configure(layout, 0.7f)
    }

    /** Starts the shimmer of a skeleton row. */
    fun start(layout: ShimmerFrameLayout) {
        layout.startShimmer()
    }
}

/** Starts the shimmer of a skeleton row. */
fun ShimmerFrameLayout.start() = ShimmerHelper.start(this)
