package by.dorrinix.catalog.screen.chart

import android.app.Activity
import android.content.Intent
import by.dorrinix.catalog.screen.add_app_review.WelviLioActivity

/**
 * What a feedback message is about. The chart's "ask" button sends UNKNOWN: the user writes the
 * question.
 */
enum class FeedbackMessageMode { UNKNOWN }

/**
 * Opens the screens the chart leads to. The feedback form is the app's message form
 * (WelviLioActivity: an e-mail and a text sent to the editors). The form has no product field, so
 * the product key does not travel with the message.
 */
class ScreenNavigator(private val activity: Activity) {

    fun openFeedback(productKey: String?, mode: FeedbackMessageMode) {
        activity.startActivity(Intent(activity, WelviLioActivity::class.java))
    }
}

internal val ChartActivity.screenNavigator: ScreenNavigator
    get() = ScreenNavigator(this)
