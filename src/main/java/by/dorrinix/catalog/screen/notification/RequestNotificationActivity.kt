/*
 * Shows a sheet asking the user to allow notifications and closes it with an animation. onCreate
 * binds the views, creates the PermissionRequester and picks one of two text sets. It then
 * attaches drag-dismiss, the slide-in listener and three ButtonClickListener instances with codes
 * 0, 1 and 2. slideOutAndFinish is the exit path for drag-dismiss, decline, outside tap and
 * hideKeyboardAndFinish, and it is also passed to PermissionRequester. The fields are public
 * because ButtonClickListener and NotificationSlideInListener read them.
 */
package by.dorrinix.catalog.screen.notification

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
import androidx.core.content.ContextCompat
import app.animation.BaseAnimatorListener
import app.futured.hauler.HaulerView
import app.futured.hauler.OnDragDismissedListener
import by.dorrinix.catalog.databinding.RequestNotificationBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import app.ui.FadeOutAnimatorListener
import app.ui.PermissionRequester

class RequestNotificationActivity : BaseActivity() {

    lateinit var dragLayout: HaulerView
    /**
     * permissionHelper is assigned in onCreate before any click listener is attached, so clicks
     * see a non-null helper.
     */
    var permissionHelper: PermissionRequester? = null
    lateinit var acceptButton: Button
    lateinit var declineButton: TextView
    lateinit var titleView: TextView
    lateinit var messageView: TextView

    lateinit var snackbarContent: CoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = RequestNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // slideOutAndFinish is passed as both callbacks, so the sheet closes through the same
        // animation whichever one PermissionRequester calls.
        permissionHelper = PermissionRequester(
            this,
            ::slideOutAndFinish,
            Manifest.permission.POST_NOTIFICATIONS,
            getString(R.string.request_notifications_message_first_time),
            ::slideOutAndFinish
        )

        dragLayout = binding.dragLayout
        snackbarContent = binding.snackbarContent
        acceptButton = binding.acceptButton
        declineButton = binding.declineButton
        titleView = binding.title
        messageView = binding.message

        // This test is the exact opposite of the request test in ButtonClickListener. The "second"
        // texts appear whenever accept will open settings, and the first-time texts appear only
        // when accept will show the system prompt. For example, a device below Android 13 always
        // gets the "second" set, because POST_NOTIFICATIONS is a runtime permission only from API
        // 33.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            (permissionHelper?.shouldShowRationale(this) == true) ||
            (permissionHelper?.isGranted(this) == true)
        ) {
            titleView.setText(R.string.request_notifications_title_second)
            messageView.setText(R.string.request_notifications_message_other_times)
            acceptButton.setText(R.string.request_notifications_accept_button_second)
            declineButton.setText(R.string.advertising_game_success_decline_not_now)
        } else {
            titleView.setText(R.string.request_notifications_title)
            messageView.setText(R.string.request_notifications_message_first_time)
            acceptButton.setText(R.string.request_notifications_accept_button)
            declineButton.setText(R.string.request_notifications_decline_button)
        }

        dragLayout.setOnDragDismissedListener(OnDragDismissedListener { slideOutAndFinish() })
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))

        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(
            NotificationSlideInListener(this)
        )
        acceptButton.setOnClickListener(
            ButtonClickListener(this, 0)
        )
        declineButton.setOnClickListener(
            ButtonClickListener(this, 1)
        )
        // Code 2 falls into the else branch of ButtonClickListener, so tapping the dimmed area
        // outside the content closes the sheet.
        dragLayout.setOnClickListener(
            ButtonClickListener(this, 2)
        )
    }

    /**
     * slideOutAndFinish reverses the slide-in, moving the content from 0 down to its own height in
     * 200 ms and fading it out. finish() runs only when the animation ends, so the activity stays
     * open until the sheet is off screen.
     */
    fun slideOutAndFinish() {
        val snackbarContent = snackbarContent

        val animatorContent = ObjectAnimator.ofFloat(
            snackbarContent,
            View.TRANSLATION_Y,
            0f,
            snackbarContent.height.toFloat()
        )

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorContent)
        animatorSet.duration = 200
        animatorSet.addListener(FadeOutAnimatorListener(snackbarContent))
        animatorSet.addListener(object : BaseAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // finish() returns Unit, so let simply runs overridePendingTransition after it,
                // replacing the default exit animation with a fade.
                finish().let {
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
        })
        animatorSet.start()
    }

    /**
     * hideKeyboardAndFinish is routed through the slide-out animation instead of closing at once.
     */
    override fun hideKeyboardAndFinish() {
        slideOutAndFinish()
    }
}
