package app.buffer;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class VTableReader {
  // Returns the vtable entry for the given index, or 0 when the vtable is too short to hold it.
  public final int getOffset(int index) {
    int rootOffset = this.rootOffset;
    // The root holds a signed int distance back to its vtable, so the vtable starts at rootOffset
    // minus that value.
    int vtable = rootOffset - buffer.getInt(rootOffset);
    // The vtable's first short bounds the index, and the index is then added to the vtable start
    // as a byte offset.
    if (index < buffer.getShort(vtable)) {
      return buffer.getShort(vtable + index);
    }
    return 0;
  }

  // Creates the UTF-8 thread locals; none of them is kept.
  static {
    new ThreadLocal<CharsetDecoder>() {
      @Override public CharsetDecoder initialValue() {
        return Charset.forName("UTF-8").newDecoder();
      }
    };
    new ThreadLocal<Charset>() {
      @Override public Charset initialValue() {
        return Charset.forName("UTF-8");
      }
    };
    new ThreadLocal<>();
  }

  public ByteBuffer buffer;
  public int rootOffset;
}
