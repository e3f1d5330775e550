/*
 * Converts a ValueAnimator's integer values into horizontal scrollBy calls on the recycler view,
 * scrolling only by the change since the previous update.
 */
package belmetra

import android.animation.ValueAnimator
import com.appsamurai.peltedor.storylypresenter.PeltedorGroupRecyclerView
import kotlin.jvm.internal.Ref

internal class AnimatorScrollListener constructor(
    private val previousValue: Ref.IntRef,
    private val recyclerView: PeltedorGroupRecyclerView,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val currentValue = (it.animatedValue as Int)
        if ((currentValue - previousValue.element) == 0) {
            return
        }
        val movedBy = (it.animatedValue as Int) - previousValue.element
        if (mode == 0) {
            recyclerView.scrollBy(movedBy, 0)
        } else {
            recyclerView.scrollBy(movedBy, 0)
        }
        // Saving the applied value keeps each delta relative: values 0, 40, 100 scroll by 40 then
        // 60.
        previousValue.element = (it.animatedValue as Int)
    }

}
