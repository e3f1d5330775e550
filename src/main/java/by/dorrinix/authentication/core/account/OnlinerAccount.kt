/*
 * Groups stateless UI and parsing helpers inside the nested Type object of an
 * android.accounts.Account subclass, which only passes its name and type to the platform
 * constructor. The helpers cover view visibility, fades and scale animations, snackbars, HTML and
 * number parsing, Rx error mapping, RecyclerView scrolling, and text labels for offers, regions,
 * ratings and sort orders. Most members carry @JvmStatic so Java code can call them as static
 * methods of Type. Some build on others: price parsing funnels into parseCurrencyAmount, the
 * child-scroll helper ends in scrollToViewIfHidden, and the String.Companion properties at the end
 * supply the separators and empty string the parsers use.
 */
package by.dorrinix.authentication.core.account

import android.accounts.Account
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.recyclerview.widget.RecyclerView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.price.PriceAmount
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorOrder
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorRegion
import by.dorrinix.catalog.core.backend.entity.second.Status
import by.dorrinix.catalog.core.format.TimeFormatter
import by.dorrinix.catalog.core.glide.CatalogRequestManager
import by.dorrinix.catalog.ui.view.animation.AnimationListenerAdapter
import by.dorrinix.catalog.ui.view.animation.AnimatorListener
import by.dorrinix.catalog.util.Locales
import by.dorrinix.catalog.util.RunWhenLaidOut
import by.dorrinix.catalog.util.now
import by.dorrinix.catalog.util.`ViewActions$FadeOutAnimation` as FadeOutAnimation
import by.dorrinix.core.network.ExceptionTransformer
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.core.network.isInternetIsNotAvailable
import by.dorrinix.core.utils.Plurals
import by.dorrinix.core.utils.SlideOutViewListener

import com.androidadvance.topsnackbar.TSnackbar
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins

import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Adds no state or behaviour to the platform Account; everything useful sits in the nested Type
 * object.
 */
class OnlinerAccount(name: String?, type: String?) : Account(name, type) {
    /**
     * Type holds no fields. The extension properties at its end compute their values on each read,
     * so calls never depend on one another's order.
     */
    @Suppress("unused")
    object Type {
        @JvmStatic
        fun getGlideRequestsFromContext(context: Context): CatalogRequestManager {
            // The cast succeeds only when Glide hands back a CatalogRequestManager for this
            // context; any other RequestManager makes it throw ClassCastException.
            return Glide.with(context) as CatalogRequestManager
        }

        @JvmStatic
        fun hideSoftKeyboard(activity: Activity) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the decor view's window token, so the keyboard is hidden whichever view in the
            // window holds focus.
            inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }

        @JvmStatic
        fun Activity.hideKeyboard() {
            hideSoftKeyboard(this)
        }

        @JvmStatic
        fun getGlideRequestsFromView(view: View): CatalogRequestManager {
            return Glide.with(view) as CatalogRequestManager
        }

        @JvmStatic
        fun View.animateVisible() {
            // Skips views that are already VISIBLE, so repeated calls do not restart the fade.
            if (visibility != View.VISIBLE) {
                val animation = AlphaAnimation(0f, 1f)
                        .apply {
                            duration = 150
                            setAnimationListener(object : AnimationListenerAdapter() {
                                override fun onAnimationStart(animation: Animation) {
                                    // Inside the listener, makeVisible resolves to the view that
                                    // animateVisible was called on, since the listener object is
                                    // not a View. Making it visible at the start is what lets the
                                    // alpha fade be seen at all.
                                    makeVisible()
                                }

                                override fun onAnimationEnd(animation: Animation) {
                                    makeVisible()
                                }
                            })
                        }
                startAnimation(animation)
            }
        }

        @JvmStatic
        fun View.animateGone() {
            // Only a GONE view is skipped. An INVISIBLE view is first made VISIBLE at animation
            // start, then fades from full to zero alpha over 150 ms and ends GONE.
            if (visibility != View.GONE) {
                val animation = AlphaAnimation(1f, 0f)
                        .apply {
                            duration = 150
                            setAnimationListener(object : AnimationListenerAdapter() {
                                override fun onAnimationStart(animation: Animation?) {
                                    makeVisible()
                                }

                                override fun onAnimationEnd(animation: Animation) {
                                    makeGone()
                                }
                            })
                        }
                startAnimation(animation)
            }
        }

