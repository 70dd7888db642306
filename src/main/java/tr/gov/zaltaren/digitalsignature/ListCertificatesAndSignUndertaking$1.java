package tr.gov.zaltaren.digitalsignature;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import tr.gov.zaltaren.pki.model.CertificateModel;

class ListCertificatesAndSignUndertaking$1 extends DefaultListCellRenderer
{
    final ListCertificatesAndSignUndertaking this$0;
    private static final String subjectSeparator;
    
    ListCertificatesAndSignUndertaking$1(final ListCertificatesAndSignUndertaking this$0) {
        super();
        this.this$0 = this$0;
    }
    
    @Override
    public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
        if (!ListCertificatesAndSignUndertaking.flag) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof Map) {
                final CertificateModel certModel = (CertificateModel) ((Map<?, ?>) value).values().iterator().next();
                // only the subject is shown when it exists without an identity
                if (certModel.getCertSubject() != null && certModel.getSubjectIdentity() == null) {
                    this.setText(certModel.getCertSubject());
                }
                else {
                    this.setText(certModel.getCertSubject() + ListCertificatesAndSignUndertaking$1.subjectSeparator + certModel.getSubjectIdentity());
                }
            }
        }
        return this;
    }
    
    static {
        final char[] charArray = "".toCharArray();
        final int length = charArray.length;
        int index = 0;
        // each character is XOR-ed with a repeating seven-value key
        do {
            final int key;
            switch (index % 7) {
                case 0: {
                    key = 120;
                    break;
                }
                case 1: {
                    key = 36;
                    break;
                }
                case 2: {
                    key = 52;
                    break;
                }
                case 3: {
                    key = 95;
                    break;
                }
                case 4: {
                    key = 123;
                    break;
                }
                case 5: {
                    key = 103;
                    break;
                }
                default: {
                    key = 113;
                    break;
                }
            }
            charArray[index] = (char)(charArray[index] ^ key);
            ++index;
        } while (index < length);
        subjectSeparator = new String(charArray).intern();
    }
}
