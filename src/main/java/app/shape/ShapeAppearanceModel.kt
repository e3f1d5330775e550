package app.shape

import android.content.Context
import android.content.res.TypedArray
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import kotlin.jvm.internal.i_2

/**
 * Shape appearance made of the treatments and sizes of all four corners and the treatments
 * of all four edges.
 */
class ShapeAppearanceModel {

    /**
     * All twelve parts are immutable references; variants come from Builder(this) and a new model.
     */
    val topLeftCorner: i_2
    val topRightCorner: i_2
    val bottomRightCorner: i_2
    val bottomLeftCorner: i_2
    val topLeftCornerSize: CornerSize
    val topRightCornerSize: CornerSize
    val bottomRightCornerSize: CornerSize
    val bottomLeftCornerSize: CornerSize
    val topEdge: EdgeTreatment
    val rightEdge: EdgeTreatment
    val bottomEdge: EdgeTreatment
    val leftEdge: EdgeTreatment

    /**
     * Defaults come from Builder: four RoundedCornerShape corners of absolute size 0 and plain
     * EdgeTreatment edges.
     */
    constructor() : this(Builder())

    /**
     * Assigns the builder's references. Reassigning builder fields afterwards does not change this
     * model.
     */
    constructor(builder: Builder) {
        topLeftCorner = builder.topLeftCorner
        topRightCorner = builder.topRightCorner
        bottomRightCorner = builder.bottomRightCorner
        bottomLeftCorner = builder.bottomLeftCorner
        topLeftCornerSize = builder.topLeftCornerSize
        topRightCornerSize = builder.topRightCornerSize
        bottomRightCornerSize = builder.bottomRightCornerSize
        bottomLeftCornerSize = builder.bottomLeftCornerSize
        topEdge = builder.topEdge
        rightEdge = builder.rightEdge
        bottomEdge = builder.bottomEdge
        leftEdge = builder.leftEdge
    }

    /** Check if shape path is round rectangle. */
    fun isRoundRect(bounds: RectF): Boolean {
        // Compares exact classes, so any subclass of EdgeTreatment counts as a non-empty edge.
        val edgesAreEmpty = leftEdge::class == EdgeTreatment::class &&
                rightEdge::class == EdgeTreatment::class &&
                topEdge::class == EdgeTreatment::class &&
                bottomEdge::class == EdgeTreatment::class
        // Sizes are compared after resolving against bounds, so the answer can change with the
        // bounds. Float equality is exact.
        val cornerSize = topLeftCornerSize.getCornerSize(bounds)
        val cornerSizesAreEqual =
            (topRightCornerSize.getCornerSize(bounds) == cornerSize &&
                    bottomLeftCornerSize.getCornerSize(bounds) == cornerSize &&
                    bottomRightCornerSize.getCornerSize(bounds) == cornerSize)
        val cornersAreRoundedCorner = (topLeftCorner is RoundedCornerShape &&
                topRightCorner is RoundedCornerShape &&
                bottomRightCorner is RoundedCornerShape &&
                bottomLeftCorner is RoundedCornerShape)
        return edgesAreEmpty && cornerSizesAreEqual && cornersAreRoundedCorner
    }

    /**
     * @return Shape appearance model with the provided uniform, absolute [CornerSize].
     */
    fun withCornerSize(cornerSize: Float): ShapeAppearanceModel {
        // The copy keeps every treatment and edge, and only the four sizes are replaced with the
        // same absolute size.
        val builder = Builder(this)
        builder.setTopLeftCornerSize(cornerSize)
        builder.setTopRightCornerSize(cornerSize)
        builder.setBottomLeftCornerSize(cornerSize)
        builder.setBottomRightCornerSize(cornerSize)
        return ShapeAppearanceModel(builder)
    }

    /**
     * Mutable holder for the twelve parts. Unset fields keep the defaults listed here.
     */
    class Builder {
        var topLeftCorner: i_2 = RoundedCornerShape()
        var topRightCorner: i_2 = RoundedCornerShape()
        var bottomRightCorner: i_2 = RoundedCornerShape()
        var bottomLeftCorner: i_2 = RoundedCornerShape()
        var topLeftCornerSize: CornerSize = AbsoluteCornerSize(0f)
        var topRightCornerSize: CornerSize = AbsoluteCornerSize(0f)
        var bottomRightCornerSize: CornerSize = AbsoluteCornerSize(0f)
        var bottomLeftCornerSize: CornerSize = AbsoluteCornerSize(0f)
        var topEdge: EdgeTreatment = EdgeTreatment()
        var rightEdge: EdgeTreatment = EdgeTreatment()
        var bottomEdge: EdgeTreatment = EdgeTreatment()
        var leftEdge: EdgeTreatment = EdgeTreatment()