        @JvmStatic
        fun fadeOutView(view: View) {
            // Starts the animator at once and returns nothing, so the caller has no handle to
            // cancel it.
            val animator = FadeOutAnimation(view).animator
            animator.start()
        }

        @JvmStatic
        fun startEmptyAnimation(activity: Activity) {
            // Needs an ImageView with id image_empty in the activity's layout whose drawable is an
            // AnimationDrawable; a missing view or another drawable type makes this line throw.
            val animDrawable = activity.findViewById<ImageView>(R.id.image_empty).drawable as AnimationDrawable
            animDrawable.start()
        }

        @JvmStatic
        fun startEmptyFragmentAnimation(fragment: Fragment) {
            // Does nothing while the fragment has no view, such as before its view is created or
            // after it is destroyed.
            fragment.view?.let {
                val animDrawable = it.findViewById<ImageView>(R.id.image_empty).drawable as AnimationDrawable
                animDrawable.start()
            }
        }

        @JvmStatic
        fun View.makeVisible() {
            visibility = View.VISIBLE
        }

        @JvmStatic
        fun View.makeGone() {
            visibility = View.GONE
        }

        // The product rows call the two helpers above with the view as an argument.
        @JvmName("makeViewVisible")
        fun makeVisible(view: View) = view.makeVisible()

        @JvmName("makeViewGone")
        fun makeGone(view: View) = view.makeGone()

        @JvmStatic
        fun View.setInvisible() {
            visibility = View.INVISIBLE
        }

        @JvmStatic
        fun View.setDrawableBackgroundColor(color: Int) {
            // Only these three drawable types are recoloured; a null background or any other
            // drawable is left untouched.
            when (val background = background) {
                is ShapeDrawable -> {
                    background.paint.color = color
                }
                is GradientDrawable -> {
                    background.setColor(color)
                }
                is ColorDrawable -> {
                    background.color = color
                }
            }
        }

        @JvmStatic
        fun View.setSelectableItemBackground() {
            val typedValue = TypedValue()
            val context = this.context
            // Passing true resolves references, so resourceId points at the drawable itself rather
            // than at another attribute.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            this.setBackgroundResource(typedValue.resourceId)
        }

        @JvmStatic
        fun View.setBackgroundResourcePreservingPadding(resId: Int) {
            // setBackgroundResource can replace the padding with the new drawable's own padding,
            // so the four values are saved first and put back afterwards.
            val left = paddingLeft
            val top = paddingTop
            val right = paddingRight
            val bottom = paddingBottom
            setBackgroundResource(resId)
            setPadding(left, top, right, bottom)
        }

        @JvmStatic
        fun View.disableView() {
            // Has the same effect as deactivateView below: the view stops taking input and is
            // drawn at half opacity until enableView or activateView restores both.
            isEnabled = false
            alpha = 0.5F

        }

        @JvmStatic
        fun View.enableView() {
            isEnabled = true
            alpha = 1F
        }

        @JvmStatic
        fun View.deactivateView() {
            isEnabled = false
            alpha = 0.5F

        }

        @JvmStatic
        fun View.activateView() {
            isEnabled = true
            alpha = 1F
        }

        /**
         * These checks compare only the view's own flag, so INVISIBLE counts as neither visible
         * nor gone, and a VISIBLE view inside a hidden parent still counts as visible.
         */
        @JvmStatic
        val View.isVisibleView: Boolean
            get() = visibility == View.VISIBLE

        @JvmStatic
        val View.isGone: Boolean
            get() = visibility == View.GONE

        @JvmStatic
        fun isShownView(view: View) = view.visibility == View.VISIBLE

        @JvmStatic
        fun View.isVisibleState() = visibility == View.VISIBLE

