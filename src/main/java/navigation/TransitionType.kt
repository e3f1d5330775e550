package navigation

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import by.dorrinix.catalog.R

/**
 * How a screen enters or leaves: the enter animation of the screen that shows next and the exit
 * animation of the one that goes, as overridePendingTransition takes them (0 is none).
 */
enum class TransitionType(val enterAnim: Int, val exitAnim: Int) {
    DEFAULT(R.anim.enter_from_right, R.anim.exit_to_left),
    HORIZONTAL(R.anim.enter_from_right, R.anim.exit_to_left),
    DETAILS(R.anim.enter_from_right, R.anim.exit_to_left),
    CLOSE(R.anim.enter_from_left, R.anim.exit_to_right),
    DISMISS(R.anim.fade_in, R.anim.fade_out),
    OFFER_SHORT(R.anim.fade_in, R.anim.slide_down),
    DOWN(R.anim.slide_up, R.anim.fade_out),
    SLIDE_DOWN(R.anim.fade_in, R.anim.slide_down),
    BOTTOM_SHEET(R.anim.fade_in, R.anim.slide_down)
}

/** Finishes the screen with the type's animations. */
fun Activity.finishWithTransition(type: TransitionType) {
    finish()
    overridePendingTransition(type.enterAnim, type.exitAnim)
}

/** Finishes a screen whose content was already dragged away, so no further animation runs. */
fun Activity.closeScreen() {
    finish()
    overridePendingTransition(0, 0)
}

/** The parcelable extra under key, read with the class on API 33 and later. */
fun <T : Parcelable> Intent.getParcelableExtraCompat(key: String, cls: Class<T>): T? =
    ui.extensions.getParcelableExtraCompat(this, key, cls)
