/*
 * Queues and forwards the filter-tree view's calls through Moxy: each method builds a command,
 * lets viewCommands.beforeApply store it, stops if no view is attached, and otherwise calls every
 * attached view before running afterApply. Both commands use AddToEndSingleStrategy, so the queue
 * keeps only the latest message and the latest schema, and a newly attached view receives those on
 * replay.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree;

import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection;

import java.util.List;

import kotlin.Pair;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class ShopProductsFilterTreeViewState extends MvpViewState<ShopProductFilterTreeView> implements ShopProductFilterTreeView {
  
  @Override
  public void showMessage(String title) {
    final SetTitleCommand command = new SetTitleCommand(title);
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopProductFilterTreeView controller : this.views) {
      controller.showMessage(title);
    }
    viewCommands.afterApply(command);
  }
  
  public class SetTitleCommand extends ViewCommand {
    public final String title;
    
    public SetTitleCommand(String title) {
      // AddToEndSingleStrategy keeps only the latest SetTitleCommand in the queue, so replay shows
      // the last message and not every earlier one.
      super("showMessage", AddToEndSingleStrategy.class);
      this.title = title;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopProductFilterTreeView) view).showMessage(title);
    }
  }
  
  
  @Override
  public void showSchema(List<SchemaSection> sections, List<Pair<String, String>> navigation) {
    final ShowSectionsCommand command = new ShowSectionsCommand(sections, navigation);
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopProductFilterTreeView controller : this.views) {
      controller.showSchema(sections, navigation);
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowSectionsCommand extends ViewCommand {
    public final List<SchemaSection> sections;
    /**
     * navigation is stored next to sections, so a replayed schema is always paired with the
     * navigation list from the same call.
     */
    public final List<Pair<String, String>> navigation;
    
    public ShowSectionsCommand(List<SchemaSection> sections, List<Pair<String, String>> navigation) {
      super("showSchema", AddToEndSingleStrategy.class);
      this.sections = sections;
      this.navigation = navigation;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopProductFilterTreeView) view).showSchema(sections, navigation);
    }
  }
  
}
