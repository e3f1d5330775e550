/*
 * Queues and forwards the chart screen's view calls through Moxy so that views attaching later get
 * the current state replayed. The chart, content, progress and full-screen error commands all
 * carry the tag "STATE" under AddToEndSingleTagStrategy, so only the latest of those four is kept.
 * The subscription error has its own tag and OneExecutionStateStrategy. It waits in the queue
 * while no view is attached, reaches the views once, and is then removed, so it is never replayed
 * and never displaces the screen state.
 */
package by.dorrinix.catalog.screen.chart;

import chart.model.ChartEntity;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ChartViewState
    extends MvpViewState<ChartView>
    implements ChartView {

  @Override public void showChart(ChartEntity data) {
    ViewCommand<ChartView> command = new ShowDataCommand(data);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (ChartView chartView : views) {
      chartView.showChart(data);
    }

    viewCommands.afterApply(command);
  }

  @Override public void showSubscriptionError(Throwable error) {
    // Because of its separate tag, a snack error that arrives after showChart leaves the chart
    // command in place: a reattached view gets its chart back, and the error is shown only once.
    ViewCommand<ChartView> command = new ShowSnackErrorCommand(error);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (ChartView chartView : views) {
      chartView.showSubscriptionError(error);
    }

    viewCommands.afterApply(command);
  }

  @Override public void showContent(ChartEntity data) {
    // showContent and showChart share the tag, so showChart followed by showContent keeps only the
    // content command for replay, and the reverse order keeps only the chart.
    ViewCommand<ChartView> command = new RefreshDataCommand(data);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (ChartView chartView : views) {
      chartView.showContent(data);
    }

    viewCommands.afterApply(command);
  }

  @Override public void showProgress() {
    // Progress also replaces any stored chart or content, so a view attached mid-load shows the
    // loader rather than old data.
    ViewCommand<ChartView> command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (ChartView chartView : views) {
      chartView.showProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override public void showError(Throwable error) {
    ViewCommand<ChartView> command = new ShowErrorCommand(error);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (ChartView chartView : views) {
      chartView.showError(error);
    }

    viewCommands.afterApply(command);
  }

  public final class ShowDataCommand
      extends ViewCommand<ChartView> {
    public final ChartEntity data;

    public ShowDataCommand(ChartEntity data) {
      super("STATE", AddToEndSingleTagStrategy.class);
      this.data = data;
    }

    @Override public void apply(ChartView mvpView) {
      mvpView.showChart(data);
    }
  }

  public final class RefreshDataCommand
      extends ViewCommand<ChartView> {
    public final ChartEntity data;

    public RefreshDataCommand(ChartEntity data) {
      super("STATE", AddToEndSingleTagStrategy.class);
      this.data = data;
    }

    @Override public void apply(ChartView mvpView) {
      mvpView.showContent(data);
    }
  }

  public final class ShowLoadingCommand
      extends ViewCommand<ChartView> {
    public ShowLoadingCommand() {
      super("STATE", AddToEndSingleTagStrategy.class);
    }

    @Override public void apply(ChartView mvpView) {
      mvpView.showProgress();
    }
  }

  public final class ShowErrorCommand
      extends ViewCommand<ChartView> {
    public final Throwable error;

    public ShowErrorCommand(Throwable error) {
      super("STATE", AddToEndSingleTagStrategy.class);
      this.error = error;
    }

    @Override public void apply(ChartView mvpView) {
      mvpView.showError(error);
    }
  }

  public final class ShowSnackErrorCommand
      extends ViewCommand<ChartView> {
    public final Throwable error;

    public ShowSnackErrorCommand(Throwable error) {
      // With this strategy afterApply drops the command once it has been delivered; while no view
      // is attached it stays queued until the next attach.
      super("showSnackError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override public void apply(ChartView mvpView) {
      mvpView.showSubscriptionError(error);
    }
  }
}
