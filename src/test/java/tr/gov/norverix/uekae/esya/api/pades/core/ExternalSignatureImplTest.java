package tr.gov.norverix.uekae.esya.api.pades.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.license.LicenseUtil;
import tr.gov.norverix.uekae.esya.api.pades.PAdESContext;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartOp;

class ExternalSignatureImplTest {

    @Test
    void signsBytesIntoDetachedCmsAndMarksTheDictionary(@TempDir Path dir) throws Exception {
        LicenseUtil.setLicenseFile(Files.createFile(dir.resolve("test.lic")).toFile());
        SmartCard card = new SmartCard(new CardType("software"), 21, "4321", null);
        long session = card.openSession();
        byte[] cert = card.getSignatureCertificates(session).get(0);
        byte[] content = "%PDF byte range".getBytes("UTF-8");

        ExternalSignatureImpl external = new ExternalSignatureImpl(new Signature(new ECertificate(cert)),
                SmartOp.getSigner(card, session, 21, cert, "4321"), new PAdESContext());
        byte[] cms = external.sign(new ByteArrayInputStream(content));

        assertNull(new CMSSignedData(cms).getSignedContent());
        CMSSignedData detached = new CMSSignedData(new CMSProcessableByteArray(content), cms);
        assertTrue(detached.getSignerInfos().iterator().next()
                .verify(new JcaSimpleSignerInfoVerifierBuilder().build(new X509CertificateHolder(cert))));

        PdfDictionary dictionary = new PdfDictionary();
        external.modifySigningDictionary(dictionary);
        assertEquals(PdfName.ADOBE_PPKLITE, dictionary.get(PdfName.FILTER));
        assertEquals(PdfName.ETSI_CADES_DETACHED, dictionary.get(PdfName.SUBFILTER));

        PAdESContext withTimestamp = new PAdESContext();
        withTimestamp.setSignWithTimestamp(true);
        ExternalSignatureImpl timestamped = new ExternalSignatureImpl(new Signature(new ECertificate(cert)),
                SmartOp.getSigner(card, session, 21, cert, "4321"), withTimestamp);
        assertThrows(GeneralSecurityException.class, () -> timestamped.sign(new ByteArrayInputStream(content)));
    }
}
