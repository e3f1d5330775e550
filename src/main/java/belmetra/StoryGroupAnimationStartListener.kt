/*
 * Animator listener whose only work happens at animation start. It looks up the selected index
 * through u on a LinearLayoutManager and, if the result is a StoryGroupView2, calls pause and then
 * resume on it.
 */
package belmetra

import android.animation.Animator
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsamurai.peltedor.storylypresenter.PeltedorPresenter

internal class StoryGroupAnimationStartListener(
    private val presenter: PeltedorPresenter
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) {
        (presenter.layoutManager as? LinearLayoutManager)?.let {
            (it.u(presenter.selectedPeltedorGroupIndex) as? StoryGroupView2)?.pause()

            (it.u(presenter.selectedPeltedorGroupIndex) as? StoryGroupView2)?.resume()
        }
    }

    override fun onAnimationEnd(animation: Animator?) { }

    override fun onAnimationCancel(animation: Animator?) { }

    override fun onAnimationRepeat(animation: Animator?) { }
}
