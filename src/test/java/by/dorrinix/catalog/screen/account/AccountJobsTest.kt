package by.dorrinix.catalog.screen.account

import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.ViewAnimator
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.start.AppScreens
import com.google.android.material.navigation.NavigationView
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Jobs of the signed-in user outside the sign-in screens: drawer header, background sync. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class AccountJobsTest : AppScreens() {

    @Test
    fun drawerHeaderShowsTheSignedInUserAndSignsOut() {
        val login = signIn(this)
        val home = open<MainScreenActivity>(MainScreenActivity.createIntent(login))
        val header = home.findViewById<NavigationView>(R.id.navigation).getHeaderView(0)
        val animator = header.findViewById<ViewAnimator>(R.id.animator_header)
        assertEquals(R.id.container_with_user, animator.currentView.id)
        assertEquals("tester", header.findViewById<TextView>(R.id.text_username).text.toString())

        // The header's sign-out button removes the account and shows the sign-in block again.
        // Sign-out tells the backend which device signs out by its ANDROID_ID, which every device has.
        Settings.Secure.putString(home.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        header.findViewById<View>(R.id.button_exit).performClick()
        val accounts = GlobalContext.get().get<AccountModel>()
        settle(home) { !accounts.isAccountAvailable() }
        assertFalse(accounts.isAccountAvailable())
        assertEquals(R.id.container_without_user, animator.currentView.id)
    }
}
