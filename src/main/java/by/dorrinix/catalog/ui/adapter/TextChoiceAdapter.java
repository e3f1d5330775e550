/*
 * Shows a single-choice list of rows, each with a label and a radio button. Subclasses supply the
 * texts, the default choice and a change callback. selectedPosition starts at Integer.MIN_VALUE
 * and is filled from getDefaultChoice on the first bind. After that, the view holder updates it on
 * clicks and asks the adapter to redraw the affected rows, so only the selected row is bound as
 * checked.
 */
package by.dorrinix.catalog.ui.adapter;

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

public abstract class TextChoiceAdapter extends RecyclerView.Adapter<TextChoiceAdapter.ViewHolder> {
    public final LayoutInflater inflater;
    public int selectedPosition;

    public TextChoiceAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
        // Any negative value means no choice yet, and MIN_VALUE can never be a real adapter
        // position.
        selectedPosition = Integer.MIN_VALUE;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.view_choice_single, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();

        // If getDefaultChoice returns a negative number, this check runs again on every bind and
        // no row is checked.
        if (selectedPosition < 0) selectedPosition = getDefaultChoice();

        holder.name.setText(getChoiceText(context, position));
        // Set on every bind because recycled holders would otherwise keep a previous row's check
        // state.
        holder.choice.setChecked(position == selectedPosition);
    }

    public abstract int getDefaultChoice();

    public abstract CharSequence getChoiceText(Context context, int position);

    public void onChoiceChanged(int position) {}

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        public TextView name;

        @BindView(R.id.button_radio)
        public RadioButton choice;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.button_radio)
        public void setUpChoice() {
            // Example: with row 2 selected, tapping row 5 sets selectedPosition to 5, redraws rows
            // 2 and 5, and reports 5. Tapping row 5 again returns here, so onChoiceChanged fires
            // only on a real change.
            if (selectedPosition == getAdapterPosition()) return;

            // The old position is kept so that both it and the new one are redrawn.
            int old = selectedPosition;
            selectedPosition = getAdapterPosition();

            TextChoiceAdapter.this.notifyItemChanged(old);
            TextChoiceAdapter.this.notifyItemChanged(selectedPosition);

            onChoiceChanged(selectedPosition);
        }

        @OnClick(R.id.view)
        public void setUpChoiceView() {
            if (selectedPosition == getAdapterPosition()) return;

            // The tap landed on the row rather than the button, so the button is toggled by hand.
            // The early return above matters: toggling the already selected row would uncheck it.
            choice.toggle();
            setUpChoice();
        }
    }
}
