/*
 * Shows the device's images in a three-column grid and returns the chosen ones as a "photos" Uri
 * list with RESULT_OK. onCreate reads the optional limit and count extras, binds views, builds the
 * presenter and points it at this activity. It then restores the presenter's saved state and
 * starts a READ_EXTERNAL_STORAGE check. run fills the presenter's image list from MediaStore
 * unless a restored list exists, then gives the grid an adapter. onSaveInstanceState copies the
 * adapter's selection into the presenter before saving it, so the selection survives recreation.
 */
package by.dorrinix.catalog.screen.gallery;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.add_review_product.adapter.ProductReviewCreationPhotosPickerAdapter;
import by.dorrinix.catalog.screen.add_review_product.presentation.ProductReviewCreationPhotosPickerPresenter;
import by.dorrinix.catalog.screen.contract.ProductReviewCreationPhotosPickerContract;
import by.dorrinix.catalog.util.Permissions;
import by.dorrinix.core.utils.ViewDirector;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PhotosPickerActivity
    extends AppCompatActivity
    implements ProductReviewCreationPhotosPickerContract.View, Runnable,
    ProductReviewCreationPhotosPickerAdapter.Listener {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.recycler) public RecyclerView photosRecycler;

    public Permissions permissions;
    public ProductReviewCreationPhotosPickerContract.Presenter presenter;
    /**
     * Both counts stay null unless the launching intent carries both extras.
     */
    public Integer photosLimit;
    public Integer currentPhotosCount;

    @Override
    public void showPhotoSelection(final List<Uri> photoFiles, final List<Uri> chosenPhotoFiles) {
        photosRecycler.setAdapter(new ProductReviewCreationPhotosPickerAdapter(this, photoFiles, chosenPhotoFiles, this));
    }

    @Override
    public void showEmptyState() {
        // Switches the animator to its progress child; run does this before querying images.
        ViewDirector.of(this, R.id.animator).show(R.id.progress);
    }

    @Override
    public void showPermissionDenied() {
        // Switches the animator to its content child; run calls this after the grid has an
        // adapter.
        ViewDirector.of(this, R.id.animator).show(R.id.content);
    }

    @Override
    public void run() {
        // Requires presenter to have been set in onCreate. It is cast to the concrete class so run
        // can reach its fields and view directly.
        final ProductReviewCreationPhotosPickerContract.Presenter contractPresenter = presenter;
        final ContentResolver contentResolver = getContentResolver();
        final ProductReviewCreationPhotosPickerPresenter pickerPresenter =
            (ProductReviewCreationPhotosPickerPresenter) contractPresenter;
        pickerPresenter.view.showEmptyState();
        List<Uri> photoFiles = pickerPresenter.photoFiles;
        // A null list means nothing has been loaded or restored yet. A list restored through
        // Icepick skips the query.
        if (photoFiles == null) {
            // Query all device images, most recently modified first
            final Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"},
                null, null, String.format("%s desc", "date_modified"));
            // A null cursor yields an empty list, so the grid still gets an adapter with no items.
            if (cursor == null) {
                photoFiles = Collections.emptyList();
            } else {
                // Sized from the row count so the list does not grow while it is filled.
                final ArrayList<Uri> list = new ArrayList<>(cursor.getCount());
                photoFiles = list;
                while (cursor.moveToNext()) {
                    final long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    // Each image id becomes a content Uri under the external images collection.
                    // For example, id 42 becomes that collection's Uri with "/42" appended.
                    list.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
                }
                cursor.close();
            }
        }
        // The list is copied and stored back on the presenter, so the same list is saved with the
        // instance state and reused after recreation.
        final ArrayList<Uri> list = pickerPresenter.photoFiles = new ArrayList<>(photoFiles);
        pickerPresenter.view.showPhotoSelection(list, pickerPresenter.chosenPhotoFiles);
        pickerPresenter.view.showPermissionDenied();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_picker);
        // Both keys must be present; if only one is, neither field is set.
        if (getIntent().getExtras() != null &&
            getIntent().getExtras().containsKey("KEY_PHOTOS_LIMIT") &&
            getIntent().getExtras().containsKey("KEY_CURRENT_PHOTOS_COUNT")) {
            photosLimit = getIntent().getExtras().getInt("KEY_PHOTOS_LIMIT");
            currentPhotosCount = getIntent().getExtras().getInt("KEY_CURRENT_PHOTOS_COUNT");
        }
        // Views must be bound here, before the toolbar and recycler are used below.
        ButterKnife.bind(this, getWindow().getDecorView());
        final ProductReviewCreationPhotosPickerPresenter pickerPresenter = new ProductReviewCreationPhotosPickerPresenter();
        presenter = pickerPresenter;
        // The view is attached before restoring state, so the presenter is fully linked before any
        // later call to run.
        pickerPresenter.view = this;
        Icepick.restoreInstanceState(pickerPresenter, savedInstanceState);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        photosRecycler.setItemAnimator(null);
        photosRecycler.setHasFixedSize(true);
        photosRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Request code 40 identifies this permission request. onRequestPermissionsResult forwards
        // every result to this object whatever its code.
        permissions = new Permissions(
            this, null,
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            40, getString(R.string.label_permission_photos));
        permissions.checkPermission();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keep the current selection so it survives recreation
        if (getPhotosAdapter() != null) {
            // The selection is copied into chosenPhotoFiles so Icepick saves it. After recreation,
            // run passes it back to the new adapter.
            final ArrayList<Uri> selectedPhotos = getPhotosAdapter().getSelectedPhotos();
            ((ProductReviewCreationPhotosPickerPresenter) presenter).chosenPhotoFiles = new ArrayList<>(selectedPhotos);
        }
        Icepick.saveInstanceState((ProductReviewCreationPhotosPickerPresenter) presenter, outState);
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the presenter's view reference is cleared so the presenter no
        // longer points at the destroyed activity.
        super.onDestroy();
        ((ProductReviewCreationPhotosPickerPresenter) presenter).view = null;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.button_accept)
    public void tearDownPhotos() {
        // Nothing happens if the grid has no adapter yet or nothing is selected, and the picker
        // stays open.
        if (getPhotosAdapter() != null && !getPhotosAdapter().getSelectedPhotos().isEmpty()) {
            final Intent result = new Intent();
            result.putParcelableArrayListExtra("photos", getPhotosAdapter().getSelectedPhotos());
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.permissions.onRequestPermissionsResult(requestCode, grantResults);
    }

    public final ProductReviewCreationPhotosPickerAdapter getPhotosAdapter() {
        // Returns null until showPhotoSelection has set an adapter. The cast expects only that
        // adapter type on the recycler.
        return (ProductReviewCreationPhotosPickerAdapter) photosRecycler.getAdapter();
    }
}
