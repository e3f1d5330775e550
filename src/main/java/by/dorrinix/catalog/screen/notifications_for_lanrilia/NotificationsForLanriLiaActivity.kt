/*
 * Shows a bottom prompt that asks the user to turn on notifications, and picks its wording from
 * the current notification state. onCreate first builds the permission requester, then inflates
 * the layout and wires the buttons and the background to LanriLiaClickListener. It then sets the
 * texts, the dim window background and the drag-to-dismiss behaviour. A one-shot layout listener
 * finally slides the content in. The listener reaches the views through dragLayout and
 * snackbarContent, which are set before it is registered.
 */
package by.dorrinix.catalog.screen.notifications_for_lanrilia

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.futured.hauler.HaulerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import by.dorrinix.catalog.databinding.RequestNotificationBinding
import navigation.ActivityTransitions
import navigation.TransitionType
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.ui.PermissionRequester

class NotificationsForLanriLiaActivity : BaseActivity() {
    lateinit var dragLayout: HaulerView
    lateinit var snackbarContent: CoordinatorLayout

    private lateinit var acceptButton: Button
    private lateinit var declineButton: TextView
    private lateinit var title: TextView
    /**
     * Created first in onCreate, since both the click listener and the text choice below read it.
     * Its grant and deny callbacks both dismiss the activity.
     */
    internal var permissionHelper: PermissionRequester? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        permissionHelper = PermissionRequester(
            this,
            { ActivityTransitions.dismiss(this) },
            android.Manifest.permission.POST_NOTIFICATIONS,
            getString(R.string.notifications_super_price_title),
            onDenied = { ActivityTransitions.dismiss(this) }
        )

        val binding = RequestNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dragLayout = binding.dragLayout
        snackbarContent = binding.snackbarContent
        acceptButton = binding.acceptButton
        declineButton = binding.declineButton
        title = binding.message

        acceptButton.setOnClickListener(
            LanriLiaClickListener(
                this,
                ACCEPT
            )
        )

        declineButton.setOnClickListener(
            LanriLiaClickListener(
                this,
                DECLINE
            )
        )

        dragLayout.setOnClickListener(
            LanriLiaClickListener(
                this,
                CLICK_ON_BACKGROUND
            )
        )

        // The second operand is true when the promotion channel is switched off
        if (
            !NotificationManagerCompat.from(this).areNotificationsEnabled() ||
            !NotificationManagerCompat.from(this).let { status ->
                val channel: NotificationChannel? = status.getNotificationChannel("promotion")
                val enabled = status.areNotificationsEnabled()
                // On API 26+ with notifications on, the block is true only when a "promotion"
                // channel exists at IMPORTANCE_NONE. A missing channel gives false. Below API 26,
                // or with notifications off, it is simply the negated global switch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && enabled) {
                    channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE
                } else {
                    !enabled
                }
            }
        ) {
            // Permission-request wording is used only on API 33+ without a confirmed grant.
            // Otherwise the branch shows the same settings wording as the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permissionHelper?.isGranted(this) != true) {
                title.setText(R.string.product_super_price_notification)
                acceptButton.setText(R.string.request_notifications_accept_button)
                declineButton.setText(R.string.request_notifications_decline_button)
            } else {
                title.setText(R.string.notifications_super_price_title)
                acceptButton.setText(R.string.super_price_accept_notification)
                declineButton.setText(R.string.advertising_game_success_decline_not_now)
            }
        } else {
            title.setText(R.string.notifications_super_price_title)
            acceptButton.setText(R.string.super_price_accept_notification)
            declineButton.setText(R.string.advertising_game_success_decline_not_now)
        }

        binding.icon.setImageResource(R.drawable.ic_enable_notifications_second)

        dragLayout.apply {
            // Dragging the sheet away dismisses the activity rather than applying the click
            // transition.
            setOnDragDismissedListener {
                ActivityTransitions.dismiss(this@NotificationsForLanriLiaActivity)
            }
            // A View keeps one click listener, so this lambda replaces the CLICK_ON_BACKGROUND
            // listener set earlier. Both apply the same default transition.
            setOnClickListener {
                ActivityTransitions.applyTransition(this@NotificationsForLanriLiaActivity, TransitionType.DEFAULT)
            }
        }

        with(window) {
            // Dims whatever lies behind the prompt, which the layout leaves uncovered.
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@NotificationsForLanriLiaActivity, R.color.black_60)))
        }

        // View heights are zero until the first layout pass, so the slide-in waits for it.
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(SnackbarSlideInListener(this))
    }
}
