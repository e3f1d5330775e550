/*
 * Same start behavior as StoryGroupAnimationStartListener, and the end, cancel and repeat
 * callbacks do nothing. A layoutManager that is not a LinearLayoutManager skips the lookup
 * entirely.
 */
package belmetra

import android.animation.Animator
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsamurai.peltedor.storylypresenter.PeltedorPresenter

internal class StoryGroupAnimationStartListenerAlt(
    private val presenter: PeltedorPresenter
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator?) { }

    override fun onAnimationStart(animation: Animator?) {
        (presenter.layoutManager as? LinearLayoutManager)?.let {
            (it.u(presenter.selectedPeltedorGroupIndex) as? StoryGroupView2)?.pause()

            (it.u(presenter.selectedPeltedorGroupIndex) as? StoryGroupView2)?.resume()
        }
    }

    override fun onAnimationCancel(animation: Animator?) { }

    override fun onAnimationRepeat(animation: Animator?) { }
}
