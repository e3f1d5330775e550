/*
 * Shows a paged tutorial with an indicator and back/next controls, and records when the user
 * finishes it. onCreate attaches a TutorialAdapter and a TutorialPageChangeListener, so later page
 * changes reach updateButtons through that listener. On the last page, the next handler stores a
 * true tutorial flag and closes the activity.
 */
package by.dorrinix.catalog.screen.tutorial;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.adapter.TutorialAdapter;
import by.dorrinix.catalog.ui.base.activity.BaseActivity;
import by.dorrinix.catalog.ui.view.ViewPagerIndicator;
import by.dorrinix.catalog.util.Preferences;

public final class TutorialActivity extends BaseActivity {
    @BindView(R.id.pager_pages)
    public ViewPager pages;

    @BindView(R.id.indicator_pages)
    public ViewPagerIndicator pagesIndicator;

    @BindView(R.id.backContainer)
    public View backContainer;

    @BindView(R.id.nextView)
    public TextView nextView;

    public static final int FIRST_PAGE = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Binding must follow setContentView because the fields are looked up under the decor
        // view, and a missing view makes binding throw.
        ButterKnife.bind(this, getWindow().getDecorView());

        pages.setAdapter(new TutorialAdapter(this));
        pagesIndicator.setViewPager(pages);
        // The page listener is added only afterwards, so the buttons for the first page are set by
        // hand here.
        updateButtons(FIRST_PAGE);

        pages.addOnPageChangeListener(new TutorialPageChangeListener(this));
    }

    @OnClick(R.id.nextContainer)
    public void onNextClick() {
        // Example with five pages: on page 3, 3 + 1 < 5 moves to page 4. On page 4, 5 < 5 fails,
        // so the tutorial is marked as seen and the activity finishes.
        if(pages.getCurrentItem() + 1 < pages.getAdapter().getCount()) pages.setCurrentItem(pages.getCurrentItem() + 1);
        else {
            Preferences.create(this, "tutorial").getIntroPreference().set(true);
            finish();
        }
    }

    @OnClick(R.id.backContainer)
    public void onBackClick() {
        // Does nothing on page 0, where updateButtons also hides the back container.
        if(pages.getCurrentItem() - 1 >= 0) pages.setCurrentItem(pages.getCurrentItem() - 1);
    }

    /**
     * With a single page, both branches apply at once: back is hidden and the label reads finish.
     */
    public final void updateButtons(final int currentPageIndex) {
        if (currentPageIndex == FIRST_PAGE) backContainer.setVisibility(View.GONE);
        else backContainer.setVisibility(View.VISIBLE);

        if(currentPageIndex == pages.getAdapter().getCount() - 1) nextView.setText(R.string.button_tutorial_finish);
        else nextView.setText(R.string.button_next);
    }
}
