package by.dorrinix.catalog.core.mvp

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.StateStrategy

/**
 * Base of the hand-written view states: send() records a command under its strategy, then applies
 * it to every attached view. AddToEndSingleStrategy tells commands apart by class, so each command
 * is an object of its own class: an anonymous Command, or one that the inline send() makes anew at
 * each call site.
 */
abstract class CommandViewState<V : MvpView> : MvpViewState<V>() {

    protected abstract inner class Command(tag: String, strategy: Class<out StateStrategy>) : ViewCommand<V>(tag, strategy)

    internal fun send(command: ViewCommand<V>) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) command.apply(view)
        viewCommands.afterApply(command)
    }

    internal inline fun send(tag: String, strategy: Class<out StateStrategy>, crossinline action: (V) -> Unit) =
        send(object : ViewCommand<V>(tag, strategy) { override fun apply(view: V) = action(view) })
}
