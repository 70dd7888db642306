package tr.gov.zaltaren.digitalsignature;

/**
 * Besides the constants, one static int shared by all of them; it starts at 0.
 */
enum OsType {
    WINDOWS, UNIX, MAC;

    // Shared flag read by HexConverter
    static int controlFlag;
}
