/*
 * Records each photo-page view call as a command in the inherited viewCommands queue, then
 * forwards the call to every attached view. A view attached later is replayed only the
 * AddToEndSingleStrategy commands: the last upload list, the empty-uploads state and the last
 * gallery list, each keeping one entry ordered by its latest call. All other calls use
 * SkipStrategy and reach only views attached at the moment of the call. That covers
 * reauthentication requests, permission prompts, errors and per-upload changes. Every method
 * follows the same order: beforeApply, the hasNotView check, the forwarding loop, then afterApply.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos;

import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload;
import media.PhotoFile;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * No fields of its own: views and viewCommands are inherited from MvpViewState and shared by every
 * method and command class here.
 */
public final class AddPhotosViewState extends MvpViewState<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> implements by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView {

    /**
     * SkipStrategy: if no view is attached, the Runnable is never handed to any view and nothing
     * here runs it later.
     */
    @Override
    public final void requestReauthentication(Runnable action) {
        ReauthenticateCommand command = new ReauthenticateCommand(action);
        // beforeApply comes first so the strategy decides storage before any delivery; with
        // SkipStrategy it stores nothing.
        viewCommands.beforeApply(command);

        // With no attached view, delivery and afterApply are skipped, so a skipped call leaves no
        // trace.
        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view : views) {
            view.requestReauthentication(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the permission prompt reaches only views attached at call time and is not
     * repeated on reattach.
     */
    @Override
    public final void showPermissionRequest() {
        RequestExternalStorageAndShowPhotosCommand command = new RequestExternalStorageAndShowPhotosCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view : views) {
            view.showPermissionRequest();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: not queued, so a view attached later is not sent this call.
     */
    @Override
    public final void hidePermissionRequest() {
        ShowErrorUploadPhotosCommand command = new ShowErrorUploadPhotosCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view : views) {
            view.hidePermissionRequest();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: only currently attached views are told to show progress.
     */
    @Override
    public final void showProgress() {
        ShowErrorGeneralCommand command = new ShowErrorGeneralCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: delivered live only.
     */
    @Override
    public final void hideEmptyState() {
        ShowErrorWaitPhotoUploadingCommand command = new ShowErrorWaitPhotoUploadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view : views) {
            view.hideEmptyState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy, no arguments: repeated calls keep one queued entry. It is a
     * different class from ShowPhotoUploadsCommand, so both can be queued. After showUploads(list)
     * and then showEmptyUploads(), a reattached view gets showUploads(list) and then
     * showEmptyUploads(), in the order of their latest calls.
     */
    @Override
    public final void showEmptyUploads() {
        ShowPlaceholderCommand command = new ShowPlaceholderCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view : views) {
            view.showEmptyUploads();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest gallery list, which is replayed to a view
     * attached later.
     */
    @Override
    public final void showGalleryPhotos(List<PhotoFile> items) {
        ShowGalleryCommand command = new ShowGalleryCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view : views) {
            view.showGalleryPhotos(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int is passed through untouched in ShowErrorCommand.code. SkipStrategy means it is shown
     * only to attached views.
     */
    @Override
    public final void showErrorMessage(int errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view : views) {
            view.showErrorMessage(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: an appended batch sent while detached is lost. A view attached later sees only
     * the list from the last showUploads call, which does not include these items unless that list
     * already held them.
     */
    @Override
    public final void showAddedPhotos(List<SecondPhotoUpload> items) {
        AddPhotoUploadsCommand command = new AddPhotoUploadsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view : views) {
            view.showAddedPhotos(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: a single-upload update missed while detached is not replayed; only the last
     * showUploads snapshot is.
     */
    @Override
    public final void showUploadUpdated(SecondPhotoUpload upload) {
        UpdatePhotoUploadCommand command = new UpdatePhotoUploadCommand(upload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view : views) {
            view.showUploadUpdated(upload);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: delivered only to views attached at call time.
     */
    @Override
    public final void showUploadRetry(SecondPhotoUpload upload) {
        RemovePhotoUploadCommand command = new RemovePhotoUploadCommand(upload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view : views) {
            view.showUploadRetry(upload);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The one upload-list call stored for replay. The newest call replaces any queued earlier one,
     * and the command keeps the caller's list reference.
     */
    @Override
    public final void showUploads(List<SecondPhotoUpload> uploads) {
        ShowPhotoUploadsCommand command = new ShowPhotoUploadsCommand(uploads);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view : views) {
            view.showUploads(uploads);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the Runnable to requestReauthentication. It is never queued, so apply runs only on
     * direct invocation.
     */
    public final class ReauthenticateCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> {

        /**
         * The callback given to requestReauthentication, handed to the view unchanged.
         */
        public final Runnable action;

        public ReauthenticateCommand(Runnable action) {
            super("reauthenticate", SkipStrategy.class);
            this.action = action;
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view) {
            view.requestReauthentication(this.action);
        }
    }

    public final class RequestExternalStorageAndShowPhotosCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> {

        public RequestExternalStorageAndShowPhotosCommand() {
            super("requestExternalStorageAndShowPhotosIfSuccess", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view) {
            view.showPermissionRequest();
        }
    }

    /**
     * Its apply calls hidePermissionRequest; it is not stored in the queue.
     */
    public final class ShowErrorUploadPhotosCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> {

        public ShowErrorUploadPhotosCommand() {
            super("showErrorUploadPhotos", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view) {
            view.hidePermissionRequest();
        }
    }

    /**
     * Its apply calls hideEmptyState; it is not stored in the queue.
     */
    public final class ShowErrorWaitPhotoUploadingCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> {

        public ShowErrorWaitPhotoUploadingCommand() {
            super("showErrorWaitPhotoUploading", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view) {
            view.hideEmptyState();
        }
    }

    /**
     * Its apply calls showProgress; it is not stored in the queue.
     */
    public final class ShowErrorGeneralCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> {

        public ShowErrorGeneralCommand() {
            super("showErrorGeneral", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view) {
            view.showProgress();
        }
    }

    public final class ShowErrorCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> {

        /**
         * The int given to showErrorMessage, passed back unchanged.
         */
        public final int code;

        public ShowErrorCommand(int code) {
            super("showError", SkipStrategy.class);
            this.code = code;
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view) {
            view.showErrorMessage(this.code);
        }
    }

    /**
     * Single-upload command for showUploadUpdated, never queued.
     */
    public final class UpdatePhotoUploadCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> {

        public final SecondPhotoUpload upload;

        public UpdatePhotoUploadCommand(SecondPhotoUpload upload) {
            super("updatePhotoUpload", SkipStrategy.class);
            this.upload = upload;
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view) {
            view.showUploadUpdated(this.upload);
        }
    }

    /**
     * Batch command for showAddedPhotos, holding the caller's list reference; never queued.
     */
    public final class AddPhotoUploadsCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> {

        public final List<SecondPhotoUpload> uploads;

        public AddPhotoUploadsCommand(List<SecondPhotoUpload> uploads) {
            super("addPhotoUploads", SkipStrategy.class);
            this.uploads = uploads;
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view) {
            view.showAddedPhotos(this.uploads);
        }
    }

    /**
     * Single-upload command whose apply calls showUploadRetry; never queued.
     */
    public final class RemovePhotoUploadCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> {

        public final SecondPhotoUpload upload;

        public RemovePhotoUploadCommand(SecondPhotoUpload upload) {
            super("removePhotoUpload", SkipStrategy.class);
            this.upload = upload;
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view) {
            view.showUploadRetry(this.upload);
        }
    }

    /**
     * Replayable list command: AddToEndSingleStrategy keeps at most one in the queue.
     */
    public final class ShowPhotoUploadsCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> {

        public final List<SecondPhotoUpload> uploads;

        public ShowPhotoUploadsCommand(List<SecondPhotoUpload> uploads) {
            super("showPhotoUploads", AddToEndSingleStrategy.class);
            this.uploads = uploads;
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view) {
            view.showUploads(this.uploads);
        }
    }

    /**
     * Replayable, argument-free command that calls showEmptyUploads.
     */
    public final class ShowPlaceholderCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> {

        public ShowPlaceholderCommand() {
            super("showPlaceholder", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view) {
            view.showEmptyUploads();
        }
    }

    /**
     * Replayable command carrying the gallery list for showGalleryPhotos; a newer instance
     * replaces it in the queue.
     */
    public final class ShowGalleryCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView> {

        public final List<PhotoFile> items;

        public ShowGalleryCommand(List<PhotoFile> items) {
            super("showGallery", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosView view) {
            view.showGalleryPhotos(this.items);
        }
    }

}
