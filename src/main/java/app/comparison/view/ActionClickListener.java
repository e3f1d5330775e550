package app.comparison.view;

import android.graphics.Bitmap;
import android.view.View;

import by.dorrinix.catalog.screen.orders.controller.model.QrCodeModel;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.t_2;

import app.zalnenor.ZalneNor;

/**
 * Click handler for two kinds of row: a comparison schema and a QR code (the order QR code is
 * OrderQrCodeClickListener).
 * Nothing happens when the needed parts are null.
 */
public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the three click actions this listener performs
    public final int kind;
    /**
     * What first and second hold depends on kind. For 0 it is schema then listener, for 1 listener
     * then bitmap, for any other value bitmap then listener.
     */
    public final Object first;
    public final Object second;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ActionClickListener(Object obj, Object obj2, boolean z, boolean z2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.firstFlag = z;
        this.secondFlag = z2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ZalneNor schema = (ZalneNor) this.first;
                ComparisonSchemaModel.ComparisonSchemaListener listener = (ComparisonSchemaModel.ComparisonSchemaListener) this.second;
                if (this.firstFlag) {
                    // Delete mode: toggle the checked state of the schema
                    if (schema != null && listener != null) {
                        listener.onSchemaCheckChanged(schema, !this.secondFlag);
                    }
                } else if (listener != null) {
                    String title = schema != null ? schema.title : null;
                    Set<String> tags = schema != null ? schema.tags : null;
                    ArrayList<String> tagList;
                    if (tags != null) {
                        tagList = t_2.J3(tags);
                    } else {
                        tagList = new ArrayList<>();
                    }
                    listener.onSchemaSelected(title, tagList);
                }
                return;
            }
            case 1: {
                QrCodeModel.QrCodeListener listener = (QrCodeModel.QrCodeListener) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                if (listener != null) {
                    // Only the listener is checked here, so a null bitmap is passed on as is.
                    listener.onQrCodeClick(bitmap, this.firstFlag, this.secondFlag);
                }
                return;
            }
            // The order QR code (every other kind) is the orders screen's OrderQrCodeClickListener.
            default:
                return;
        }
    }

    /**
     * Always builds kind 0. deleteMode goes to firstFlag and checked goes to secondFlag, matching
     * how case 0 reads them.
     */
    public ActionClickListener(ZalneNor schema, ComparisonSchemaModel.ComparisonSchemaListener listener, boolean deleteMode, boolean checked) {
        this.kind = 0;
        this.firstFlag = deleteMode;
        this.first = schema;
        this.second = listener;
        this.secondFlag = checked;
    }
}
