/*
 * Supplies the tutorial pager with five pages built from one layout, which differ only in
 * background colour, image, title and summary. createViewHolder inflates the shared layout into a
 * holder that ButterKnife fills. bindViewHolder chooses the resources for a position and applies
 * them through bindPageResources.
 */
package by.dorrinix.catalog.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.dorrinix.catalog.R;

import java.util.Arrays;
import java.util.List;

public final class TutorialAdapter extends ViewPagerAdapter {
    /**
     * Only the size of this list is read. bindViewHolder maps positions 0 to 4 through its own switch,
     * so the list must hold exactly five entries.
     */
    private static final List<Integer> driverTutorialPages = Arrays.asList(0, 1, 2, 4, 3);

    /**
     * Created once from the constructor's context and reused for every page.
     */
    public final LayoutInflater inflater;

    public TutorialAdapter(final Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns 5. TutorialActivity compares against this count to detect the last page.
     */
    @Override public int getCount() {
        return driverTutorialPages.size();
    }

    @Override public ViewPagerAdapter.ViewHolder createViewHolder(final ViewGroup container) {
        return new TutorialAdapter.ViewHolder(inflater.inflate(R.layout.view_tutorial_page, container, false));
    }

    @Override public void bindViewHolder(final ViewPagerAdapter.ViewHolder viewHolder, final int position) {
        final TutorialAdapter.ViewHolder vh = (TutorialAdapter.ViewHolder)viewHolder;

        // Cases 0 to 4 cover every position below getCount; any other position throws.
        switch(position){
            case 0:
                bindPageResources(vh, R.drawable.bg_tutorial_welcome, R.string.text_tutorial_title_welcome,
                        R.string.text_tutorial_summary_welcome, R.color.clear_blue);
                break;
            case 1:
                bindPageResources(vh, R.drawable.bg_tutorial_choose, R.string.text_tutorial_title_choose,
                        R.string.text_tutorial_summary_choose, R.color.purple_two);
                break;
            case 2:
                bindPageResources(vh, R.drawable.bg_tutorial_second, R.string.text_tutorial_title_second,
                        R.string.text_tutorial_summary_second, R.color.orangey_yellow);
                break;
            case 3:
                bindPageResources(vh, R.drawable.bg_tutorial_buy, R.string.text_tutorial_title_buy,
                        R.string.text_tutorial_summary_buy, R.color.watermelon);
                break;
            case 4:
                bindPageResources(vh, R.drawable.bg_tutorial_compare, R.string.text_tutorial_title_compare,
                        R.string.text_tutorial_summary_bookmark, R.color.tealish);
                break;
            default:
                throw new RuntimeException("Position is not supported.");
        }
    }

    /**
     * Arguments arrive as image, title, summary, colour. The colour is set as the background of
     * the whole inflated page, not of the image.
     */
    public final void bindPageResources(final ViewHolder viewHolder, final int imageRes, final int titleRes, final int summaryRes, final int backgroundColorRes){
        viewHolder.rootView.setBackgroundResource(backgroundColorRes);
        viewHolder.image.setImageResource(imageRes);
        viewHolder.title.setText(titleRes);
        viewHolder.summary.setText(summaryRes);
    }

    public static final class ViewHolder extends ViewPagerAdapter.ViewHolder {
        @BindView(R.id.image)
        public ImageView image;

        @BindView(R.id.text_title)
        public TextView title;

        @BindView(R.id.text_summary)
        public TextView summary;

        /**
         * Not a ButterKnife field: it is the inflated page itself, kept so bindPageResources can
         * set its background.
         */
        public View rootView;

        public ViewHolder(final View view) {
            super(view);
            this.rootView = view;
            // bind fills image, title and summary and throws if the page layout lacks any of them.
            ButterKnife.bind(this, view);
        }
    }
}
