package by.dorrinix.authentication.core.interactor

import app.auth.config.OnlinerAuthenticationConfig
import by.dorrinix.authentication.AccountManagerInjector
import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.catalog.core.backend.BackendDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Signs in against the backend stand-in through the login screen's interactor: the stand-in checks
 * the password against its data, and a wrong one comes back as the error the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val client = OkHttpClient()
    private val login = LoginInteractor(BackendRepository(client, Dispatchers.IO, HttpErrorTransformer()))

    init {
        AccountManagerInjector.config = OnlinerAuthenticationConfig(
            accountType = "by.dorrinix.catalog", description = null, networkClient = client,
            domain = BackendDomain.of(RuntimeEnvironment.getApplication()).current(),
            googleAuthConfig = null, onAuthenticateListener = null
        )
    }

    @Test
    fun theRightPasswordSignsInAndFetchesTheUser() = runBlocking {
        val entity = login.passwordLogin("tester", "test-password-1").first()

        assertEquals("tester@example.com", entity.user.email)
        assertEquals(1001L, entity.user.id)
    }

    @Test
    fun aWrongPasswordGivesTheBackendsMessage() = runBlocking {
        try {
            login.passwordLogin("tester", "wrong-password").first()
            fail("signed in with a wrong password")
        } catch (e: BackendException) {
            assertEquals("Неверный логин или пароль", e.message)
        }
    }
}
