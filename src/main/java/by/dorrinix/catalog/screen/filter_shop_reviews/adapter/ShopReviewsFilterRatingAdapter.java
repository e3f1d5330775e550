/*
 * Lists six rating filter rows as radio choices: an "any rating" row and five star ratings.
 * selectedRating holds the checked row's position. A tap on the radio button or anywhere on the
 * row stores the new position and passes the old and new positions to g. It then posts a
 * RatingClickedEvent with the new value on the shared event bus.
 */
package by.dorrinix.catalog.screen.filter_shop_reviews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.event.Events;
import by.dorrinix.catalog.core.event.RatingClickedEvent;
import by.dorrinix.catalog.ui.view.RatingView;

import java.util.Arrays;

public final class ShopReviewsFilterRatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Holds an adapter position from 0 to 5, where 0 is the "any rating" row. A value outside that
     * range leaves every row unchecked.
     */
    public int selectedRating;

    public ShopReviewsFilterRatingAdapter(final Context context, final int selectedRating) {
        inflater = LayoutInflater.from(context);
        this.selectedRating = selectedRating;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.view_review_rating, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Position 0 stands for "any rating" and shows a label instead of stars
        if (position == 0) {
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.name.setText(R.string.label_shop_reviews_rating_whatever);
            viewHolder.rating.setVisibility(View.GONE);
        } else {
            viewHolder.name.setVisibility(View.GONE);
            viewHolder.rating.setVisibility(View.VISIBLE);
            // Maps positions 1 to 5 onto a 0.2 to 1.0 fraction. For example, position 3 gives 3 /
            // 5f = 0.6.
            viewHolder.rating.setRating(position / 5f);
        }
        // Only the row whose position equals selectedRating is checked, so rebinding a row always
        // brings its radio state back in line with the field.
        viewHolder.choice.setChecked(position == selectedRating);
    }

    @Override
    public int getItemCount() {
        // Always six, one row per value from 0 to 5.
        return Arrays.asList(0, 1, 2, 3, 4, 5).size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rating) public RatingView rating;
        @BindView(R.id.button_radio) public RadioButton choice;
        @BindView(R.id.text_name) public TextView name;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.button_radio)
        public void setUpChoice() {
            // The old value is read before the field is overwritten on the next lines, so both the
            // old and the new position can be passed to g.
            final int oldRating = selectedRating;
            final int newRating = f();
            ShopReviewsFilterRatingAdapter.this.selectedRating = newRating;
            ShopReviewsFilterRatingAdapter.this.g(oldRating);
            ShopReviewsFilterRatingAdapter.this.g(newRating);
            // The event is posted after the field is updated, so it carries the newly chosen
            // value.
            Events.EventsBusHolder.bus.post(new RatingClickedEvent(ShopReviewsFilterRatingAdapter.this.selectedRating));
        }

        @OnClick(R.id.view)
        public void setUpChoiceView() {
            // Toggling the radio button first, then running the same path as a direct radio click,
            // makes a tap anywhere on the row act like a tap on the button.
            choice.toggle();
            setUpChoice();
        }
    }
}
