package moxy

import moxy.viewstate.MvpViewState

/**
 * View state of the plain MvpView, as Moxy's annotation processor would generate it: MvpView has
 * no commands, so there is nothing to queue or replay. Used by the base presenters' view state
 * providers.
 */
class `MvpView$$State` : MvpViewState<MvpView>(), MvpView
