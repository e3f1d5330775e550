/*
 * Hosts a three-step card creation flow in which one container swaps step fragments under a shared
 * toolbar and bottom bar. The presenter asks for the first step once through showStep. After that,
 * each step fragment registers as a subscriber, hears back and next clicks through
 * CardClickDispatcher, and drives the host through the CreateCardActivityView methods. For
 * example, advance moves to the next step and navigateToCreatingState ends the flow. The current
 * step is saved across recreation, so advance stays in step with the restored fragment.
 */
package by.dorrinix.catalog.screen.tellenix.create.card

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ToolbarContainerBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationFragment
import by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiFragment
import by.dorrinix.catalog.screen.tellenix.create.sms_validation.TellenixSmsValidationFragment
import by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornFragment
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.core.common.widget.OnlinerTextView
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import ui.util.gone
import ui.util.show
import ui.extensions.getParcelableExtraCompat
import util.ViewUtils
import kotlin.math.roundToInt

class TellenixCreateCardActivity : BaseActivity2(), CreateCardActivityView, CreateCardMvpView {

    companion object Launcher {
        /**
         * Packs the launch data as extras under the keys showStep reads back for the first step;
         * any of them may be null, and whether the identify data or the MSI link is present picks
         * the first fragment.
         */
        fun createIntent(
            context: Context,
            idenDate: IdentifyTellenixResponse?,
            msi:String?,
            name:String?,
            phone:String?
        ): Intent {
            return Intent(context, TellenixCreateCardActivity::class.java).apply {
                putExtra("IDENTIFY_DATA", idenDate)
                putExtra("MSI_URL", msi)
                putExtra("PHONE", phone)
                putExtra("USER_NAME", name)
            }
        }
    }

    lateinit var toolbar: Toolbar
    lateinit var toolbarProgress: MaterialProgressBar
    lateinit var bottombar: ConstraintLayout

    lateinit var back: ImageView
    lateinit var next: OnlinerTextView
    lateinit var container: FrameLayout

    /**
     * Fragments add and remove themselves here; each back or next click goes to every entry in
     * insertion order.
     */
    val subscribers = arrayListOf<CardStepSubscriber>()

