package by.dorrinix.authentication.feature

import android.accounts.AccountManager
import by.dorrinix.authentication.AccountManagerInjector
import by.dorrinix.catalog.start.AppScreens
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Jobs of the account screens, run through the app's own code against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class AuthenticationJobsTest : AppScreens() {

    @Test
    fun signsInOnTheLoginScreenAndAddsTheAccount() {
        val screen = signIn(this)
        val accounts = AccountManager.get(screen).getAccountsByType(AccountManagerInjector.config.accountType)
        assertEquals(listOf("tester"), accounts.map { it.name })
        // The user the stand-in answers /me with is what the app's account model now holds.
        assertEquals("tester@example.com", GlobalContext.get().get<AccountModel>().user()?.email)
    }
}
