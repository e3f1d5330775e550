/*
 * Hosts a three-step guest checkout whose steps are delivery, payment and confirmation fragments
 * swapped into R.id.container. The step field tracks the current step. goNext advances it and
 * shows the next fragment with an animation and a back-stack entry named after the step.
 * navigateBack moves the step back and pops one entry. setStep pops entries by those names to
 * return to an earlier step. When the presenter is first attached it calls showProgress, which
 * shows the current step without animation or a back-stack entry. Toolbar, bottom-bar buttons and
 * progress are driven through the CheckoutScreen and CheckoutGuestView methods.
 */
package by.dorrinix.catalog.screen.checkout_guest

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.ui.binding.CheckoutBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.CheckoutLockSelectorEvent
import by.dorrinix.catalog.screen.checkout.CheckoutScreen
import by.dorrinix.catalog.screen.checkout.CheckoutStep
import by.dorrinix.catalog.screen.checkout.CheckoutSubscriber
import by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.GuestCheckoutConfirmFragment
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.GuestCheckoutPaymentFragment
import by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryFragment
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.core.common.widget.OnlinerTextView
import eventbus.EventBus
import java.util.Collections
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import ui.util.disable
import ui.util.enable
import ui.util.gone
import ui.util.show

class CheckoutGuestActivity : BaseActivity2(), CheckoutGuestView, CheckoutScreen {

    companion object

    /**
     * The delegate ties a presenter from Koin to this screen through Moxy; the property itself is
     * never read here.
     */
    private val unused by moxyPresenter { get<CheckoutGuestPresenter>() }

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarProgress: MaterialProgressBar
    private lateinit var bottombar: ConstraintLayout
    private lateinit var back: ImageView
    private lateinit var next: OnlinerTextView
    private var step = CheckoutStep.FIRST
    /**
     * Synchronized so subscribe and unsubscribe may come from different threads.
     */
    internal val subscribers = Collections.synchronizedList(mutableListOf<CheckoutSubscriber>())

    val isModal: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = CheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbarProgress = binding.toolbarLayout.toolbarProgress
        toolbar = binding.toolbarLayout.toolbarView.toolbar
        bottombar = binding.bottombar
        back = binding.back
        next = binding.next

        back.setOnClickListener(CheckoutGuestClickListener(this, CheckoutGuestClickListener.CHECKOUT_PREV_ACTION))
        next.setOnClickListener(CheckoutGuestClickListener(this, 1))

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_close)
    }

    /**
     * The home (close) button hides the keyboard and ends the whole flow, unlike navigateBack, which
     * leaves only one step.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun navigateBack() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        // FIRST stays FIRST, so on the first step only the pop or finish below changes anything.
        step = when (step) {
            CheckoutStep.FIRST -> CheckoutStep.FIRST
            CheckoutStep.SECOND -> CheckoutStep.FIRST
            CheckoutStep.THIRD -> CheckoutStep.SECOND
        }
        // Example: on THIRD with entries SECOND and THIRD stacked, one pop leaves SECOND visible,
        // matching the updated step. With no entries the activity finishes.
        val backStackCount = supportFragmentManager.backStackEntryCount
        if (backStackCount != 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun clearCheckout() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun subscribe(subscriber: CheckoutSubscriber) {
        subscribers.add(subscriber)
    }

    override fun unsubscribe(subscriber: CheckoutSubscriber) {
        subscribers.remove(subscriber)
    }

    override fun setSubtitle(subtitle: String) {
        // Posting defers the change to the UI thread's queue, so it works even when called off the
        // main thread or before the toolbar is laid out.
        toolbar.post {
            // Skips the assignment when the subtitle is unchanged.
            if (toolbar.subtitle != subtitle) {
                toolbar.subtitle = subtitle
            }
        }
    }

    override fun setTitle(title: String) {
        toolbar.post { toolbar.title = title }
    }

    override fun showProgress() {
        // Replaces the container with the current step's fragment, adding no back-stack entry, so
        // back from here finishes the activity.
        showStep(step, shouldBeAnimated = false)
    }

    override fun setStep(step: CheckoutStep) {
        // The entry to pop is the one just above the requested step. For FIRST, popping "SECOND"
        // inclusively also removes any THIRD entry above it. THIRD has nothing above it, so the
        // call does nothing.
        val backTo = when (step) {
            CheckoutStep.FIRST -> CheckoutStep.SECOND
            CheckoutStep.SECOND -> CheckoutStep.THIRD
            CheckoutStep.THIRD -> return
        }
        this.step = step
        supportFragmentManager.popBackStack(backTo.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun setButtons(backButtonText: String?, nextButtonText: String?) {
        // The bottom bar hides only when both texts are null. The back text is not applied, since
        // only its nullness matters.
        if (backButtonText == null && nextButtonText == null) {
            bottombar.gone()
        } else {
            bottombar.show()
        }

        if (backButtonText == null) {
            back.gone()
        } else {
            back.show()
        }

        if (nextButtonText == null) {
            next.gone()
        } else {
            next.show()
            next.text = nextButtonText
        }
    }

    override fun setNextEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            next.enable()
        } else {
            next.disable()
        }
    }

    override fun setProgressVisible(show: Boolean) {
        // The same flag is broadcast as a CheckoutLockSelectorEvent before the toolbar progress is
        // toggled.
        EventBus.post(CheckoutLockSelectorEvent(show))
        if (show) {
            toolbarProgress.show()
        } else {
            toolbarProgress.gone()
        }
    }

    override fun goNext() {
        val nextStep = when (step) {
            CheckoutStep.FIRST -> CheckoutStep.SECOND
            CheckoutStep.SECOND -> CheckoutStep.THIRD
            // Already on the last step: step and fragments are left unchanged.
            CheckoutStep.THIRD -> return
        }
        step = nextStep
        showStep(step, shouldBeAnimated = true)
    }

    fun showStep(newStep: CheckoutStep, shouldBeAnimated: Boolean) {
        val fr = supportFragmentManager.beginTransaction()
        step = newStep
        if (shouldBeAnimated) {
            fr.setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right
            )
        }
        when (newStep) {
            // Each fragment is tagged with its step name, the same name the back-stack entry gets
            // below.
            CheckoutStep.FIRST -> fr.replace(R.id.container, CheckoutGuestDeliveryFragment(), newStep.toString())
            CheckoutStep.SECOND -> fr.replace(R.id.container, GuestCheckoutPaymentFragment(), newStep.toString())
            CheckoutStep.THIRD -> fr.replace(R.id.container, GuestCheckoutConfirmFragment(), newStep.toString())
        }
        // Only animated transitions go on the back stack, under the step name that setStep
        // pops by.
        if (shouldBeAnimated) {
            fr.addToBackStack(newStep.toString())
        }
        fr.commit()
    }
}