        constructor()

        /**
         * Copies references, not objects, from the source model.
         */
        constructor(source: ShapeAppearanceModel) {
            topLeftCorner = source.topLeftCorner
            topRightCorner = source.topRightCorner
            bottomRightCorner = source.bottomRightCorner
            bottomLeftCorner = source.bottomLeftCorner
            topLeftCornerSize = source.topLeftCornerSize
            topRightCornerSize = source.topRightCornerSize
            bottomRightCornerSize = source.bottomRightCornerSize
            bottomLeftCornerSize = source.bottomLeftCornerSize
            topEdge = source.topEdge
            rightEdge = source.rightEdge
            bottomEdge = source.bottomEdge
            leftEdge = source.leftEdge
        }

        /**
         * Each call creates a new model from the current values, so the builder can be changed and
         * built again.
         */
        fun build(): ShapeAppearanceModel {
            return ShapeAppearanceModel(this)
        }

        /**
         * Sets the absolute size to set the top-left corner to.
         *
         * @param cornerSize the size in pixels in which to set the radius for the corner
         */
        fun setTopLeftCornerSize(cornerSize: Float) {
            topLeftCornerSize = AbsoluteCornerSize(cornerSize)
        }

        /**
         * Sets the absolute size to set the top-right corner to.
         *
         * @param cornerSize the size in pixels in which to set the radius for the corner
         */
        fun setTopRightCornerSize(cornerSize: Float) {
            topRightCornerSize = AbsoluteCornerSize(cornerSize)
        }

        /**
         * Sets the absolute size to set the bottom-right corner to.
         *
         * @param cornerSize the size in pixels in which to set the radius for the corner
         */
        fun setBottomRightCornerSize(cornerSize: Float) {
            bottomRightCornerSize = AbsoluteCornerSize(cornerSize)
        }

        /**
         * Sets the absolute size to set the bottom-left corner to.
         *
         * @param cornerSize the size in pixels in which to set the radius for the corner
         */
        fun setBottomLeftCornerSize(cornerSize: Float) {
            bottomLeftCornerSize = AbsoluteCornerSize(cornerSize)
        }

        companion object {
            /** Size stored on the corner treatment itself, or -1 if it has none. */
            @JvmStatic
            fun getLegacy(cornerTreatment: i_2): Float {
                if (cornerTreatment is RoundedCornerShape) {
                    return cornerTreatment.unsetSize
                } else if (cornerTreatment is CutCornerShape) {
                    return cornerTreatment.unsetSize
                }
                return -1f
            }
        }
    }

