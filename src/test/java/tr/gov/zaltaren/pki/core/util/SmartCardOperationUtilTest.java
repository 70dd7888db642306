package tr.gov.zaltaren.pki.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;
import tr.gov.zaltaren.pki.model.SmartCardSessionHandler;

class SmartCardOperationUtilTest {

    @Test
    void cardAndSignCallsRefuseWithoutALicenceFile(@TempDir Path dir) throws Exception {
        SmartCard card = new SmartCard(new CardType("software"), 5, "1234", null);
        try {
            System.setProperty(SmartCardOperationUtil.LICENSE_FILE_PROPERTY, Files.createFile(dir.resolve("test.lic")).toString());
            SmartCardOperationUtil.setLicenseFile();
            SmartCardSessionHandler handler = new SmartCardSessionHandler(null, 5L, card.openSession(), card, false);
            byte[] cert = handler.readSignatatureCertificates().get(0);

            System.setProperty(SmartCardOperationUtil.LICENSE_FILE_PROPERTY, dir.resolve("missing.lic").toString());
            SmartCardOperationUtil.setLicenseFile();
            assertThrows(SmartCardException.class, handler::readSignatatureCertificates);
            assertThrows(ESYAException.class, () -> handler.signData(new byte[32], cert, "1234"));

            System.clearProperty(SmartCardOperationUtil.LICENSE_FILE_PROPERTY);
            SmartCardOperationUtil.setLicenseFile();
            assertThrows(SmartCardException.class, card::openSession);
        } finally {
            System.clearProperty(SmartCardOperationUtil.LICENSE_FILE_PROPERTY);
        }
    }
}
