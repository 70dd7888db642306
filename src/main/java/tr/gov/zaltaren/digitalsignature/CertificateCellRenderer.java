/*
 * Renders certificate list entries as text built from each certificate model's subject and subject
 * identity, joined by a separator decoded once when the class loads. Nothing is drawn or updated
 * while the list window's shared guard counter is nonzero.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import tr.gov.zaltaren.pki.model.CertificateModel;

class CertificateCellRenderer extends DefaultListCellRenderer {

	private static final String SEPARATOR;
	final ListCertificatesAndSignUndertaking window;

	// Decodes the separator text with a rotating XOR key
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key is chosen by the character's position modulo 7, so the key cycle repeats
			// every seven characters.
			switch (i % 7) {
			case 0:
				key = 20;
				break;
			case 1:
				key = 65;
				break;
			case 2:
				key = 105;
				break;
			case 3:
				key = 70;
				break;
			case 4:
				key = 1;
				break;
			case 5:
				key = 8;
				break;
			default:
				key = 116;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		SEPARATOR = new String(chars).intern();
	}
	
	CertificateCellRenderer(ListCertificatesAndSignUndertaking window) {
		this.window = window;
	}

    @Override
	public Component getListCellRendererComponent(JList<?> list, Object value,
	    int index, boolean isSelected, boolean cellHasFocus) {

		// When the guard is nonzero, the label is returned unchanged and keeps whatever text and
		// colors the previous call left on it.
		if (ListCertificatesAndSignUndertaking.guard == 0) {
			super.getListCellRendererComponent(list, value, index, isSelected,
			    cellHasFocus);

			// Other values keep the text that DefaultListCellRenderer set from their toString.
			if (value instanceof CardCertificateSelection) {
				CardCertificateSelection certificate = (CardCertificateSelection) value;
				CertificateModel certificateModel = certificate.getCertificateModel();
				// The subject is shown alone only when it exists and the identity does not. Every
				// other case joins both, and string concatenation shows a null part as the text
				// null.
				if (certificateModel.getCertSubject() != null && certificateModel.getSubjectIdentity() == null ) {
					setText(certificateModel.getCertSubject());
				} else {
					setText(certificateModel.getCertSubject() + SEPARATOR + certificateModel.getSubjectIdentity());
				}
			}
		}

		return this;
    }

}
