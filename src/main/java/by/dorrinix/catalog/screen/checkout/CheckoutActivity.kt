/*
 * Runs a three-step checkout as fragments swapped into one container, each tagged with its
 * CheckoutStep name. Forward moves also go onto the back stack under that name, so steps can be
 * popped by name. The presenter asks once for showInitialStep, which shows one step or, for a
 * reorder intent, stacks all three. Fragments drive the screen through CheckoutScreen: they
 * subscribe to bottom-bar Back and Next clicks and set titles, buttons and progress, while
 * showStep, navigateBack and setStep keep the step field matched to the visible fragment.
 */
package by.dorrinix.catalog.screen.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArraySet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentFragment
import by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryFragment
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.core.common.widget.OnlinerTextView
import app.ui.binding.CheckoutBinding
import eventbus.EventBus
import intents.serializableExtra
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import ui.util.disable
import ui.util.enable
import ui.util.gone
import ui.util.show
import java.util.Collections

class CheckoutActivity: BaseActivity2(), CheckoutMvpView, CheckoutScreen {
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarProgress: MaterialProgressBar

    private lateinit var bottomBar: ConstraintLayout
    private lateinit var backButton: ImageView
    private lateinit var nextButton: OnlinerTextView

    /**
     * goNext reads this to choose the next step, so every path that changes the visible fragment
     * must update it.
     */
    private var step: CheckoutStep = CheckoutStep.FIRST

    /**
     * ArraySet keeps one entry per subscriber, so subscribing twice still yields one callback per
     * click.
     */
    private val subscribers = Collections.synchronizedSet(ArraySet<CheckoutSubscriber>())

