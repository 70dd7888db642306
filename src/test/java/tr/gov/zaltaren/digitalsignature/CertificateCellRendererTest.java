/*
 * Renders a CardCertificateSelection through CertificateCellRenderer and reads back the label
 * text. With no identity the text is the subject alone; otherwise it starts with the subject and
 * ends with the identity.
 */
package tr.gov.zaltaren.digitalsignature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

import tr.gov.zaltaren.pki.model.CertificateModel;

class CertificateCellRendererTest {

    private static String cellText(String subject, String identity) {
        CertificateModel certificate = new CertificateModel();
        certificate.setCertSubject(subject);
        certificate.setSubjectIdentity(identity);
        CardCertificateSelection item = new CardCertificateSelection();
        item.setCertificateModel(certificate);
        // Index 0, not selected, no focus; the cast assumes the renderer returns a JLabel.
        return ((JLabel) new CertificateCellRenderer(null).getListCellRendererComponent(new JList<>(), item, 0, false, false)).getText();
    }

    @Test
    void showsTheSubjectAloneWhenTheCertificateHasNoIdentity() {
        assertEquals("CN=Holder", cellText("CN=Holder", null));
    }

    @Test
    void showsTheSubjectThenTheIdentity() {
        String text = cellText("CN=Holder", "12345678901");
        // Only the two ends are checked, so any separator between subject and identity passes.
        assertTrue(text.startsWith("CN=Holder") && text.endsWith("12345678901"), text);
    }
}
