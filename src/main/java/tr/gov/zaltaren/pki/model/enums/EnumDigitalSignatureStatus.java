package tr.gov.zaltaren.pki.model.enums;

// Constant names come from the server's JSON; none is named in this source.
public enum EnumDigitalSignatureStatus {
}
