/*
 * Moxy view-state proxy for AddPhotosView. A presenter calls these methods, and each one wraps its
 * arguments in a ViewCommand, lets the command queue apply that command's strategy, forwards the
 * call to every attached view, and then reports it as applied. Commands built with SkipStrategy
 * reach only the views attached at that moment and are never replayed. The three
 * AddToEndSingleStrategy commands (showGallery, showPlaceholder, showPhotoUploads) keep only their
 * latest instance queued, so a view that attaches later receives it. The strategy each command
 * passes to super mirrors the annotations on AddPhotosView.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos;

import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload;
import by.dorrinix.catalog.util.gallery.Photo;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class AddPhotosView$$State extends MvpViewState<AddPhotosView> implements AddPhotosView {
    @Override
    public void updatePhotoUpload(SecondPhotoUpload upload) {
        // beforeApply runs before the no-view check so the strategy can update the queue either
        // way. For this skip command, the early return means the update is dropped rather than
        // delivered later.
        AddPhotosView$$State.UpdatePhotoUploadCommand command = new AddPhotosView$$State.UpdatePhotoUploadCommand(upload);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        AddPhotosView view;
        // The loop body only fetches the next view, and the update clause then calls it, so each
        // attached view gets the call once, in iteration order.
        for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.updatePhotoUpload(upload)) {
            view = (AddPhotosView)iterator.next();
        }

        // Reached only when at least one view was attached; it lets the strategy act after
        // delivery.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void addPhotoUploads(List<SecondPhotoUpload> list) {
        AddPhotosView$$State.AddPhotoUploadsCommand command = new AddPhotosView$$State.AddPhotoUploadsCommand(list);
        // The same list reference goes to the queue and to every view; nothing here copies it.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        AddPhotosView view;
        for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.addPhotoUploads(list)) {
            view = (AddPhotosView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void requestExternalStorageAndShowPhotosIfSuccess() {
        // This is a skip command, so if no view is attached when the presenter asks, the
        // permission request is lost and no later view re-runs it.
        AddPhotosView$$State.RequestExternalStorageAndShowPhotosIfSuccessCommand command = new AddPhotosView$$State.RequestExternalStorageAndShowPhotosIfSuccessCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        AddPhotosView view;
        for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.requestExternalStorageAndShowPhotosIfSuccess()) {
            view = (AddPhotosView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showErrorWaitPhotoUploading() {
        // Error notices are transient. With no view attached they are discarded, so recreating the
        // view does not show them again.
        AddPhotosView$$State.ShowErrorWaitPhotoUploadingCommand command = new AddPhotosView$$State.ShowErrorWaitPhotoUploadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        AddPhotosView view;
        for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showErrorWaitPhotoUploading()) {
            view = (AddPhotosView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void removePhotoUpload(SecondPhotoUpload upload) {
        AddPhotosView$$State.RemovePhotoUploadCommand command = new AddPhotosView$$State.RemovePhotoUploadCommand(upload);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        AddPhotosView view;
        for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.removePhotoUpload(upload)) {
            view = (AddPhotosView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showErrorGeneral() {
        AddPhotosView$$State.ShowErrorGeneralCommand command = new AddPhotosView$$State.ShowErrorGeneralCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        AddPhotosView view;
        for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showErrorGeneral()) {
            view = (AddPhotosView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void reauthenticate(Runnable runnable) {
        // The runnable passes unchanged to each attached view. With no view attached it is
        // dropped, and this class never runs it itself.
        AddPhotosView$$State.ReauthenticateCommand command = new AddPhotosView$$State.ReauthenticateCommand(runnable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        AddPhotosView view;
        for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.reauthenticate(runnable)) {
            view = (AddPhotosView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPlaceholder() {
        // AddToEndSingleStrategy queues this in beforeApply, before the no-view check, so the call
        // is kept even with no view attached and is replayed on attach. A newer showPlaceholder
        // replaces it, while a queued showGallery stays, so both may replay in the order they were
        // issued.
        AddPhotosView$$State.ShowPlaceholderCommand command = new AddPhotosView$$State.ShowPlaceholderCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        AddPhotosView view;
        for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showPlaceholder()) {
            view = (AddPhotosView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showGallery(List<Photo> list) {
        // The command holds the list reference, so a replay after reattaching shows whatever the
        // list contains at that time.
        AddPhotosView$$State.ShowGalleryCommand command = new AddPhotosView$$State.ShowGalleryCommand(list);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        AddPhotosView view;
        for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showGallery(list)) {
            view = (AddPhotosView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoUploads(List<SecondPhotoUpload> list) {
        // For example, showPhotoUploads(A) and then showPhotoUploads(B) with no view attached
        // leaves only B queued, and a view that attaches gets showPhotoUploads(B) once. Any
        // addPhotoUploads or removePhotoUpload calls made in between are lost, since they use
        // SkipStrategy.
        AddPhotosView$$State.ShowPhotoUploadsCommand command = new AddPhotosView$$State.ShowPhotoUploadsCommand(list);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        AddPhotosView view;
        for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showPhotoUploads(list)) {
            view = (AddPhotosView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showErrorUploadPhotos() {
        AddPhotosView$$State.ShowErrorUploadPhotosCommand command = new AddPhotosView$$State.ShowErrorUploadPhotosCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        AddPhotosView view;
        for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showErrorUploadPhotos()) {
            view = (AddPhotosView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

/**
 * Each command class stores the arguments of one call so that apply can repeat it on a given view;
 * the string passed to super names the command.
 */
