/*
 * A page indicator that draws one dot per pager page plus a selected dot that slides between them
 * as the pager scrolls. setViewPager registers this view as the page listener and builds the dot
 * states, and onPageScrolled stores the position and offset. onLayout writes each state's offset,
 * onDraw paints every dot at its offset, and onMeasure sizes the view to the row.
 */
package by.dorrinix.catalog.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import by.dorrinix.catalog.R;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerIndicator extends View implements OnPageChangeListener {

    public int currentPosition;
    public float positionOffset;
    public List<IndicatorState> indicatorStates = new ArrayList<>();
    public IndicatorState selectedState;
    public final float radius;
    public final float spacing;
    public final int normalColor;
    public final int selectedColor;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The numeric indices below address R.styleable.ViewPagerIndicator by position, so they
        // must follow that attribute order.
        final TypedArray style = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator, 0, 0);
        try {
            radius = style.getDimensionPixelSize(3, 0);
            spacing = style.getDimensionPixelSize(2, 0);
            normalColor = style.getColor(0, 0);
            selectedColor = style.getColor(1, 0);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            style.recycle();
        }
        // Layout previews have no pager, so four dots and a selected dot are built here for
        // display.
        if (isInEditMode()) {
            indicatorStates = createStates(4);
            final ShapeDrawable selectedDot = createDot(selectedColor);
            selectedState = new IndicatorState(selectedDot);
        }
    }

    public void setViewPager(androidx.viewpager.widget.ViewPager viewPager) {
        // Removing first keeps repeated calls from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // The pager must have an adapter by now. Its count at this call fixes the number of dots
        // until setViewPager runs again.
        indicatorStates = createStates(viewPager.getAdapter().getCount());
        final ShapeDrawable selectedDot = createDot(selectedColor);
        selectedState = new IndicatorState(selectedDot);
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the scroll and positionOffset grows toward 1 as the
        // next page comes in. onLayout turns these into the selected dot's offset, hence
        // requestLayout.
        currentPosition = position;
        this.positionOffset = positionOffset;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // nothing to do
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing to do
    }

    public final ShapeDrawable createDot(int color) {
        final OvalShape ovalShape = new OvalShape();
        // Each dot fills a 2*radius square from its own origin; onDraw places it by translating
        // the canvas.
        ovalShape.resize(2 * radius, 2 * radius);
        final ShapeDrawable dot = new ShapeDrawable(ovalShape);
        final Paint paint = dot.getPaint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        return dot;
    }

    public final List<IndicatorState> createStates(int count) {
        final ArrayList<IndicatorState> states = new ArrayList<IndicatorState>();
        for (int i = 0; i < count; i++) {
            final ShapeDrawable normalDot = createDot(normalColor);
            final IndicatorState normalState = new IndicatorState(normalDot);
            states.add(normalState);
        }
        return states;
    }

    public final float getContentWidth() {
        // Diameters plus the gaps between them: 3 dots with radius 4 and spacing 12 give 24 + 24 =
        // 48 px.
        return 2 * indicatorStates.size() * radius + (indicatorStates.size() - 1) * spacing;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        final int size = indicatorStates.size();
        for (int i = 0; i < size; i++) {
            final IndicatorState state = indicatorStates.get(i);
            // Save and restore keep one dot's translation from adding to the next.
            canvas.save();
            canvas.translate(state.offsetX, state.offsetY);
            state.drawable.draw(canvas);
            canvas.restore();
        }

        // Drawn after the row so it covers the normal dot beneath it.
        final IndicatorState state = selectedState;
        if (state != null) {
            canvas.save();
            canvas.translate(state.offsetX, state.offsetY);
            state.drawable.draw(canvas);
            canvas.restore();
        }

        if (!isInEditMode()) {
            canvas.restoreToCount(saved);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final float contentWidth = getContentWidth();
        // Centres the row in a wider view: width 100 with the 48 px row gives 26, so dots start at
        // 26, 46 and 66. A narrower view starts the row at 0.
        final float offsetX = getWidth() < contentWidth ? 0 : (getWidth() - contentWidth) / 2;

        final int size = indicatorStates.size();
        for (int i = 0; i < size; i++) {
            final IndicatorState state = indicatorStates.get(i);
            final float stateX = offsetX + i * (2 * radius + spacing);
            final float stateY = 0.5f * getHeight() - radius;
            state.offsetX = stateX;
            state.offsetY = stateY;
        }

        // place the selected dot between the current dot and the next one by the scroll offset
        if (indicatorStates.isEmpty() || selectedState == null) {
            return;
        }
        // currentPosition is the last position from onPageScrolled, or 0 before any scroll.
        final IndicatorState currentState = indicatorStates.get(currentPosition);
        // Before setViewPager or edit mode, or with no dots, the selected dot is not placed.
        // Example: offset 0.5 with the numbers above moves the selected dot 10 px.
        final float currentStateX = currentState.offsetX + positionOffset * (2 * radius + spacing);
        final float currentStateY = currentState.offsetY;

        selectedState.offsetX = currentStateX;
        selectedState.offsetY = currentStateY;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = Math.round(getContentWidth());
        // Height is the dot diameter plus about 2 dp at system density: radius 4 at density 2
        // gives 8 + 4 = 12 px. resolveSize then lets an exact size or a smaller limit from the
        // parent win.
        final int height = Math.round(2 * radius
                + Math.round(2.0f * Resources.getSystem().getDisplayMetrics().density));
        final int contentWidth = resolveSize(width, widthMeasureSpec);
        final int contentHeight = resolveSize(height, heightMeasureSpec);

        setMeasuredDimension(contentWidth, contentHeight);
    }

    /**
     * Pairs a dot drawable with the top-left offset that onLayout writes and onDraw reads.
     */
    public static final class IndicatorState {
        public final Drawable drawable;
        public float offsetX;
        public float offsetY;

        public IndicatorState(Drawable drawable) {
            this.drawable = drawable;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
        }
    }
}
