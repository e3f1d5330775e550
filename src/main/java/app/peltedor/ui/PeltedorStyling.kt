/*
 * Holds the mutable styling settings for story groups, story items and the group list, and tells
 * registered StylingListener objects when they change. Most styled values are delegated to
 * ObservableProperty subclasses whose afterChange loops over the shared listeners list right after
 * the new value is stored, synchronously and in registration order; the initial defaults are never
 * reported. Setting storyGroupSize rebuilds storyGroupListStyling, and that assignment sends its
 * own notification, so a size change reaches listeners through the list styling setter. Plain var
 * fields such as viewFactory, layoutDirection and storyHeaderStyling notify nobody, and
 * customMomentsFonts only feeds customFontsMap.
 */
package app.peltedor.ui

import android.graphics.Typeface
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.StoryGroupSize
import com.appsamurai.peltedor.PeltedorLayoutDirection
import com.appsamurai.peltedor.external.PeltedorLoadingView
import com.appsamurai.peltedor.styling.MomentsCustomFont
import com.appsamurai.peltedor.styling.StoryGroupIconStyling
import com.appsamurai.peltedor.styling.StoryGroupListOrientation
import com.appsamurai.peltedor.styling.StoryGroupListStyling
import com.appsamurai.peltedor.styling.StoryGroupTextStyling
import com.appsamurai.peltedor.styling.StoryGroupViewFactory
import com.appsamurai.peltedor.styling.StoryHeaderStyling
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import qi.DimensionUtils

@Suppress("UNCHECKED_CAST")
internal class PeltedorStyling {

    // View Factory
    var viewFactory: StoryGroupViewFactory? = null

    var loadingView: PeltedorLoadingView? = null

    /**
     * Every delegate below shares this list. Each listener runs inside the setter of the changed
     * property, so its callback finishes before the assignment statement returns. Adding a
     * listener does not replay earlier changes.
     */
    val listeners: ArrayList<StylingListener> = arrayListOf()

    // StoryGroupIcon
    var storyGroupSize: StoryGroupSize by GroupSizeProperty(StoryGroupSize.Large, this)

    var storyGroupAnimation: StoryGroupAnimation by GroupAnimationProperty(
        StoryGroupAnimation.BorderRotation,
        this
    )

    /**
     * Assigning any array notifies, even the same instance or one with equal contents. Changing
     * elements of the current array in place calls no setter and so notifies nobody.
     */
    var storyGroupIconBorderColorSeen: Array<Int> by GroupIconBorderSeenProperty(
        arrayOf(),
        this
    )

    var storyGroupIconBorderColorNotSeen: Array<Int> by GroupIconBorderNotSeenProperty(
        arrayOf(),
        this
    )

    var storyGroupIconBackgroundColor: Int by GroupIconBackgroundColorProperty(
        0,
        this
    )

    // Story Display View
    var storyItemIconBorderColor: Array<Int> by ItemIconBorderColorProperty(
        arrayOf(),
        this
    )

    var storyItemTextColor: Int by ItemTextColorProperty(0, this)

    var storyGroupPinIconColor: Int by GroupPinIconColorProperty(0, this)
    var storyGroupIVodIconColor: Int by GroupIVodIconColorProperty(0, this)

    /**
     * Unlike the other colors, this one is reported through onColorsChanged, and only when the
     * element contents differ; see ItemProgressBarColorProperty.
     */
    var peltedorItemProgressBarColor: Array<Int> by ItemProgressBarColorProperty(arrayOf(), this)

    var storyItemTextTypeface: Typeface by ItemTextTypefaceProperty(Typeface.DEFAULT_BOLD, this)

    var fallbackTypeface: Typeface = Typeface.DEFAULT

    // StoryGroupIcon
    var storyGroupIconStyling = StoryGroupIconStyling()

    /**
     * Notifies only when the new styling is not equal to the old one under StoryGroupTextStyling's
     * equals.
     */
    var storyGroupTextStyling: StoryGroupTextStyling by GroupTextStylingProperty(StoryGroupTextStyling(), this)

