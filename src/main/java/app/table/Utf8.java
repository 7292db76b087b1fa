package app.table;

/**
 * The shared text codec that BufferTable sets up on first use (the flatbuffers Utf8 default).
 */
public class Utf8 {
    /**
     * Static, so the process shares one codec. Null until assigned.
     */
    public static Utf8 instance;
}
