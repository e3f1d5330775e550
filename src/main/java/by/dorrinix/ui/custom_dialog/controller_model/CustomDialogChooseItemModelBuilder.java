/*
 * Declares chained setters for a chooser-item list model; each returns the builder so that calls
 * can be strung together.
 */
package by.dorrinix.ui.custom_dialog.controller_model;

import by.dorrinix.ui.custom_dialog.CustomDialog;

/**
 * Builder interface for custom dialog chooser items
 */
public interface CustomDialogChooseItemModelBuilder {
  CustomDialogChooseItemModelBuilder H0(CustomDialog.ChooseItem item);

  CustomDialogChooseItemModelBuilder M0(CustomDialogChooseItemModel.Listener listener);

  CustomDialogChooseItemModelBuilder b(Number... ids);
}
