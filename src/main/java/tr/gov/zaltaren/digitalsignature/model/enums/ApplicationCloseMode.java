/*
 * Ways the application can close; EXIT is the only one.
 */
package tr.gov.zaltaren.digitalsignature.model.enums;

public enum ApplicationCloseMode {
    EXIT
}
