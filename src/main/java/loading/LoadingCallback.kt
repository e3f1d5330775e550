package loading

import moxy.MvpPresenter
import io.reactivex.rxjava3.functions.Action

/**
 * The two actions a presenter runs around a load: [onStart] when it begins, [onFinish] when it
 * ends, whatever the outcome.
 */
class LoadingCallback(private val start: StartCallback, private val finish: FinishCallback) {

    fun onStart() = start.run()

    fun onFinish() = finish.run()
}

/** Runs the presenter's start action; [id] tells the start actions of one presenter apart. */
class StartCallback(private val action: Action, val id: Int) : Action {
    override fun run() = action.run()
}

/** Runs the finish action of [presenter]'s load. */
class FinishCallback(val presenter: MvpPresenter<*>, private val action: Action) : Action {
    override fun run() = action.run()
}