    private val presenter by moxyPresenter {
        get<CheckoutPresenter>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CheckoutBinding.inflate(layoutInflater).run {
            setContentView(this.root)

            toolbar = this.toolbarLayout.toolbarView.toolbar
            toolbarProgress = this.toolbarLayout.toolbarProgress

            bottomBar = this.bottombar
            backButton = this.back
            nextButton = this.next
        }

        // The clicks are only passed to every registered subscriber; the activity neither
        // validates nor navigates here.
        backButton.setOnClickListener { subscribers.forEach { it.onBack() } }
        nextButton.setOnClickListener { subscribers.forEach { it.onNext() } }

        setSupportActionBar(toolbar)

        toolbar.setNavigationIcon(R.drawable.ic_close)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Reached when the single-top intent from createIntent targets a running instance. A null
        // intent or a missing step extra changes nothing.
        val newStep = intent?.serializableExtra(EXTRA_STEP, CheckoutStep::class.java)

        newStep?.let(::setStep)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's close icon ends the whole checkout at once, whatever the current step.
        if (item.itemId == android.R.id.home) {
            finish()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    fun isRootActivity(): Boolean = false

    override fun navigateBack() {
        // Step moves one back: THIRD to SECOND, SECOND to FIRST, and FIRST stays FIRST. Then one
        // back-stack entry is popped, or the activity finishes when the stack is empty.
        step = when (step) {
            CheckoutStep.THIRD -> CheckoutStep.SECOND
            else -> CheckoutStep.FIRST
        }

        if (supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun goNext() {
        // FIRST pushes SECOND and SECOND pushes THIRD, both animated and back-stacked; on THIRD
        // nothing happens.
        when (step) {
            CheckoutStep.FIRST -> showStep(CheckoutStep.SECOND, true)
            CheckoutStep.SECOND -> showStep(CheckoutStep.THIRD, true)
            else -> Unit
        }
    }

    override fun setStep(step: CheckoutStep) {
        // Shows the given step by popping, inclusively, the entry tagged with the step after it.
        // For example, setStep(FIRST) pops SECOND and everything above it. THIRD returns at once
        // without touching step, and a tag that is not on the back stack pops nothing.
        val current = when (step) {
            CheckoutStep.FIRST -> CheckoutStep.SECOND
            CheckoutStep.SECOND -> CheckoutStep.THIRD
            else -> return
        }

        this.step = step

        supportFragmentManager.popBackStack(current.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun setButtons(backTitle: String?, nextTitle: String?) {
        // A null title hides its button, and the whole bar hides only when both titles are null.
        if (backTitle == null && nextTitle == null) {
            this.bottomBar.gone()
        } else {
            this.bottomBar.show()
        }

        if (backTitle == null) {
            this.backButton.gone()
        } else {
            this.backButton.show()
        }

        if (nextTitle == null) {
            this.nextButton.gone()
        } else {
            this.nextButton.show()
            this.nextButton.text = nextTitle
        }
    }

    override fun setNextEnabled(enabled: Boolean) {
        if (enabled) {
            this.nextButton.enable()
        } else {
            this.nextButton.disable()
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        // Posts the event with visible as its lock flag before the progress bar changes.
        EventBus.post(CheckoutLockSelectorEvent(visible))

        if (visible) {
            this.toolbarProgress.show()
        } else {
            this.toolbarProgress.gone()
        }
    }

    override fun subscribe(subscriber: CheckoutSubscriber) {
        subscribers.add(subscriber)
    }

    override fun unsubscribe(subscriber: CheckoutSubscriber) {
        subscribers.remove(subscriber)
    }

    override fun clearCheckout() {
        // Goes through the back-press dispatcher, so an enabled registered callback handles it
        // first; otherwise the default back behaviour applies.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun setTitle(title: String) {
        // Deferred onto the toolbar's message queue, so the title is applied after work already
        // queued for that view.
        this.toolbar.post {
            this.toolbar.title = title
        }
    }

    override fun setSubtitle(subtitle: String) {
        this.toolbar.post {
            if (this.toolbar.subtitle != subtitle) {
                this.toolbar.subtitle = subtitle
            }
        }
    }

    override fun showInitialStep() {
        // A missing step extra falls back to FIRST. A reorder intent ignores it and builds every
        // step.
        val initialStep = intent.serializableExtra(EXTRA_STEP, CheckoutStep::class.java) ?: CheckoutStep.FIRST

        if (intent.getBooleanExtra(EXTRA_REORDER, false)) {
            // Put every step on the back stack so the user can go back through all of them
            CheckoutStep.values().forEachIndexed { index, step ->
                supportFragmentManager.beginTransaction().let { transaction ->
                    if (index != 0) {
                        // The first step is added without animation and off the back stack as the
                        // base. SECOND and THIRD are pushed, so Back walks THIRD, SECOND, FIRST,
                        // then finishes.
                        transaction.setCustomAnimations(
                            R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right,
                        )
                    }

                    when (step) {
                        CheckoutStep.FIRST -> transaction.replace(R.id.container, CheckoutDeliveryFragment(), step.name)
                        CheckoutStep.SECOND -> transaction.replace(R.id.container, CheckoutPaymentFragment(), step.name)
                        // Only this path creates the confirm fragment with fromReorder = true.
                        CheckoutStep.THIRD -> transaction.replace(R.id.container, CheckoutConfirmFragment.newInstance(fromReorder = true), step.name)
                    }

                    if (index != 0) {
                        transaction.addToBackStack(step.name)
                    }

                    // Commits even after the state is saved instead of throwing, but the change
                    // can be lost if that state is restored.
                    transaction.commitAllowingStateLoss()
                }
            }
        } else {
            showStep(initialStep, false)
        }
    }

    /**
     * animate marks a forward move: it adds slide animations and a back-stack entry named after
     * the step. false replaces the container with no entry, as for the initial step.
     */
    fun showStep(step: CheckoutStep, animate: Boolean) {
        supportFragmentManager.beginTransaction().let { transaction ->
            this.step = step

            if (animate) {
                transaction.setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                )
            }

            when (step) {
                CheckoutStep.FIRST -> transaction.replace(R.id.container, CheckoutDeliveryFragment(), step.name)
                CheckoutStep.SECOND -> transaction.replace(R.id.container, CheckoutPaymentFragment(), step.name)
                else -> transaction.replace(R.id.container, CheckoutConfirmFragment.newInstance(), step.name)
            }

            if (animate) {
                transaction.addToBackStack(step.name)
            }

            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        private const val EXTRA_STEP = "STEP"
        private const val EXTRA_REORDER = "REORDER"

        fun createIntent(
            context: Context,
            step: CheckoutStep? = null,
            reorder: Boolean = false
        ): Intent =
            Intent(context, CheckoutActivity::class.java).apply {
                putExtra(EXTRA_STEP, step)
                putExtra(EXTRA_REORDER, reorder)

                // While this activity is on top, a launch reaches onNewIntent, which rewinds
                // through setStep and does not read the reorder extra.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }
}
