/*
 * Animator listener that acts when a selection animation ends. It restores each child of the
 * presenter, clears isAnimatingSelection, recomputes the selected group index and then calls
 * onSelected on the view at that index. The start, cancel and repeat callbacks do nothing.
 */
package belmetra

import android.animation.Animator
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import animutil.restoreAfterAnimation
import com.appsamurai.peltedor.storylypresenter.PeltedorPresenter
import viewutil.isLayoutDirectionLtr

internal class StoryGroupAnimationEndListener(
    private val presenter: PeltedorPresenter
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) { }

    override fun onAnimationEnd(animation: Animator?) {
        presenter.children.forEach { childView ->
            childView.restoreAfterAnimation()
        }
        presenter.isAnimatingSelection = false
        // Left-to-right layouts take the index from V0 and right-to-left layouts take it from W0
        // on linearLayoutManager.
        presenter.selectedPeltedorGroupIndex = if (presenter.isLayoutDirectionLtr()) {
            presenter.linearLayoutManager.V0()
        } else {
            presenter.linearLayoutManager.W0()
        }

        (presenter.layoutManager as? LinearLayoutManager)?.let {
            (it.u(presenter.selectedPeltedorGroupIndex) as? StoryGroupView2)?.onSelected()
        }
    }

    override fun onAnimationCancel(animation: Animator?) { }

    override fun onAnimationRepeat(animation: Animator?) { }
}
