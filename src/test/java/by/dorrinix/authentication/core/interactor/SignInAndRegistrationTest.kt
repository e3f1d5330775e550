/*
 * Runs the sign-in and registration interactors over real HTTP, through one OkHttpClient that both
 * the backend repository and the account configuration use. Robolectric loads an Android
 * environment, so RuntimeEnvironment.getApplication() can supply the context BackendDomain needs.
 * Each test takes only the first value of the interactor's flow and blocks on it with runBlocking.
 * A refusal must arrive as a BackendException whose message equals the backend's own text.
 */
package by.dorrinix.authentication.core.interactor

import android.app.Application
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
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Signs in and registers against the backend stand-in through the sign-in screens' interactors: the
 * stand-in checks passwords and e-mails against its data, and a refusal comes back as the error the
 * screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInAndRegistrationTest {

    private val client = OkHttpClient()
    private val backend = BackendRepository(client, Dispatchers.IO, HttpErrorTransformer())
    private val login = LoginInteractor(backend)
    private val registration = RegistrationInteractor(backend)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the interactors
     * above already exist when this block sets the shared config, and the config is set before any
     * test method runs.
     */
    init {
        AccountManagerInjector.config = OnlinerAuthenticationConfig(
            accountType = "by.dorrinix.catalog", description = null, networkClient = client,
            domain = BackendDomain.of(RuntimeEnvironment.getApplication()).current(),
            googleAuthConfig = null, onAuthenticateListener = null
        )
    }

    @Test
    fun theRightPasswordSignsInAndFetchesTheUser() = runBlocking {
        // first() returns the flow's first value and cancels the flow; a flow that ends empty
        // throws NoSuchElementException and fails the test.
        val entity = login.passwordLogin("tester", "test-password-1").first()

        assertEquals("tester@example.com", entity.user.email)
        assertEquals(1001L, entity.user.id)
    }

    @Test
    fun aWrongPasswordGivesTheBackendsMessage() = runBlocking {
        // fail() throws an AssertionError, not a BackendException, so the catch below does not
        // swallow it and a sign-in that succeeds still fails the test.
        try {
            login.passwordLogin("tester", "wrong-password").first()
            fail("signed in with a wrong password")
        } catch (e: BackendException) {
            assertEquals("Неверный логин или пароль", e.message)
        }
    }

    @Test
    fun aNewEmailRegistersAndATakenOneGivesTheBackendsMessage() = runBlocking {
        // System.nanoTime() puts a new number in the address on each run, so a repeated run does
        // not find it already taken.
        val email = "new-${System.nanoTime()}@example.com"
        val registered = registration.registerUser(email, "secret-password", "secret-password").first()
        assertEquals(email, registered.email)
        // isNullOrEmpty rejects both a missing user id and an empty one.
        assertTrue(!registered.userId.userId.isNullOrEmpty())

        try {
            // Registers the address the sign-in tests use, which the backend already holds, so the
            // second call must be refused.
            registration.registerUser("tester@example.com", "secret-password", "secret-password").first()
            fail("registered a taken e-mail")
        } catch (e: BackendException) {
            assertEquals("Этот e-mail уже зарегистрирован", e.message)
        }
    }
}
