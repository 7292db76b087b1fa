/*
 * Reads values from a window of a ByteBuffer that starts at offset. Each constructor call makes
 * sure the shared Utf8 instance exists.
 */
package app.table;

import java.nio.ByteBuffer;

public class BufferTable {

    public ByteBuffer data;
    public int offset;
    public int length;
    public int version;

    public BufferTable() {
        if (Utf8.instance == null) {
            Utf8.instance = new Utf8();
        }
    }

    /**
     * The offset is relative to the table's own offset, and positions at or beyond length read as
     * 0.
     */
    public final int readShort(int offset) {
        return (offset < length) ? data.getShort(this.offset + offset) : 0;
    }
}
