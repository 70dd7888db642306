/*
 * Tests SmartCardSigner's sign, coSign and counterSign against one card set up once for the class
 * in slot 5101, checking each result by parsing its encoding with Bouncy Castle. The one-time
 * setup licenses the esya library, creates the card and reads its first signature certificate
 * through TokenManager. That certificate is kept twice: as a Bouncy Castle holder for verifying,
 * and as Base64 in the CertificateModel handed to the signer. The verifies helper checks every
 * signer the tests reach, including a counter-signature, and a wrong PIN must surface as the
 * PKCS#11 incorrect-PIN error.
 */
package tr.gov.zaltaren.digitalsignature.business;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sun.security.pkcs11.wrapper.PKCS11Exception;
import tr.gov.norverix.uekae.esya.api.common.license.LicenseUtil;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.zaltaren.pki.model.CardModel;
import tr.gov.zaltaren.pki.model.CertificateModel;

class SmartCardSignerTest {
    private static final long SLOT = 5101;
    /**
     * Must equal the PIN the card is created with in insertCard; aWrongPinFails relies on "0000"
     * differing from it.
     */
    private static final String PIN = "4821";
    private static final byte[] DATA = "text to sign".getBytes(UTF_8);

    @TempDir
    static Path dir;
    private static X509CertificateHolder cardCertificate;
    private static final CertificateModel certificate = new CertificateModel();
    private static final CardModel card = new CardModel();
    /**
     * JUnit makes a new test instance per test method by default, so each test gets its own signer
     * while the card and certificate stay shared.
     */
    private final SmartCardSigner signer = new SmartCardSigner();

    @BeforeAll
    static void insertCard() throws Exception {
        // The esya card and signing calls refuse with ESYAException until a readable licence file
        // is set, so this comes before the card is created. The file's content is not read, so an
        // empty file works.
        LicenseUtil.setLicenseFile(Files.createFile(dir.resolve("test-licence")).toFile());
        // The object is not kept; from here on the card is reached only through the slot number,
        // via TokenManager and the CardModel.
        new SmartCard(new CardType("test"), SLOT, PIN, "12345678901");
        byte[] der = TokenManager.getInstance(SLOT).getCard().readSignatatureCertificates().get(0);
        cardCertificate = new X509CertificateHolder(der);
        certificate.setCertBase64Value(Base64.encode(der));
        // The signer finds the card through this slot id and the key through the certificate's
        // Base64 value.
        card.setSlotId(SLOT);
    }

    // A CAdES-BES signer: verifies with the card certificate and carries the ESS signing-certificate-v2.
    private static boolean verifies(SignerInformation signer) throws Exception {
        return signer.getSignedAttributes().get(PKCSObjectIdentifiers.id_aa_signingCertificateV2) != null
                && signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cardCertificate));
    }

    @Test
    void signsTheBytesVerifiablyWithTheCardCertificate() throws Exception {
        // The result is encoded and parsed again, so the assertions read the bytes the signer
        // produced. The content is attached, which is why getSignedContent can return it.
        CMSSignedData signed = new CMSSignedData(signer.sign(certificate, DATA, PIN, null, card, null).getEncoded());
        assertArrayEquals(DATA, (byte[]) signed.getSignedContent().getContent());
        assertTrue(verifies(signed.getSignerInfos().iterator().next()));
    }

    @Test
    void coSignAddsAParallelSignerOverTheSameContent() throws Exception {
        byte[] once = signer.sign(certificate, DATA, PIN, null, card, null).getEncoded();
        // coSign takes the encoded output of a first sign. Two signer infos means the original
        // plus one new signer over the same content, both made with the card certificate.
        CMSSignedData signed = new CMSSignedData(signer.coSign(certificate, once, PIN, null, card, null).getEncoded());
        assertEquals(2, signed.getSignerInfos().size());
        for (SignerInformation each : signed.getSignerInfos()) {
            assertTrue(verifies(each));
        }
    }

    @Test
    void counterSignSignsTheExistingSigner() throws Exception {
        byte[] once = signer.sign(certificate, DATA, PIN, null, card, null).getEncoded();
        // A counter-signature is attached to the existing signer info rather than added as a
        // top-level signer. It is therefore read through getCounterSignatures and verified with
        // the same card certificate.
        CMSSignedData signed = new CMSSignedData(signer.counterSign(certificate, once, PIN, null, card, null).getEncoded());
        SignerInformation existing = signed.getSignerInfos().iterator().next();
        assertTrue(verifies(existing));
        assertTrue(verifies(existing.getCounterSignatures().iterator().next()));
    }

    @Test
    void aWrongPinFails() {
        // The PKCS#11 error must reach the caller unwrapped, so its error code can be compared
        // with CKR_PIN_INCORRECT.
        PKCS11Exception e = assertThrows(PKCS11Exception.class, () -> signer.sign(certificate, DATA, "0000", null, card, null));
        assertEquals(PKCS11Exception.CKR_PIN_INCORRECT, e.getErrorCode());
    }
}
