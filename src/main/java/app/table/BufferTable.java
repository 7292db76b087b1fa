package app.table;

import app.context.AngleConverter;
import java.nio.ByteBuffer;

public class BufferTable {

    public ByteBuffer data;
    public int offset;
    public int length;
    public int version;

    public BufferTable() {
        if (AngleConverter.instance == null) {
            AngleConverter.instance = new AngleConverter();
        }
    }

    /**
     * Offsets at or past length read as 0 instead of throwing; the offset is relative to
     * this.offset within data.
     */
    public final int readShort(int offset) {
        return (offset < length) ? data.getShort(this.offset + offset) : 0;
    }
}