    var step = CardStep.FIRST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the step under the key onSaveInstanceState writes. The presenter sends
        // showStep(FIRST) only on its first attach, so this value keeps advance moving from the
        // step on screen.
        savedInstanceState?.getString("CARD_STEP")?.let { step = CardStep.valueOf(it) }
        val root = layoutInflater.inflate(R.layout.activity_tellenix_create, null, false)
        // Each required view is looked up by id; a missing one fails at once with a
        // NullPointerException naming the resource.
        val backView = ViewBindings.findChildViewById<ImageView>(root, R.id.back)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.back))
        val bottombarView = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.bottombar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bottombar))
        val containerView = ViewBindings.findChildViewById<FrameLayout>(root, R.id.container)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.container))
        val nextView = ViewBindings.findChildViewById<OnlinerTextView>(root, R.id.next)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.next))
        val toolbarLayout = ViewBindings.findChildViewById<View>(root, R.id.toolbar_layout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar_layout))
        val bindingToolbar = ToolbarContainerBinding.bind(toolbarLayout)
        setContentView(root as LinearLayout)


        toolbar = bindingToolbar.toolbarView.toolbar
        toolbarProgress = bindingToolbar.toolbarProgress
        bottombar = bottombarView
        back = backView
        next = nextView
        container = containerView



        back.setOnClickListener(CardClickDispatcher(this, 0))
        next.setOnClickListener(CardClickDispatcher(this, 1))

        setSupportActionBar(toolbar)
        // The close icon acts as the home button, which onOptionsItemSelected turns into finishing
        // the screen.
        toolbar.setNavigationIcon(R.drawable.ic_close)


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("CARD_STEP", step.name)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }




    /**
     * The presenter comes from Koin and is bound to this view by Moxy's delegate; its first attach
     * shows the first step.
     */
    val unused: TellenixCreateCardPresenter by moxyPresenter { get<TellenixCreateCardPresenter>() }







    /**
     * Back is always enabled; only next follows the flag, enabled for true and disabled for false,
     * and neither button's visibility changes here.
     */
    override fun setNavigationVisible(visible: Boolean) {
        ViewUtils.enable(back)
        if (visible) {
            ViewUtils.enable(next)
        } else {
            ViewUtils.disable(next)
        }
    }


    override fun showBottomButtons(backText: String?, nextText: String?) {

        // The container's bottom margin makes room for the bar. It is 0 when both texts are null
        // and the bar is gone; otherwise it is 48 dp converted with the system density, for
        // example 48 × 2.625 = 126 px.
        val p = container.layoutParams as FrameLayout.LayoutParams

        if (backText == null && nextText == null) {
            p.bottomMargin = 0
            bottombar.gone()
        } else {
            p.bottomMargin = (Resources.getSystem().displayMetrics.density * 48f).roundToInt()
            bottombar.show()
        }


        // Back is an image, so only whether backText is null matters; next shows nextText as its
        // label.
        if (backText == null) {
            back.gone()
        } else {
            back.show()
        }
        if (nextText == null) {
            next.gone()

        } else {
            next.show()
            next.text = nextText
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            toolbarProgress.show()
        } else {
            toolbarProgress.gone()
        }
    }

    override fun close() {
        finish()
    }

    override fun setTitle(text: String?) {
        // The title is set on a later turn of the main thread's queue through the toolbar, not at
        // the call itself.
        toolbar.post{
           toolbar.title = text
        }
    }


    override fun finishScreen() {
        finish()
    }

    override fun showStep(nextStep: CardStep, animate:Boolean) {

        val ft = supportFragmentManager.beginTransaction()

        // The first pair slides the new step in from the right and the old one out to the left;
        // the second pair applies to pops.
        if (animate) {
            ft.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }

        // The step is updated before the fragment is built, so the tag passed to replace is the
        // new step's name, such as SECOND.
        this.step = nextStep

        when (nextStep) {
            CardStep.FIRST -> {

                val identData = getParcelableExtraCompat(intent, "IDENTIFY_DATA", IdentifyTellenixResponse::class.java)
                val msiData   = intent.getStringExtra("MSI_URL")
                val phone     =  intent.getStringExtra("PHONE")
                val name      =  intent.getStringExtra("USER_NAME")

                // Identify data takes precedence and opens the SMS validation step; with only an
                // MSI link the MSI step opens, and with neither nothing is replaced and the commit
                // carries no change.
                if (identData != null) {
                    ft.replace(
                        R.id.container,
                        TellenixSmsValidationFragment().apply {
                            arguments =  Bundle().apply {
                                putParcelable("SMS_IDENTIFICATION_DATA", identData)
                                putString("PHONE", phone)
                                putString("USER_NAME", name)
                            }
                        },
                        this.step.toString()
                    )
                }

                else if (msiData != null) {
                    ft.replace(
                        R.id.container,
                        TellenixMsiFragment().apply {
                            arguments =  Bundle().apply {
                                putString("msi", msiData)
                                putString("user_name", name)
                            }
                        },
                        this.step.toString()
                    )
                }



            }
            CardStep.SECOND -> {
                ft.replace(
                    R.id.container,
                    TellenixUserBornFragment(),
                    this.step.toString()
                )
            }

            CardStep.THIRD -> {
                ft.replace(
                    R.id.container,
                    TellenixCardTransationFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("from_profile", false)
                            putString("fill_amount", null)
                        }
                    },
                    this.step.toString()
                )
            }
        }

        ft.commit()


    }

    override fun advance() {
        // Steps go FIRST to SECOND to THIRD, always animated; from THIRD advance does nothing.
        when (step) {
            CardStep.FIRST -> {
                showStep(CardStep.SECOND, true)
            }
            CardStep.SECOND -> {
                showStep(CardStep.THIRD, true)
            }
            CardStep.THIRD -> {
                return
            }
        }
    }

    override fun navigateToCreatingState() {
        // The progress screen starts before this one finishes, so back from it does not return to
        // card creation.
        startActivity(TellenixCreatingStateActivity.createIntent(this))
        finish()
    }

    override fun addSubscriber(subscriber: CardStepSubscriber) {
        subscribers.add(subscriber)
    }

    override fun removeSubscriber(subscriber: CardStepSubscriber) {
        // Only the first entry equal to the subscriber is removed; one added twice stays once, and
        // one not in the list is ignored.
        val i = subscribers.indexOfFirst { it == subscriber }
        if (i > -1) {
            subscribers.removeAt(i)
        }
    }

}
