/*
 * Backs the androidx VersionedParcel with an Android Parcel, storing each field as an int size, an
 * int field id, then the payload. Writing goes through n, which fills in the previous field's size
 * through closeField and reserves a new header. Reading goes through h, which hops from header to
 * header using the stored sizes until it finds the requested id. a opens a nested reader or writer
 * over the same Parcel that shares the method and class caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelVersionedParcel extends VersionedParcel {

    /**
     * Maps each written field id to the offset of its header, so closeField knows where to write
     * the size.
     */
    public final SparseIntArray offsets = new SparseIntArray();

    public final Parcel parcel;

    public final int startOffset;

    public final int endOffset;

    public final String indent;

    /**
     * Field being written; -1 means none is open, and closeField then does nothing.
     */
    public int currentFieldId = -1;

    /**
     * Offset of the next field header to read; h moves it forward by each field's stored size.
     */
    public int position;

    public int nextFieldId = -1;


    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelVersionedParcel(Parcel parcel, int parcelParameters, int endOffset, String indent, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelableClassCache) {

        super(readCache, writeCache, parcelableClassCache);
        this.parcel = parcel;
        this.startOffset = parcelParameters;
        this.endOffset = endOffset;
        this.position = parcelParameters;
        this.indent = indent;
    }

    @Override
    public final ParcelVersionedParcel a() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.position;
        // If no header has been read yet, the child runs to this parcel's end; otherwise position
        // already marks the end of the field h just located, and the child stops there.
        if (i == this.startOffset) {
            i = this.endOffset;
        }
        String indent = this.indent + "  ";
        return new ParcelVersionedParcel(parcel, dataPosition, i, indent, a, b, c);
    }

    @Override
    public final boolean e() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] f() {
        // A length of -1, as p writes for null, gives null.
        int i = this.parcel.readInt();
        if (i < 0) {
            return null;
        }
        byte[] bytes = new byte[i];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final CharSequence g() {
        Parcel parcel = this.parcel;
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public final boolean h(int fieldId) {
        while (true) {
            int i = this.position;
            if (i >= this.endOffset) {
                return this.nextFieldId == fieldId;
            }
            int i2 = this.nextFieldId;
            if (i2 == fieldId) {
                // The data position is then just past this field's header, ready to read its
                // payload.
                return true;
            }
            String stringSource = String.valueOf(i2);
            String stringTarget = String.valueOf(fieldId);
            if (stringSource.compareTo(stringTarget) > 0) {
                return false;
            }
            Parcel parcel = this.parcel;
            parcel.setDataPosition(i);
            int readInt = parcel.readInt();
            this.nextFieldId = parcel.readInt();
            // The size covers header and payload, so adding it lands on the next header: a field
            // at offset 100 with size 12 puts the next header at 112.
            this.position = i + readInt;
        }
    }

    @Override
    public final int i() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T k() {
        ClassLoader classLoader = ParcelVersionedParcel.class.getClassLoader();
        return this.parcel.readParcelable(classLoader);
    }

    @Override
    public final String l() {
        return this.parcel.readString();
    }

    @Override
    public final void n(int fieldId) {
        // Closing first matters: closeField rewinds to write the old size and restores the
        // position before the new offset is recorded.
        closeField();
        this.currentFieldId = fieldId;
        this.offsets.put(fieldId, this.parcel.dataPosition());
        // Placeholder size, overwritten by closeField once the field's end is known.
        r(0);
        r(fieldId);
    }

    @Override
    public final void o(boolean flag) {
        this.parcel.writeInt(flag ? 1 : 0);
    }

    @Override
    public final void p(byte[] source) {
        Parcel parcel = this.parcel;
        if (source != null) {
            parcel.writeInt(source.length);
            parcel.writeByteArray(source);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public final void q(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void r(int source) {
        this.parcel.writeInt(source);
    }

    @Override
    public final void t(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void u(String source) {
        this.parcel.writeString(source);
    }

    // Writes the size of the current field at its recorded start offset.
    public final void closeField() {
        int lastFieldId = this.currentFieldId;
        if (lastFieldId >= 0) {
            int offset = this.offsets.get(lastFieldId);
            Parcel parcel = this.parcel;
            int position = parcel.dataPosition();
            parcel.setDataPosition(offset);
            // The size runs from the header start to the current end, header included: a header at
            // 40 with data ending at 56 stores 16.
            parcel.writeInt(position - offset);
            parcel.setDataPosition(position);
        }
    }
}