        @JvmStatic
        fun TextView.setTextAppearanceCompat(resId: Int) {
            // The single-argument setTextAppearance exists only from API 23; older devices use the
            // form that takes a context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextAppearance(resId)
            } else {
                setTextAppearance(context, resId)
            }
        }

        @JvmStatic
        fun formatHtmlText(text: String?): Spanned? {
            // Null input gives null output; any other string is turned into HTML and parsed into
            // styled text.
            if (text == null) return null

            // HTML collapses plain line breaks, so each newline becomes an explicit break tag to
            // keep the lines.
            val replacedText = text.replace("\n", "<br/>")

            // A "<" followed by a digit is escaped so it is not read as the start of a tag: "price
            // <5" becomes "price &lt;5".
            val xmlReady = replacedText.replace("<(?=[0-9])".toRegex(), "&lt;")

            // Escapes any "&" that does not start an entity ending in ";". "A & B" becomes "A
            // &amp; B", while "&nbsp;" stays as it is. This runs after the "<" step, and the
            // "&lt;" added there ends in ";", so it is not escaped twice.
            val htmlReady = xmlReady.replace("&(?![^\\s]*;)".toRegex(), "&amp;")

            return Html.fromHtml(htmlReady)
        }

        @JvmStatic
        fun String.parseFloatOrNull(replace: String? = null): Float? {
            return try {
                // Turns a comma into a dot so "3,5" parses as 3.5. The optional replace is a regex
                // whose matches are removed, so "\\s" turns "1 234,5" into "1234.5" and yields
                // 1234.5f. Only NumberFormatException becomes null; an invalid pattern still
                // throws.
                var text = this.replace(String.comma, String.dot)
                if (replace != null) {
                    text = Regex(replace).replace(text, String.empty)
                }
                text.toFloat()
            } catch (exception: NumberFormatException) {
                null
            }
        }

        @JvmStatic
        fun TextView.isTextEmpty(): Boolean = android.text.TextUtils.isEmpty(text.trim())

        @JvmStatic
        fun getActiveFilterDrawable(context: Context): Drawable? {
            return context.getDrawable(R.drawable.ic_filter_active)
        }

        @JvmStatic
        fun getInactiveFilterDrawable(context: Context): Drawable? {
            return context.getDrawable(R.drawable.ic_filter_inactive)
        }

        /**
         * Values pass through unchanged; only the error is swapped for whatever the transformer
         * returns, and the stream still ends with an error.
         */
        @JvmStatic
        fun <T> Observable<T>.applyErrorTransformer(errorTransformer: ExceptionTransformer): Observable<T> =
                this.onErrorResumeNext { error: Throwable ->
                    Observable.error(errorTransformer.transformException(error))
                }

        // The interactors call the helper above with the source as an argument.
        @JvmName("applyErrorTransformerTo")
        fun <T> applyErrorTransformer(source: Observable<T>, errorTransformer: ExceptionTransformer): Observable<T> =
                source.applyErrorTransformer(errorTransformer)

        /** The auth-token type of an account type: "<accountType>.user". */
        @JvmStatic
        fun formatUserKey(accountType: String): String = "%s.user".format(accountType)

        /**
         * Errors that isInternetIsNotAvailable recognises are replaced by a new InternetException
         * built with no arguments, so the original error is not carried along; every other error
         * passes through as it was.
         */
        @JvmStatic
        fun <T> Single<T>.handleInternetErrors(): Single<T> =
                this.onErrorResumeNext {
                    if (isInternetIsNotAvailable(it)) {
                        Single.error(InternetException())
                    } else {
                        Single.error(it)
                    }
                }

        /**
         * Single counterpart of applyErrorTransformer: success values are untouched and each error
         * is replaced by the transformer's result.
         */
        @JvmStatic
        fun <T> Single<T>.applyErrorTransformerSingle(errorTransformer: ExceptionTransformer): Single<T> =
                this.onErrorResumeNext { error: Throwable ->
                    Single.error(errorTransformer.transformException(error))
                }

        /**
         * Get a declared field (also private).
         *
         * @param instance The instance which has the field to be accessed.
         * @param name     The name of the field.
         * @param aClass   The class which has the declared field.
         * @param <T>      The type as Object.
         * @return The value of the field, or null if it could not be read.
         */
        @JvmStatic
        fun <T> getDeclaredFieldValue(instance: Any?, name: String,
                                      aClass: Class<*>): T? {
            try {
                // getDeclaredField looks only at fields declared by aClass itself, not at those
                // inherited from superclasses. A null instance reads a static field.
                val field = aClass.getDeclaredField(name)
                field.isAccessible = true
                // The generic cast is not checked at runtime, so a wrong T surfaces later where
                // the caller uses the value, not here.
                return field.get(instance) as T?
            } catch (e: Exception) {
                // Any failure, such as a missing field or denied access, is logged at debug level
                // and gives null, the same result as a field that holds null.
                Timber.d(e)
            }

            return null
        }

        @JvmStatic
        fun isLaidOutAndSized(view: View): Boolean = view.isLaidOut && view.width > 0 && view.height > 0

        @JvmStatic
        fun RecyclerView.scrollToTop() {
            // Jumps straight to the first item without a smooth scroll animation.
            this.scrollToPosition(0)
        }

        @JvmStatic
        fun Activity.showSnackbar(resId: Int, backgroundRes: Int? = null) {
            showSnackbar(getString(resId), backgroundRes)
        }

        @JvmStatic
        fun Activity.showSnackbar(message: String?, backgroundRes: Int? = null) {
            // A null message shows an empty snackbar rather than failing. The background colour,
            // when given, is a colour resource id resolved against this activity.
            val snackbar = Snackbar.make(findViewById<View>(android.R.id.content), message ?: String.empty, Snackbar.LENGTH_SHORT)
            backgroundRes?.let {
                snackbar.view.setBackgroundColor(ContextCompat.getColor(this, it))
            }
            val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
            // Allows up to four lines of message text before the text is cut off.
            textView.maxLines = 4
            snackbar.show()
        }

        @JvmStatic
        fun Activity.showStyledTSnackbar(message: String?, duration: Int, mView: View? = null, backgroundRes: Int? = null) {
            val view = findViewById<View>(android.R.id.content)
            // Anchored to the activity's content root; duration is passed to TSnackbar unchanged.
            val snackbar = TSnackbar.make(view,
                    message ?: String.empty, duration)
            backgroundRes?.let {
                // The corner radius is 6 dp in whole pixels from the system display metrics:
                // density 2.75 gives 16.5, which rounds to 17. The eight values are x and y radii
                // for the four corners, and the null inner rectangle gives a solid filled shape.
                val radius = Math.round(Resources.getSystem().displayMetrics.density * 6.0f).toFloat()
                val shape = RoundRectShape(floatArrayOf(radius, radius,
                        radius, radius,
                        radius, radius,
                        radius, radius), null, null)
                val shapeDrawable = ShapeDrawable(shape)
                shapeDrawable.paint.color = ContextCompat.getColor(this, it)
                snackbar.view.background = shapeDrawable
            }
            val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
            textView.textSize = 14f
            // The string resource font_family_regular must name a font file in the app's assets
            // for this typeface to load.
            val type = Typeface
                    .createFromAsset(resources.assets, getString(R.string.font_family_regular))
            textView.typeface = type
            // An 8 dp margin goes on the left, right and bottom, none on top: density 3 gives 24
            // px. The cast needs the snackbar view's layout params to be FrameLayout.LayoutParams.
            val margin = Math.round(Resources.getSystem().displayMetrics.density * 8.0f)
            val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
            params.setMargins(margin, 0, margin, margin)
            textView.setTextColor(Color.WHITE)
            textView.maxLines = 4

            snackbar.show()
        }

        @JvmStatic
        fun Context.getSupportColor(color: Int): Int {
            // ContextCompat reads the colour with the context's theme where the platform supports
            // it and falls back on older versions.
            return ContextCompat.getColor(this, color)
        }

        @JvmStatic
        fun Uri.getQueryMap(): Map<String, String> {
            // For a repeated key getQueryParameter gives only the first value, so "?a=1&a=2" maps
            // a to "1"; a null value is stored as an empty string.
            val queryMap = HashMap<String, String>()
            queryParameterNames.forEach {
                queryMap.put(it, getQueryParameter(it) ?: String.empty)
            }
            return queryMap
        }

        /**
         * Trims leading and trailing whitespace; getTextString below keeps the text exactly as
         * shown.
         */
        @JvmStatic
        fun TextView.getTrimmedText(): String = text.toString().trim()

        @JvmStatic
        fun TextView.getTextString(): String = text.toString()

        @JvmStatic
        fun TextView.clearText() = setText(String.empty)

        /**
         * Builds the same "<name>.user" string as formatUserKey.
         */
        @JvmStatic
        fun getUserKey(name: String): String = String.format("%s.user", name)

        /**
         * Always parses cents, so the currency must be BYN or BYR or parseCurrencyAmount throws.
         */
        @JvmStatic
        fun parsePriceAmount(price: String, currency: String): PriceAmount? {
            return parseCurrencyAmount(price, currency, true)
        }

        /**
         * Worked case: "1 234,5" with BYN becomes "1234.5", splits into rubles "1234" and cents
         * "5", padded to "50", giving PriceAmount(1234, 50). Any string that is not a number, or
         * is negative, gives null.
         */
        @JvmStatic
        fun parseCurrencyAmount(price: String, currency: String, parseCents: Boolean): PriceAmount? {
            val parsedPrice = price
                    .replace(String.comma, String.dot)
                    .replace(Regex("\\s+"), String.empty)

            // The double is used only to reject non-numbers and negatives: "-5" and "abc" give
            // null. Inputs such as "1e3" pass this check but fail the whole-number parse below and
            // also give null.
            val amount = try {
                parsedPrice.toDouble()
            } catch (exception: Exception) {
                return null
            }
            if (amount < 0) {
                return null
            }

            var rubles = parsedPrice
            var cents: String? = null
            // indexOf returns -1 when there is no dot, so the whole string stays as rubles. "5."
            // gives empty cents, read as 0, while ".5" leaves empty rubles, which fails to parse
            // and gives null.
            val dotIndex = parsedPrice.indexOf(String.dot)
            if (dotIndex in 0 until parsedPrice.length) {
                rubles = parsedPrice.substring(0, dotIndex)
                cents = parsedPrice.substring(dotIndex + 1)
                // A single cents digit means tenths, so "10.5" is ten rubles and fifty cents, not
                // five.
                if (cents.length == 1) {
                    cents += "0"
                }
            }

            // Without cents parsing, extra digits are cut off, not rounded: "10.129" gives
            // PriceAmount(10, 12) and the currency is not checked.
            if (!parseCents && cents != null && cents.length > 2) {
                cents = cents.substring(0, 2)
            }

            var amountRubles: Long
            var amountCents: Long
            try {
                amountRubles = rubles.toLong()
                // Cents are read as an Int, so about ten or more digits overflow, throw, and give
                // null.
                amountCents = if (cents.isNullOrEmpty()) 0 else cents.toInt().toLong()
            } catch (exception: Exception) {
                return null
            }

            if (parseCents) {
                // Unlike bad input, an unsupported currency throws IllegalArgumentException
                // instead of returning null.
                val centsInRubles: Int = when (currency) {
                    "BYN" -> 100
                    "BYR" -> 1
                    else -> throw IllegalArgumentException(
                            String.format("Currency %s is not supported.", currency))
                }

                // Carries surplus cents over into rubles
                val totalCents = amountRubles * centsInRubles + amountCents
                // With BYN, "10.123" keeps all three cent digits: 10 * 100 + 123 = 1123, giving 11
                // rubles and 23 cents. With BYR every unit is one ruble, so "5.30" gives 5 + 30 =
                // 35 rubles and 0 cents.
                amountRubles = totalCents / centsInRubles
                amountCents = totalCents % centsInRubles
            }
            return PriceAmount(amountRubles, amountCents)
        }

        @JvmStatic
        fun String.swapDecimalSeparator() = replace(String.dot, String.comma)

        @JvmStatic
        fun Activity.closeScreenAnimated(action: () -> Unit = {}) {
            // When the layout has no CoordinatorLayout with id snackbarContent, the fallback below
            // runs the action, finishes and fades at once. Otherwise the view slides down by its
            // own height over 200 ms first; an unmeasured view of height 0 does not move but still
            // waits.
            val view = findViewById<CoordinatorLayout>(R.id.snackbarContent)
            view?.let {
                val animatorY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0.toFloat(), view.height.toFloat())
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(animatorY)
                animatorSet.setDuration(200)
                animatorSet.addListener(SlideOutViewListener(view))
                animatorSet.addListener(object : AnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The action runs before finish, so it still sees a live activity; the
                        // fade transition is applied right after finish.
                        action()
                        finish()
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }
                })
                animatorSet.start()

            } ?: let {
                action()
                finish()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }

        @JvmStatic
        fun <T> MutableList<T>.replaceAll(list: Iterable<T>) {
            // Clears before adding, so passing the same list as both receiver and argument leaves
            // it empty.
            clear()
            addAll(list)
        }

        // The pickup-points cache calls the helper above with the list as an argument.
        @JvmName("replaceListItems")
        fun <T> replaceAll(target: MutableList<T>, list: Iterable<T>) = target.replaceAll(list)

        @JvmStatic
        fun animateScaleOut(view: View): AnimatorSet {
            // Shrinks both axes to zero over 200 ms and ends GONE. The set is returned unstarted,
            // so the caller must start it, and the scale stays at zero afterwards until
            // animateScaleIn or other code resets it.
            val scaleY = ObjectAnimator
                    .ofFloat(view, View.SCALE_Y, 1f, 0f)
            val scaleX = ObjectAnimator
                    .ofFloat(view, View.SCALE_X, 1f, 0f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleX, scaleY)
            animatorSet.setDuration(200).interpolator = FastOutLinearInInterpolator()
            animatorSet.addListener(object : AnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
            })
            return animatorSet
        }

        @JvmStatic
        fun animateScaleIn(view: View): AnimatorSet {
            // Grows from zero to full size over 400 ms, making the view VISIBLE as it starts. It
            // is returned unstarted and has no end listener.
            val scaleY = ObjectAnimator
                    .ofFloat(view, View.SCALE_Y, 0f, 1f)
            val scaleX = ObjectAnimator
                    .ofFloat(view, View.SCALE_X, 0f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleX, scaleY)
            animatorSet.setDuration(400).interpolator = FastOutLinearInInterpolator()
            animatorSet.addListener(object : AnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
            return animatorSet
        }

        @JvmStatic
        fun clearToolbarScrollFlags(toolbar: Toolbar) {
            // The cast requires the toolbar's layout params to be AppBarLayout.LayoutParams.
            // Clearing all flags keeps the toolbar from scrolling away; as the params object is
            // changed in place, the change shows at the next layout pass.
            val params = toolbar.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
        }

        @JvmStatic
        fun getRatingLabel(rating: Int): Int = when (rating) {
            1 -> R.string.label_rating_1
            2 -> R.string.label_rating_2
            3 -> R.string.label_rating_3
            4 -> R.string.label_rating_4
            else -> R.string.label_rating_5
        }

        @JvmStatic
        fun Context.getConditionColor(condition: Int) = when (condition) {
            0 -> ContextCompat.getColor(this, R.color.coral)
            1 -> ContextCompat.getColor(this, R.color.coral)
            2 -> ContextCompat.getColor(this, R.color.pinkish_orange)
            3 -> ContextCompat.getColor(this, R.color.pastel_orange)
            4 -> ContextCompat.getColor(this, R.color.butterscotch)
            5 -> ContextCompat.getColor(this, R.color.light_gold_two)
            6 -> ContextCompat.getColor(this, R.color.dull_yellow)
            7 -> ContextCompat.getColor(this, R.color.dull_yellow_two)
            8 -> ContextCompat.getColor(this, R.color.sickly_yellow)
            9 -> ContextCompat.getColor(this, R.color.sick_green)
            10 -> ContextCompat.getColor(this, R.color.apple_green)
            else -> throw IllegalStateException("Condition must be from 0 to 10")
        }

        @JvmStatic
        fun scrollToChildWhenAttached(recyclerView: RecyclerView, id: Int, onViewReady: Runnable?) {
            // If the child is already in the list, it is scrolled to at once when sized, or once
            // it has been laid out. Otherwise the listener below waits for an attached item that
            // is the child or contains it.
            if (recyclerView.findViewById<View?>(id) != null) {
                val child = recyclerView.findViewById<View>(id)
                if (isLaidOutAndSized(child)) {
                    scrollToViewIfHidden(recyclerView, child, onViewReady)
                } else {
                    recyclerView.addOnScrollListener(RunWhenLaidOut(child, onViewReady))
                }
                return
            }
            // The child is not attached yet, wait until it appears
            recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(parent: View) {
                    if (parent.id == id || parent.findViewById<View?>(id) != null) {
                        // The listener removes itself at the first match, so the scroll happens
                        // once. If no matching item is ever attached, the listener stays
                        // registered on the RecyclerView.
                        recyclerView.removeOnChildAttachStateChangeListener(this)
                        val child: View = if (parent.id == id) parent else parent.findViewById(id)
                        if (isLaidOutAndSized(child)) {
                            scrollToViewIfHidden(recyclerView, child, onViewReady)
                        } else {
                            recyclerView.addOnScrollListener(RunWhenLaidOut(child, onViewReady))
                        }
                    }
                }

                override fun onChildViewDetachedFromWindow(parent: View) {}
            })
        }

        @JvmStatic
        fun scrollToViewIfHidden(recyclerView: RecyclerView, child: View, onDone: Runnable?) {
            // Stopping any fling first keeps the position measured below from going stale before
            // scrollBy runs.
            recyclerView.stopScroll()
            val childRectGlobal = Rect()
            child.getDrawingRect(childRectGlobal)
            val childRectVisible = Rect(childRectGlobal)
            // The copy is overwritten with the part of the child that is on screen, and false
            // comes back when none of it is; a visible height smaller than the full height means
            // the child is clipped.
            val visibleChild = child.getGlobalVisibleRect(childRectVisible)
            if (!visibleChild || childRectVisible.height() < childRectGlobal.height()) {
                val childRect = Rect()
                child.getDrawingRect(childRect)
                // The child must lie inside recyclerView or this conversion throws. The rectangle
                // ends up in the RecyclerView's own coordinates.
                recyclerView.offsetDescendantRectToMyCoords(child, childRect)
                // Moves the child's top to the middle of the list: top at 1500 in a list 1000 high
                // scrolls by 1000, leaving the top at 500.
                recyclerView.scrollBy(0,
                        childRect.top - recyclerView.height / 2)
                // onDone runs straight after scrollBy in the same call, and also when no scroll
                // was needed.
                onDone?.run()
            } else {
                onDone?.run()
            }
        }

        @JvmStatic
        fun getLastUpAtLabel(context: Context, lastUpAt: Date?): String? {
            val label = lastUpAt ?: return null
            // A date in the future is shown as one second ago
            val now = if (now().before(lastUpAt)) Date(now().time - 1 * 1000) else label
            return context.getString(R.string.label_last_up_at, TimeFormatter.formatRelativeTime(context, now))
        }

        @JvmStatic
        fun getCityDeliveryLabel(context: Context, delivery: CityDelivery): String {
            // Only region id 78 takes its second value from the label_delivery_minsk_region
            // string; every other city shows its region's own name.
            return if (delivery.city.regiondId == 78L) {
                context.getString(R.string.label_delivery_city_delivery, delivery.city.name, context.getString(R.string.label_delivery_minsk_region))
            } else {
                context.getString(R.string.label_delivery_city_delivery, delivery.city.name, delivery.region.name)
            }
        }

        @JvmStatic
        fun getOfferStatusIcon(offer: EvlaDor): Int = when {
            offer.isClosedBySystem -> R.drawable.ic_alert_red
            offer.isClosedByModerator -> R.drawable.ic_alert_red
            offer.status === Status.CORRECTION -> R.drawable.ic_alert_yellow
            offer.status === Status.PENDING -> R.drawable.ic_alert_green
            else -> R.color.white
        }

        @JvmStatic
        fun getOfferStatusLabel(context: Context, offer: EvlaDor): String? = when {
            offer.isClosedBySystem -> context.getString(R.string.text_status_offer_closed_by_system)
            offer.isClosedByModerator -> context.getString(R.string.text_status_offer_closed_by_moderator)
            offer.status === Status.CORRECTION -> context.getString(R.string.text_status_offer_correction)
            offer.status === Status.PENDING -> context.getString(R.string.text_status_offer_moderation)
            else -> null
        }

        @JvmStatic
        fun getOfferDateLabel(context: Context, offer: EvlaDor): String? = when {
            offer.isClosed -> if (offer.closedAt != null) {
                context.getString(R.string.label_closed_at, TimeFormatter.formatHumanDate(offer.closedAt))
            } else {
                null
            }
            offer.lastUpAt != null -> {
                getLastUpAtLabel(context, offer.lastUpAt)
            }
            offer.createdAt != null -> if (offer.createdAt != null) {
                context.getString(R.string.label_created_at, TimeFormatter.formatHumanDate(offer.createdAt))
            } else {
                null
            }
            else -> null
        }

        @JvmStatic
        fun getOrderLabel(context: Context, order: EvlaDorOrder): String = when (order.ordinal) {
            0 -> context.getString(R.string.label_order_recent)
            1 -> context.getString(R.string.label_order_cheap)
            2 -> context.getString(R.string.label_order_expensive)
            3 -> context.getString(R.string.label_order_newest)
            else -> throw IllegalStateException("Unsupported type of belpostOrder:" + order.value())
        }

        @JvmStatic
        fun getReviewsLabel(context: Context, count: Int) =
                if (count == 0) {
                    context.getString(R.string.label_reviews_empty)
                } else {
                    Plurals.formatPlural(context, count,
                            R.string.label_reviews_one, R.string.label_reviews_two,
                            R.string.label_reviews_five, R.string.label_reviews_five, null)
                }

        @JvmStatic
        fun getRegionLabel(context: Context, region: EvlaDorRegion): String = when (region.ordinal) {
            0 -> context.getString(R.string.label_belarus)
            1 -> context.getString(R.string.label_brest_region)
            2 -> context.getString(R.string.label_vitebsk_region)
            3 -> context.getString(R.string.label_gomel_region)
            4 -> context.getString(R.string.label_grodno_region)
            5 -> context.getString(R.string.label_minsk_region)
            6 -> context.getString(R.string.label_mogilev_region)
            7 -> context.getString(R.string.label_minsk_city)
            else -> throw IllegalStateException("Unsupported region $region")
        }

        @JvmStatic
        fun formatNextUpTimer(now: Date, offer: EvlaDor): String {
            val endAt = offer.nextUpTimerEnd
            if (endAt == null) {
                return "00:00"
            } else {
                var diff = endAt.time - now.time
                // Rounds the remaining time up to a whole minute
                if (diff - TimeUnit.MILLISECONDS.toMinutes(diff) * 60 * 1000 > 0) {
                    // Worked case: 61,500 ms left is 1 whole minute with 1,500 ms over, so 58,500
                    // ms are added to make 120,000 ms, shown as "00:02". An exact 3,600,000 ms is
                    // not changed and shows "01:00".
                    diff += (1 * 60 * 1000 - (diff - TimeUnit.MILLISECONDS.toMinutes(diff) * 60 * 1000))
                }
                // Formats with the app locale, so the digits follow that locale rather than the
                // device default.
                val timeString = String.format(Locales.appLocale, "%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(diff),
                        TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff))
                )
                return timeString
            }
        }

        /**
         * These are extension properties on String.Companion declared inside Type, so Kotlin code
         * reads String.comma and the others only where Type's members are in scope. Each is
         * computed on every read.
         */
        @JvmStatic
        val String.Companion.comma: Char
            get() = ','

        @JvmStatic
        val String.Companion.dot: Char
            get() = '.'

        @JvmStatic
        val String.Companion.empty: String
            get() = ""

        @JvmStatic
        val String.Companion.space: Char
            get() = ' '
    }
}
