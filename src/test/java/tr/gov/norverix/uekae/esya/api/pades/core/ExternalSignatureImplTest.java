/*
 * Builds a one-paragraph PDF with iText, then signs it through ExternalSignatureImpl. The key
 * comes from a software card in slot 21. iText then verifies the signature and checks that it
 * covers the whole file. The licence call must come first, since the e-signature library's card
 * and signing calls refuse to run while it is unlicensed.
 */
package tr.gov.norverix.uekae.esya.api.pades.core;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.security.MakeSignature;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.license.LicenseUtil;
import tr.gov.norverix.uekae.esya.api.pades.PAdESContext;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartOp;

class ExternalSignatureImplTest {

    @Test
    void signsAPdfThatITextVerifiesOverTheWholeDocument(@TempDir Path dir) throws Exception {
        LicenseUtil.setLicenseFile(Files.createFile(dir.resolve("test.lic")).toFile());
        // Slot 21 and PIN "4321" must match the slot and PIN given to getSigner below.
        SmartCard card = new SmartCard(new CardType("software"), 21, "4321", null);
        long session = card.openSession();
        // Takes the first signature certificate; an empty list would make get(0) throw.
        byte[] cert = card.getSignatureCertificates(session).get(0);

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, pdf);
        document.open();
        document.add(new Paragraph("undertaking"));
        document.close();

        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        // The '\0' version keeps the PDF version of the input document.
        PdfStamper stamper = PdfStamper.createSignature(new PdfReader(pdf.toByteArray()), signed, '\0');
        ExternalSignatureImpl external = new ExternalSignatureImpl(new Signature(new ECertificate(cert)),
                SmartOp.getSigner(card, session, 21, cert, "4321"), new PAdESContext());
        // 16384 bytes are reserved in the file for the signature container; a larger container
        // would not fit.
        MakeSignature.signExternalContainer(stamper.getSignatureAppearance(), external, 16384);

        // Registered only for verification, which iText performs through a Bouncy Castle provider.
        Security.addProvider(new BouncyCastleProvider());
        AcroFields fields = new PdfReader(signed.toByteArray()).getAcroFields();
        String name = fields.getSignatureNames().get(0);
        assertTrue(fields.verifySignature(name).verify());
        // Fails if any byte of the signed file lies outside the signature's byte range.
        assertTrue(fields.signatureCoversWholeDocument(name));
    }
}
