/*
 * Finishes a group transition: resets every child view, clears the animating flag, tracks
 * GroupComplete, recomputes the selected group index and tells the view at that index it is shown.
 */
package belmetra

import android.animation.Animator
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.isStoryLTR
import app.util.resetAfterAnimation
import com.appsamurai.peltedor.storylypresenter.PeltedorGroupRecyclerView
import peltedor.config.StoryGroup2
import storytracking.TrackerEvent

internal class GroupAnimationEndListener constructor(
    private val view: PeltedorGroupRecyclerView,
    private val group: StoryGroup2?,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        for (child in view.children) {
            child.resetAfterAnimation()
        }

        view.isAnimating = false
        view.peltedorTracker.track(TrackerEvent.GroupComplete, group, group?.selectedStory)
        // Which layout-manager call supplies the index depends on whether the story layout runs
        // left to right.
        view.selectedPeltedorGroupIndex =
            if (view.isStoryLTR()) view.peltedorLayoutManager.V0() else view.peltedorLayoutManager.W0()
        // A layout manager other than LinearLayoutManager, or a view other than StoryGroupView2,
        // makes the as? casts skip onGroupShown.
        val director = view.layoutManager as? LinearLayoutManager
        val selectedView = director?.u(view.selectedPeltedorGroupIndex)
        (selectedView as? StoryGroupView2)?.onGroupShown()
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
