/*
 * Shows the confirmation after joining an advertising game as a draggable panel whose text and
 * buttons depend on the notification settings. onCreate first builds a PermissionRequester for
 * POST_NOTIFICATIONS and binds the views. It then picks one of three modes and wires the buttons
 * with SuccessClickListener instances that differ only by their number. Closing through
 * hideKeyboardAndFinish slides the panel down and then finishes the activity with a fade.
 */
package by.dorrinix.catalog.screen.advertising_game

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.animation.BaseAnimatorListener
import app.futured.hauler.HaulerView
import app.futured.hauler.OnDragDismissedListener
import app.ui.FadeOutAnimatorListener
import app.ui.PermissionRequester
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.SuccessAdvertisingActivityBinding
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import by.dorrinix.catalog.core.notification.NotificationChannelHelper
import androidx.core.content.ContextCompat
import ui.util.gone
import ui.util.show

class SuccessAdvertisingActivity : BaseActivity() {

    internal lateinit var dragLayout: HaulerView
    private lateinit var messageView: TextView
    internal lateinit var snackbarContent: CoordinatorLayout
    private lateinit var acceptButton: Button
    private lateinit var declineButton: TextView

    /**
     * Nullable and internal; it is set in onCreate before the mode choice, which reads it.
     */
    internal var permissionRequester: PermissionRequester? = null

    /**
     * The slide distance is the panel's measured height, so the panel moves fully out of view over
     * 200 ms. finish runs only in onAnimationEnd, so the slide is seen before the activity closes.
     */
    private fun animateSnackbarOut() {
        val hideSnackbarAnimator = ObjectAnimator.ofFloat(snackbarContent, View.TRANSLATION_Y,
                0f, snackbarContent.height.toFloat())
        AnimatorSet().apply {
            playTogether(hideSnackbarAnimator)
            duration = 200L
            addListener(FadeOutAnimatorListener(snackbarContent))
            addListener(object : BaseAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    finish()
                    // Called right after finish, this replaces the default exit transition with
                    // the fade pair.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            })
            start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SuccessAdvertisingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Granting the permission leads to SuccessCloseAction; denying it leads to
        // SuccessFinishAction.
        permissionRequester = PermissionRequester(
                caller = this,
                onGranted = SuccessCloseAction(this),
                permission = Manifest.permission.POST_NOTIFICATIONS,
                rationale = getString(R.string.request_notifications_message_first_time),
                onDenied = SuccessFinishAction(this))

        dragLayout = binding.dragLayout
        messageView = binding.message
        snackbarContent = binding.snackbarContent
        acceptButton = binding.acceptButton
        declineButton = binding.declineButton

        dragLayout.setOnDragDismissedListener(OnDragDismissedListener(SuccessDismissAction(this)))

        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(SnackbarSlideInListener(this))
        // A tap on the drag layout itself uses action 0, which no button shares.
        dragLayout.setOnClickListener(SuccessClickListener(this, 0))

        // Enabled promotion notifications win on any SDK, and below Android 13 the screen always
        // asks for notifications. On Android 13 and above with notifications off, it asks when a
        // rationale should be shown and otherwise shows the later message. With notifications on,
        // having both the general and promotion channels enabled gives the later message, and
        // anything else asks. Example: on API 34 with notifications on and promotion off, the
        // first branch fails and the general-and-promotion test fails, giving
        // REQUEST_NOTIFICATIONS.
        val index = when {
            NotificationChannelHelper.isPromotionEnabled(this) -> PROMOTION_ENABLED
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                when {
                    !NotificationChannelHelper.areNotificationsEnabled(this)
                            &&
                            permissionRequester?.shouldShowRationale(this) == true -> REQUEST_NOTIFICATIONS
                    !NotificationChannelHelper.areNotificationsEnabled(this) || (NotificationChannelHelper.isGeneralEnabled(this) && NotificationChannelHelper.isPromotionEnabled(this)) -> SHOW_SUCCESS_MESSAGE
                    else -> REQUEST_NOTIFICATIONS
                }
            }
            else -> REQUEST_NOTIFICATIONS
        }

        // The promotion mode hides the decline button and uses action 1. The other two modes show
        // it and use actions 2 and 3, or 4 and 5.
        when (index) {
            PROMOTION_ENABLED -> {
                messageView.text = getString(R.string.advertising_game_success_message_accept_notification)
                acceptButton.text = getString(R.string.advertising_game_success_accept_wait)
                declineButton.gone()
                acceptButton.setOnClickListener(SuccessClickListener(this, 1))
            }
            REQUEST_NOTIFICATIONS -> {
                messageView.text = getString(R.string.advertising_game_success_message_decline_notification)
                acceptButton.text = getString(R.string.advertising_game_success_accept_notification)
                declineButton.show()
                declineButton.text = getString(R.string.advertising_game_success_decline_not_now)
                acceptButton.setOnClickListener(SuccessClickListener(this, 2))
                declineButton.setOnClickListener(SuccessClickListener(this, 3))
            }
            SHOW_SUCCESS_MESSAGE -> {
                messageView.text = getString(R.string.advertising_game_success_message_later_notification)
                acceptButton.text = getString(R.string.advertising_game_success_accept_later)
                declineButton.show()
                declineButton.text = getString(R.string.advertising_game_success_decline_later)
                acceptButton.setOnClickListener(SuccessClickListener(this, 4))
                declineButton.setOnClickListener(SuccessClickListener(this, 5))
            }
        }
    }

    /**
     * Replaces the base close behaviour with the slide-out animation, which finishes the activity
     * when done.
     */
    override fun hideKeyboardAndFinish() {
        animateSnackbarOut()
    }

    /**
     * These constants are used only as keys of the mode choice in onCreate, so all that matters is
     * that they are distinct.
     */
    private companion object {
        const val PROMOTION_ENABLED = 1
        const val REQUEST_NOTIFICATIONS = 2
        const val SHOW_SUCCESS_MESSAGE = 4
    }
}