    /**
     * This anonymous delegate reads the outer class's listeners directly and notifies on every
     * assignment, including null or the same string.
     */
    var storyGroupIconImageThematicLabel: String? by object : ObservableProperty<String?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: String?,
            newValue: String?
        ) {
            listeners.forEach { it.onStylingChanged() }
        }
    }

    // StoryGroupView
    var storyHeaderStyling = StoryHeaderStyling()

    /**
     * The default spacing values match those GroupSizeProperty writes for Large, so the initial
     * size and list styling agree without any notification.
     */
    var storyGroupListStyling: StoryGroupListStyling by GroupListStylingProperty(
        StoryGroupListStyling(
            StoryGroupListOrientation.Horizontal,
            1,
            DimensionUtils.dpToPx(4),
            DimensionUtils.dpToPx(4),
            DimensionUtils.dpToPx(8),
            DimensionUtils.dpToPx(8)
        ),
        this
    )

    // Global
    var layoutDirection = PeltedorLayoutDirection.LTR

    /**
     * Maps font identifier to font in insertion order. A later font whose identifier is already
     * present replaces the earlier value but keeps its original position.
     */
    val customFontsMap = LinkedHashMap<String, Typeface?>()

    var customMomentsFonts: List<MomentsCustomFont>? by object : ObservableProperty<List<MomentsCustomFont>?>(
        null
    ) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<MomentsCustomFont>?,
            newValue: List<MomentsCustomFont>?
        ) {
            // This reads the property itself, which already holds newValue at this point. Fonts
            // are only added or overwritten: entries from a previous list stay, and setting null
            // leaves the map unchanged. Example: setting [a, b] and then [b] leaves keys a and b.
            customMomentsFonts?.forEach { customFont ->
                customFontsMap[customFont.identifier] = customFont.font
            }
        }
    }


    // Adjusts the list spacing and padding to the new group size
    private class GroupSizeProperty(
        value: StoryGroupSize,
        private val peltedorStyling: PeltedorStyling
    ) : ObservableProperty<StoryGroupSize>(value) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: StoryGroupSize,
            newValue: StoryGroupSize
        ) {
            // Only spacing changes: orientation and sections are copied from the current list
            // styling, and the assignment goes through GroupListStylingProperty, which fires
            // onStylingChanged. Any size not matched below leaves the list styling alone and
            // notifies nobody.
            when (newValue) {
                StoryGroupSize.Large -> {
                    peltedorStyling.storyGroupListStyling = StoryGroupListStyling(
                        peltedorStyling.storyGroupListStyling.orientation,
                        peltedorStyling.storyGroupListStyling.sections,
                        DimensionUtils.dpToPx(4),
                        DimensionUtils.dpToPx(4),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8)
                    )
                }
                // Small keeps the same first two values as Large but doubles the last two, from 8
                // dp to 16 dp.
                StoryGroupSize.Small -> {
                    peltedorStyling.storyGroupListStyling = StoryGroupListStyling(
                        peltedorStyling.storyGroupListStyling.orientation,
                        peltedorStyling.storyGroupListStyling.sections,
                        DimensionUtils.dpToPx(4),
                        DimensionUtils.dpToPx(4),
                        DimensionUtils.dpToPx(16),
                        DimensionUtils.dpToPx(16)
                    )
                }
                // Custom gets the same values as Large.
                StoryGroupSize.Custom -> {
                    peltedorStyling.storyGroupListStyling = StoryGroupListStyling(
                        peltedorStyling.storyGroupListStyling.orientation,
                        peltedorStyling.storyGroupListStyling.sections,
                        DimensionUtils.dpToPx(4),
                        DimensionUtils.dpToPx(4),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8)
                    )
                }
                else -> {}
            }
        }
    }

    private class GroupAnimationProperty(
        value: StoryGroupAnimation,
        private val peltedorStyling: PeltedorStyling
    ) :
        ObservableProperty<StoryGroupAnimation>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: StoryGroupAnimation,
            newValue: StoryGroupAnimation
        ) {
            // This fires on every assignment, even when newValue equals oldValue, because nothing
            // compares them here. The same holds for each delegate below that has no comparison.
            peltedorStyling.listeners.forEach { it.onStylingChanged() }
        }
    }

    private class GroupIconBorderSeenProperty(
        value: Array<Int>,
        private val peltedorStyling: PeltedorStyling
    ) :
        ObservableProperty<Array<Int>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Array<Int>,
            newValue: Array<Int>
        ) {
            peltedorStyling.listeners.forEach { it.onStylingChanged() }
        }
    }

    private class GroupIconBorderNotSeenProperty(
        value: Array<Int>,
        private val peltedorStyling: PeltedorStyling
    ) :
        ObservableProperty<Array<Int>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Array<Int>,
            newValue: Array<Int>
        ) {
            peltedorStyling.listeners.forEach { it.onStylingChanged() }
        }
    }

    private class GroupIconBackgroundColorProperty(
        value: Int,
        private val peltedorStyling: PeltedorStyling
    ) :
        ObservableProperty<Int>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            peltedorStyling.listeners.forEach { it.onStylingChanged() }
        }
    }

    private class ItemIconBorderColorProperty(
        value: Array<Int>,
        private val peltedorStyling: PeltedorStyling
    ) :
        ObservableProperty<Array<Int>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Array<Int>,
            newValue: Array<Int>
        ) {
            peltedorStyling.listeners.forEach { it.onStylingChanged() }
        }
    }

    private class ItemTextColorProperty(value: Int, private val peltedorStyling: PeltedorStyling) :
        ObservableProperty<Int>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            peltedorStyling.listeners.forEach { it.onStylingChanged() }
        }
    }

    private class GroupPinIconColorProperty(
        value: Int,
        private val peltedorStyling: PeltedorStyling
    ) :
        ObservableProperty<Int>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            peltedorStyling.listeners.forEach { it.onStylingChanged() }
        }
    }

    private class GroupIVodIconColorProperty(
        value: Int,
        private val peltedorStyling: PeltedorStyling
    ) :
        ObservableProperty<Int>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            peltedorStyling.listeners.forEach { it.onStylingChanged() }
        }
    }

    private class ItemProgressBarColorProperty(
        value: Array<Int>,
        private val peltedorStyling: PeltedorStyling
    ) :
        ObservableProperty<Array<Int>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Array<Int>,
            newValue: Array<Int>
        ) {
            // contentEquals compares elements, so a new array with the same colors sends nothing,
            // while one that differs in any element or in length does. For example, [1, 2] to [1,
            // 2] is silent, and [1, 2] to [1, 3] calls onColorsChanged.
            if (!newValue.contentEquals(oldValue)) {
                peltedorStyling.listeners.forEach { it.onColorsChanged() }
            }
        }
    }

    private class ItemTextTypefaceProperty(
        value: Typeface,
        private val peltedorStyling: PeltedorStyling
    ) :
        ObservableProperty<Typeface>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Typeface, newValue: Typeface) {
            peltedorStyling.listeners.forEach { it.onStylingChanged() }
        }
    }

    private class GroupTextStylingProperty(
        value: StoryGroupTextStyling,
        private val peltedorStyling: PeltedorStyling
    ) :
        ObservableProperty<StoryGroupTextStyling>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: StoryGroupTextStyling,
            newValue: StoryGroupTextStyling
        ) {
            // A reassignment that compares equal to the current value sends no callback.
            if (oldValue != newValue) {
                peltedorStyling.listeners.forEach { it.onStylingChanged() }
            }
        }
    }

    private class GroupListStylingProperty(
        value: StoryGroupListStyling,
        private val peltedorStyling: PeltedorStyling
    ) :
        ObservableProperty<StoryGroupListStyling>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: StoryGroupListStyling,
            newValue: StoryGroupListStyling
        ) {
            peltedorStyling.listeners.forEach { it.onStylingChanged() }
        }
    }
}
