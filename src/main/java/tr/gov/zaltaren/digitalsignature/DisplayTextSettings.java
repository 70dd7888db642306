/*
 * Mutable set of text display options tied to one ListCertificatesAndSignUndertaking window. The
 * constructor puts a single space in label, prefix and suffix and zero in maxLength, while title
 * stays null until set. Prefix and suffix can be read through either the getters or the static
 * helpers below.
 */
package tr.gov.zaltaren.digitalsignature;

class DisplayTextSettings {
    private String label;
    private String title;
    private String prefix;
    private String suffix;
    private Long maxLength;
    final ListCertificatesAndSignUndertaking window;

    DisplayTextSettings(ListCertificatesAndSignUndertaking window) {
        this.window = window;
        this.label = " ";
        this.prefix = " ";
        this.suffix = " ";
        this.maxLength = Long.valueOf(0L);
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public Long getMaxLength() {
        return this.maxLength;
    }

    public void setMaxLength(Long maxLength) {
        this.maxLength = maxLength;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static access to the suffix field, giving the same value as getSuffix on that object;
     * passing null throws NullPointerException.
     */
    static String readSuffix(DisplayTextSettings displayTextSettings) {
        return displayTextSettings.suffix;
    }

    static String readPrefix(DisplayTextSettings displayTextSettings) {
        return displayTextSettings.prefix;
    }
}
