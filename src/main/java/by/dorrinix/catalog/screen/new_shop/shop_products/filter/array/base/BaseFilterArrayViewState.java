/*
 * Passes calls for ArrayFilterView to every attached view and keeps a Moxy command queue that is
 * replayed when a view attaches. Every method builds its command, runs beforeApply, and returns if
 * no view is attached. Otherwise it calls each view in turn and then runs afterApply. Items, error
 * and loading all use the tag "STATE", so only the newest of them survives in the queue. The title
 * and the selection are kept separately, one of each.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import model.items.ArrayItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public final class BaseFilterArrayViewState extends MvpViewState<ArrayFilterView> implements ArrayFilterView {

    @Override
    public final void showQuery(String title) {
        BaseFilterArrayViewState.SetTitleCommand command = new BaseFilterArrayViewState.SetTitleCommand(title);
        // beforeApply comes before the no-view return; moving it after would lose titles set while
        // detached.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ArrayFilterView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ArrayFilterView v = iterator.next();
            v.showQuery(title);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showSelectedKeys(List<Pair<String, String>> keys) {
        // Only the latest selection is kept: sending keys A then keys B leaves one command holding
        // B.
        BaseFilterArrayViewState.UpdateSelectedArrayCommand command = new BaseFilterArrayViewState.UpdateSelectedArrayCommand(keys);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ArrayFilterView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ArrayFilterView v = iterator.next();
            v.showSelectedKeys(keys);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showError(Throwable e) {
        // Replaces any queued items or loading command, since all three share the "STATE" tag.
        BaseFilterArrayViewState.ShowErrorCommand command = new BaseFilterArrayViewState.ShowErrorCommand(e);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ArrayFilterView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ArrayFilterView v = iterator.next();
            v.showError(e);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showLoading() {
        // The loading call is stored as ClearCommand, whose tag makes it replace earlier items or
        // error commands.
        BaseFilterArrayViewState.ClearCommand command = new BaseFilterArrayViewState.ClearCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ArrayFilterView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ArrayFilterView v = iterator.next();
            v.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showItems(ArrayList<ArrayItem> items, List<Pair<String, String>> selected) {
        // The items list and the selected pairs are stored as the given references, not copies,
        // and are passed unchanged to each view.
        BaseFilterArrayViewState.RestoreItemsCommand command = new BaseFilterArrayViewState.RestoreItemsCommand(items, selected);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ArrayFilterView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ArrayFilterView v = iterator.next();
            v.showItems(items, selected);
        }

        this.viewCommands.afterApply(command);
    }

    public final class UpdateSelectedArrayCommand extends ViewCommand<ArrayFilterView> {
        public final List<Pair<String, String>> selected;

        public UpdateSelectedArrayCommand(List<Pair<String, String>> selected) {
            // Strategy matching is by class here, so a new selection replaces only the previous
            // selection, not the "STATE" entry.
            super("updateSelectedArray", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public final void apply(ArrayFilterView v) {
            v.showSelectedKeys(this.selected);
        }
    }

    public final class RestoreItemsCommand extends ViewCommand<ArrayFilterView> {
        public final List<Pair<String, String>> selected;
        public final ArrayList<ArrayItem> items;

        public RestoreItemsCommand(ArrayList<ArrayItem> items, List<Pair<String, String>> selected) {
            // Shares the "STATE" tag, so after showItems a later showError or showLoading removes
            // these items from the replay queue.
            super("STATE", AddToEndSingleTagStrategy.class);
            this.items = items;
            this.selected = selected;
        }

        @Override
        public final void apply(ArrayFilterView v) {
            v.showItems(this.items, this.selected);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<ArrayFilterView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            // A null Throwable is stored and forwarded unchanged; nothing here checks it.
            super("STATE", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(ArrayFilterView v) {
            v.showError(this.error);
        }
    }

    public final class ClearCommand extends ViewCommand<ArrayFilterView> {
        public ClearCommand() {
            // No fields; its only effect on replay is to call showLoading.
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public final void apply(ArrayFilterView v) {
            v.showLoading();
        }
    }


    public final class SetTitleCommand extends ViewCommand<ArrayFilterView> {
        public final String title;

        public SetTitleCommand(String title) {
            // Keeps only the newest title under AddToEndSingleStrategy, and apply forwards it
            // through showQuery.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public final void apply(ArrayFilterView v) {
            v.showQuery(this.title);
        }
    }
}
