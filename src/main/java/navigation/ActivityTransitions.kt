package navigation

import android.app.Activity
import ui.extensions.finishWithAnimation

/**
 * The screen transitions as the click handlers and drag listeners call them: a screen closed by a
 * button finishes with its [TransitionType]'s animations, one dragged away finishes without a
 * further animation, and a screen that starts another one plays the type's animations for it.
 */
object ActivityTransitions {

    /** Finishes the screen with the type's animations. */
    fun finishWithTransition(activity: Activity, type: TransitionType) = activity.finishWithTransition(type)

    /** Runs [action], then finishes the screen with a fade (after the snackbar slides out, if any). */
    fun finishWithTransition(activity: Activity, action: () -> Unit) = finishWithAnimation(activity, action)

    fun finish(activity: Activity, type: TransitionType) = activity.finishWithTransition(type)

    fun closeWithTransition(activity: Activity, type: TransitionType) = activity.finishWithTransition(type)

    fun applyTransition(activity: Activity, type: TransitionType) = activity.finishWithTransition(type)

    fun start(activity: Activity, type: TransitionType) = activity.finishWithTransition(type)

    /** Plays the type's animations for a screen just started from [activity]. */
    fun overrideTransition(activity: Activity, type: TransitionType) =
        activity.overridePendingTransition(type.enterAnim, type.exitAnim)

    /** The screen's content was dragged away: it finishes with no further animation. */
    fun dismiss(activity: Activity) = activity.closeScreen()

    fun close(activity: Activity) = activity.closeScreen()

    fun finishDismissed(activity: Activity) = activity.closeScreen()

    fun finishOnDragDismiss(activity: Activity) = activity.closeScreen()

    fun finishWithDrag(activity: Activity) = activity.closeScreen()

    fun closeAfterDrag(activity: Activity) = activity.closeScreen()

    fun onDragDismissed(activity: Activity) = activity.closeScreen()
}
