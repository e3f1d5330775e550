/*
 * Shows the bookmarks screen in a ComposeView inflated through an ActivityContainer. Without a
 * login, onCreate calls requireLogin, whose callback refreshes the view model, but the content is
 * composed either way. Results from pickerLauncher also refresh the list, and a back press leaves
 * edit mode before it would close the screen.
 */
package by.dorrinix.catalog.screen.bookmarks

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseMvpActivity
import by.dorrinix.catalog.core.app.BaseApplication
import by.dorrinix.catalog.core.model.AccountModel
import by.dorrinix.catalog.ui.base.ActivityContainer
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class BookmarksActivity : BaseMvpActivity() {
    companion object

    /**
     * While true, a back press exits edit mode instead of finishing the activity.
     */
    var isEditing = false

    var wasVisible = false

    lateinit var activityContainer: ActivityContainer

    private val bookmarksViewModel by lazy(LazyThreadSafetyMode.NONE) { BookmarksViewModel(this) }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. The callback ignores the result, so every return triggers a
     * refresh.
     */
    val pickerLauncher = registerForActivityResult(f.e_2()) { bookmarksViewModel.refresh() }

    private val sessionHolder: AccountModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BookmarksSessionFactory(activity = this).create()
    }

    override fun handleBackPressed() {
        if (isEditing) bookmarksViewModel.setEditMode(enabled = false)
        else super.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!sessionHolder.session.isLoggedIn()) {
            sessionHolder.requireLogin(this) { bookmarksViewModel.refresh() }
        }

        // The container only works inside a BaseApplication
        application as BaseApplication
        activityContainer = ActivityContainer()
        activityContainer.activity = this
        application as BaseApplication
        (activityContainer.inflate(R.layout.activity_bookmark) as? ComposeView)
            ?.setContent { BookmarksContent(activity = this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the container that onCreate created.
        activityContainer.release()
    }
}