public class UpdatePhotoUploadCommand extends ViewCommand<AddPhotosView> {
    public final SecondPhotoUpload photoUpload;

    public UpdatePhotoUploadCommand(SecondPhotoUpload photoUpload) {
        super("updatePhotoUpload", SkipStrategy.class);
        this.photoUpload = photoUpload;
    }

    @Override
    public void apply(AddPhotosView view) {
        view.updatePhotoUpload(this.photoUpload);
    }
}

/**
 * This is a skip command, so apply runs only during the live delivery above and never on replay.
 */
public class AddPhotoUploadsCommand extends ViewCommand<AddPhotosView> {
    public final List<SecondPhotoUpload> photoUploads;

    public AddPhotoUploadsCommand(List<SecondPhotoUpload> photoUploads) {
        super("addPhotoUploads", SkipStrategy.class);
        this.photoUploads = photoUploads;
    }

    @Override
    public void apply(AddPhotosView view) {
        view.addPhotoUploads(this.photoUploads);
    }
}

public class RequestExternalStorageAndShowPhotosIfSuccessCommand extends ViewCommand<AddPhotosView> {
    public RequestExternalStorageAndShowPhotosIfSuccessCommand() {
        super("requestExternalStorageAndShowPhotosIfSuccess", SkipStrategy.class);
    }

    @Override
    public void apply(AddPhotosView view) {
        view.requestExternalStorageAndShowPhotosIfSuccess();
    }
}

public class ShowErrorWaitPhotoUploadingCommand extends ViewCommand<AddPhotosView> {
    public ShowErrorWaitPhotoUploadingCommand() {
        super("showErrorWaitPhotoUploading", SkipStrategy.class);
    }

    @Override
    public void apply(AddPhotosView view) {
        view.showErrorWaitPhotoUploading();
    }
}

public class RemovePhotoUploadCommand extends ViewCommand<AddPhotosView> {
    public final SecondPhotoUpload photoUpload;

    public RemovePhotoUploadCommand(SecondPhotoUpload photoUpload) {
        super("removePhotoUpload", SkipStrategy.class);
        this.photoUpload = photoUpload;
    }

    @Override
    public void apply(AddPhotosView view) {
        view.removePhotoUpload(this.photoUpload);
    }
}

public class ShowErrorGeneralCommand extends ViewCommand<AddPhotosView> {
    public ShowErrorGeneralCommand() {
        super("showErrorGeneral", SkipStrategy.class);
    }

    @Override
    public void apply(AddPhotosView view) {
        view.showErrorGeneral();
    }
}

public class ReauthenticateCommand extends ViewCommand<AddPhotosView> {
    public final Runnable runnable;

    public ReauthenticateCommand(Runnable runnable) {
        super("reauthenticate", SkipStrategy.class);
        this.runnable = runnable;
    }

    @Override
    public void apply(AddPhotosView view) {
        view.reauthenticate(this.runnable);
    }
}

/**
 * The only state here is the photo list reference, which is reused on every replay.
 */
public class ShowGalleryCommand extends ViewCommand<AddPhotosView> {
    public final List<Photo> photos;

    public ShowGalleryCommand(List<Photo> photos) {
        super("showGallery", AddToEndSingleStrategy.class);
        this.photos = photos;
    }

    @Override
    public void apply(AddPhotosView view) {
        view.showGallery(this.photos);
    }
}

/**
 * Carries no arguments, so replaying it just repeats showPlaceholder on the newly attached view.
 */
public class ShowPlaceholderCommand extends ViewCommand<AddPhotosView> {
    public ShowPlaceholderCommand() {
        super("showPlaceholder", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(AddPhotosView view) {
        view.showPlaceholder();
    }
}

public class ShowErrorUploadPhotosCommand extends ViewCommand<AddPhotosView> {
    public ShowErrorUploadPhotosCommand() {
        super("showErrorUploadPhotos", SkipStrategy.class);
    }

    @Override
    public void apply(AddPhotosView view) {
        view.showErrorUploadPhotos();
    }
}

/**
 * Together with ShowGalleryCommand and ShowPlaceholderCommand, this is one of the three commands
 * that stay queued for views attaching later.
 */
public class ShowPhotoUploadsCommand extends ViewCommand<AddPhotosView> {
    public final List<SecondPhotoUpload> photoUploads;

    public ShowPhotoUploadsCommand(List<SecondPhotoUpload> photoUploads) {
        super("showPhotoUploads", AddToEndSingleStrategy.class);
        this.photoUploads = photoUploads;
    }

    @Override
    public void apply(AddPhotosView view) {
        view.showPhotoUploads(this.photoUploads);
    }
}
}