    companion object {
        /**
         * A shared relative size of 0.5, exposed to Java as a static field.
         */
        @JvmField
        val HALF_CORNER = RelativeCornerSize(0.5f)

        /**
         * Creates a builder from the shape appearance style and the shape appearance overlay
         * style referenced by the given attributes.
         *
         * @param context The Context the view is running in.
         * @param attrs The attribute set corresponding to the ShapeAppearance styleable attribute.
         * @param defStyle The default style attribute.
         * @param defStyleRes The default style resource.
         * @return A builder populated from the referenced styles.
         */
        @JvmStatic
        fun create(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int): Builder {
            // Corners that the styles do not size resolve to an absolute 0.
            val defaultCornerSize: CornerSize = AbsoluteCornerSize(0f)
            val defaultStyle =
                context.obtainStyledAttributes(attrs, i_2.P, defStyle, defStyleRes)
            // An absent attribute yields 0. An overlay id of 0 is skipped by the other create.
            val shapeAppearanceResId =
                defaultStyle.getResourceId(0, 0)
            val shapeAppearanceOverlayResId =
                defaultStyle.getResourceId(1, 0)
            // Recycled right away, since only the two ids are needed after this point.
            defaultStyle.recycle()
            return create(
                context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize
            )
        }

        /**
         * Create shape appearance builder based on a style resource.
         *
         * The overlay style, when non-zero, is applied on top of the shape appearance style.
         *
         * @param context The Context the view is running in.
         * @param shapeAppearanceResId shape appearance style resource
         * @param shapeAppearanceOverlayResId shape appearance overlay style resource, or 0
         * @param defaultCornerSize default corner size
         * @return A builder populated from the styles.
         */
        @JvmStatic
        fun create(
            context: Context,
            shapeAppearanceResId: Int,
            shapeAppearanceOverlayResId: Int,
            defaultCornerSize: CornerSize
        ): Builder {

            // The overlay wraps the themed context, so its attributes override the base style
            // where both set them.
            val themedContext: Context = ContextThemeWrapper(context, shapeAppearanceResId)
            val wrappedContext =
                if (shapeAppearanceOverlayResId != 0) {
                    ContextThemeWrapper(themedContext, shapeAppearanceOverlayResId)
                } else {
                    themedContext
                }
            val a = wrappedContext.obtainStyledAttributes(i_2.X)
            val builder = Builder()
            try {
                // Index 0 is the shared family, used for any corner whose own family attribute is
                // absent.
                val defCornerFamily = a.getInt(0, 0)
                val cornerFamilyTopLeft = a.getInt(3, defCornerFamily)
                val cornerFamilyTopRight = a.getInt(4, defCornerFamily)
                val cornerFamilyBottomRight = a.getInt(2, defCornerFamily)
                val cornerFamilyBottomLeft = a.getInt(1, defCornerFamily)
                // Size fallback chain: per-corner attribute, then index 5, then defaultCornerSize.
                val cornerSize = getCornerSize(a, 5, defaultCornerSize)
                val topLeftCornerSize = getCornerSize(a, 8, cornerSize)
                val topRightCornerSize = getCornerSize(a, 9, cornerSize)
                val bottomRightCornerSize = getCornerSize(a, 7, cornerSize)
                val bottomLeftCornerSize = getCornerSize(a, 6, cornerSize)

                builder.topLeftCorner = i_2.q(cornerFamilyTopLeft)
                val topLeftLegacy = Builder.getLegacy(builder.topLeftCorner)
                if (topLeftLegacy != -1f) {
                    builder.setTopLeftCornerSize(topLeftLegacy)
                }
                // The size read from the style is assigned last, so it is what the builder keeps
                // for this corner.
                builder.topLeftCornerSize = topLeftCornerSize

                builder.topRightCorner = i_2.q(cornerFamilyTopRight)
                val topRightLegacy = Builder.getLegacy(builder.topRightCorner)
                if (topRightLegacy != -1f) {
                    builder.setTopRightCornerSize(topRightLegacy)
                }
                builder.topRightCornerSize = topRightCornerSize

                builder.bottomRightCorner = i_2.q(cornerFamilyBottomRight)
                val bottomRightLegacy = Builder.getLegacy(builder.bottomRightCorner)
                if (bottomRightLegacy != -1f) {
                    builder.setBottomRightCornerSize(bottomRightLegacy)
                }
                builder.bottomRightCornerSize = bottomRightCornerSize

                builder.bottomLeftCorner = i_2.q(cornerFamilyBottomLeft)
                val bottomLeftLegacy = Builder.getLegacy(builder.bottomLeftCorner)
                if (bottomLeftLegacy != -1f) {
                    builder.setBottomLeftCornerSize(bottomLeftLegacy)
                }
                builder.bottomLeftCornerSize = bottomLeftCornerSize
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading an attribute
                // throws.
                a.recycle()
            }
            return builder
        }

        @JvmStatic
        fun getCornerSize(
            a: TypedArray, index: Int, defaultCornerSize: CornerSize
        ): CornerSize {
            // peekValue is null when the attribute is not set in either style.
            val value = a.peekValue(index) ?: return defaultCornerSize

            // Dimensions become whole pixels through the display metrics: 8dp at density 2.0 gives
            // 16px.
            return if (value.type == TypedValue.TYPE_DIMENSION) {
                AbsoluteCornerSize(
                    TypedValue
                        .complexToDimensionPixelSize(value.data, a.resources.displayMetrics)
                        .toFloat()
                )
            } else if (value.type == TypedValue.TYPE_FRACTION) {
                // With base and pbase of 1, the raw fraction is returned: 50% gives 0.5 and 50%p
                // gives 0.5.
                RelativeCornerSize(value.getFraction(1.0f, 1.0f))
            } else {
                // Any other type, such as a plain float or integer, is ignored and the default is
                // used.
                defaultCornerSize
            }
        }
    }
}
