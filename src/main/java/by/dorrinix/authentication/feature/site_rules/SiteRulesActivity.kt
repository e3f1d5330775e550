/*
 * Shows a screen asking the user to accept the site rules and reports the outcome as a
 * SiteRulesAcceptedEvent on EventBus. The title, message and both link targets come from an
 * optional AcceptSiteRulesEntity passed in the "RULES" extra. When that entity or one of its
 * fields is null, string resources and built-in URLs are used instead. Accepting succeeds only
 * while the checkbox is checked; otherwise a snackbar error is shown. Back and decline both post
 * false, and decline also calls authManager.addAccount before finishing.
 */
package by.dorrinix.authentication.feature.site_rules

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.CheckBox
import android.widget.TextView
import app.ui.CustomTabsLauncher
import base.BasesOnlinerAuthenticationActivity
import by.dorrinix.authentication.AuthModule
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivitySiteRulesBinding
import eventbus.EventBus
import renvitix.RenviTix
import org.koin.android.ext.android.inject
import social.AcceptSiteRulesEntity
import ui.util.showTopSnackbar

class SiteRulesActivity : BasesOnlinerAuthenticationActivity() {

    /**
     * These are public lateinit fields so SiteRulesCheckedListener (mode 0) can reach
     * rulesCheckBox. They are assigned in onCreate, so reading them earlier throws.
     */
    lateinit var titleView: TextView
    lateinit var messageView: TextView
    lateinit var rulesCheckBox: CheckBox
    lateinit var linksView: TextView
    lateinit var declineButton: TextView

    private val authManager: AuthModule by inject()

    /**
     * The false result goes out on every back press, so subscribers also learn about a dismissal
     * that was neither accept nor decline.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.post(SiteRulesAcceptedEvent(false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)

        super.onCreate(savedInstanceState)

        val binding = ActivitySiteRulesBinding.inflate(layoutInflater)

        setContentView(binding.root)
        titleView = binding.title
        messageView = binding.message
        rulesCheckBox = binding.rulesCheck
        binding.acceptButton.setOnClickListener {
            if (rulesCheckBox.isChecked) {
                EventBus.post(SiteRulesAcceptedEvent(true))
                finish()
            } else {
                showTopSnackbar(
                    getString(R.string.accept_site_rules_toast_error),
                    0,
                    null,
                    R.color.re_500
                )
            }
        }
        linksView = binding.links
        declineButton = binding.declineButton
        declineButton.setOnClickListener {
            authManager.addAccount(this, null, null)
            EventBus.post(SiteRulesAcceptedEvent(false))
            finish()
        }
        // This writes the reported state back to the box; CompoundButton notifies only on a real
        // change, so it does not recurse.
        rulesCheckBox.setOnCheckedChangeListener { _, isChecked ->
            rulesCheckBox.isChecked = isChecked
        }

        val rules: AcceptSiteRulesEntity? = intent.getParcelableExtra("RULES")
        val title = rules?.title ?: getString(R.string.accept_site_rules_title)
        val message = rules?.message ?: getString(R.string.accept_site_rules_message)

        titleView.text = title
        messageView.text = message

        val text = getString(R.string.accept_site_rules)

        // Any clicked URL containing "rules" opens the rules link; every other URL opens the
        // policy link. For example, ".../siterules" matches and opens rules?.rulesLink, or the
        // default when that is null.
        RenviTix.setLinkClickHandler(linksView, text, false) { url ->
            val rulesLinkDefault = "https://blog.portal.example/siterules"
            val policyLinkDefault = "https://blog.portal.example/politika-konfidencialnosti"
            if (url.contains("rules")) {
                CustomTabsLauncher.openUrlInCustomTab(this, rules?.rulesLink ?: rulesLinkDefault)
            } else {
                CustomTabsLauncher.openUrlInCustomTab(this, rules?.policyLink ?: policyLinkDefault)
            }
        }

        // Without a LinkMovementMethod, the link spans in linksView would not receive clicks.
        linksView.movementMethod = LinkMovementMethod()
    }
}
