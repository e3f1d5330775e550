package data.table;

import java.nio.ByteBuffer;

import registry.FlatBufferTableRegistry;

public class FlatBufferTable {
    public int pos;
    public ByteBuffer bb;
    public int bbPos;
    public int vtableLength;

    public FlatBufferTable() {
        // Make sure the shared registry instance exists before any table is used.
        if (FlatBufferTableRegistry.instance == null) {
            FlatBufferTableRegistry.instance = new FlatBufferTableRegistry();
        }
    }

    // Look up a field in the vtable, return an offset into the object, or 0 if the field is not
    // present.
    public final int offset(int vtableOffset) {
        return vtableOffset < vtableLength ? bb.getShort(bbPos + vtableOffset) : 0;
    }

    public final void init(ByteBuffer bb, int pos) {
        this.bb = bb;
        // With no buffer, vtableLength is 0, so offset() reports every field as absent.
        if (this.bb != null) {
            this.pos = pos;
            // The table start holds a signed offset back to its vtable, so the vtable sits before
            // the table. For example, pos 100 holding 12 puts the vtable at 88.
            this.bbPos = pos - bb.getInt(pos);
            this.vtableLength = bb.getShort(bbPos);
        } else {
            this.pos = 0;
            this.bbPos = 0;
            this.vtableLength = 0;
        }
    }
}
