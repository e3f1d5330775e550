package by.dorrinix.catalog.screen.tellenix

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import by.dorrinix.authentication.OnlinerAccountManager
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardActivity
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity
import by.dorrinix.catalog.start.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Co-brand card jobs of a signed-in user without a card, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class TellenixJobsTest : AppScreens() {


    private fun productInfo(): TellenixProductInfoActivity {
        val login = signIn(this)
        // As the cart, the offers and the shop screens open it: no card in hand.
        val info = open<TellenixProductInfoActivity>(TellenixProductInfoActivity.createIntent(login, null))
        settle(info) { info.findViewById<View>(R.id.finish_button).visibility == View.VISIBLE }
        return info
    }

    @Test
    fun productInfoOffersTheCardToAUserWithoutOne() {
        val info = productInfo()
        // The stand-in has no card for the user (404), so the screen offers one with its cashback.
        val title = info.getString(R.string.tellenix_promote_screen_create_card_title, "7%")
        assertTrue(texts(info).toString(), title in texts(info))
        assertTrue(info.getString(R.string.co_brand_admin_create_card_button) in texts(info))
    }

    @Test
    fun creatingTheCardIdentifiesTheUserAndGoesOnToTheCardStep() {
        val info = productInfo()
        info.findViewById<View>(R.id.finish_button).performClick()
        settle(info) { shadowOf(info.application).peekNextStartedActivity() != null }
        val next = shadowOf(info.application).nextStartedActivity
        assertEquals(TellenixUserValidationActivity::class.java.name, next.component?.className)

        val form = open<TellenixUserValidationActivity>(next)
        form.findViewById<EditText>(R.id.first_name).setText("Иван")
        form.findViewById<EditText>(R.id.second_name).setText("Петров")
        form.findViewById<EditText>(R.id.phone).setText("+375291234567")
        form.findViewById<CompoundButton>(R.id.oferta_switch).isChecked = true
        form.findViewById<View>(R.id.next).performClick()
        settle(form) { shadowOf(form.application).peekNextStartedActivity() != null }
        val card = shadowOf(form.application).nextStartedActivity
        assertEquals(TellenixCreateCardActivity::class.java.name, card?.component?.className)
    }
}
