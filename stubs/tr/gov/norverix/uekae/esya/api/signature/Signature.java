// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: a CAdES/CMS signature in the making, built with Bouncy Castle.
// Its signer infos are CAdES-BES: they carry the ESS signing-certificate-v2 attribute (RFC 5035).
// Use: new Signature(signerCertificate); addContent(content, attached); sign(signer); getContainer().
package tr.gov.norverix.uekae.esya.api.signature;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.ess.ESSCertIDv2;
import org.bouncycastle.asn1.ess.SigningCertificateV2;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.DefaultSignedAttributeTableGenerator;
import org.bouncycastle.cms.SignerInfoGenerator;
import org.bouncycastle.cms.SignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.license.LicenseUtil;
import tr.gov.norverix.uekae.esya.api.crypto.provider.sun.SUNProviderUtil;
import tr.gov.norverix.uekae.esya.api.signature.impl.SignableBytes;

public class Signature {
    private final ECertificate signerCertificate;
    private byte[] content;
    private boolean attached;
    private BaseSignedData container;

    /** A signature by the holder of signerCertificate (its key is the BaseSigner given to sign). */
    public Signature(ECertificate signerCertificate) {
        this.signerCertificate = signerCertificate;
    }

    /** The content to sign; attached = false makes a detached signature. */
    public void addContent(SignableBytes signable, boolean attached) {
        this.content = signable.getBytes();
        this.attached = attached;
    }

    /** Signs the content into a CMS signed-data (signed attributes, signer certificate included). */
    public void sign(BaseSigner signer) throws ESYAException {
        LicenseUtil.checkLicense();
        if (content == null) {
            throw new ESYAException("No content to sign");
        }
        ESYAException[] failure = new ESYAException[1];
        try {
            AlgorithmIdentifier algId = new DefaultSignatureAlgorithmIdentifierFinder()
                    .find(SUNProviderUtil.getSignatureName(signer.getSignatureAlgorithm()));
            ContentSigner contentSigner = new ContentSigner() {
                private final ByteArrayOutputStream toBeSigned = new ByteArrayOutputStream();

                public AlgorithmIdentifier getAlgorithmIdentifier() {
                    return algId;
                }

                public OutputStream getOutputStream() {
                    return toBeSigned;
                }

                public byte[] getSignature() {
                    try {
                        return signer.sign(toBeSigned.toByteArray());
                    } catch (ESYAException e) {
                        failure[0] = e;
                        throw new IllegalStateException(e);
                    }
                }
            };
            X509CertificateHolder cert = new X509CertificateHolder(signerCertificate.getEncoded());
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(signerInfoGenerator(contentSigner, cert));
            generator.addCertificate(cert);
            container = new BaseSignedData(generator.generate(new CMSProcessableByteArray(content), attached));
        } catch (Exception e) {
            if (failure[0] != null) {
                throw failure[0];
            }
            throw new ESYAException("Signing failed", e);
        }
    }

    /**
     * A CAdES-BES signer info generator: the standard signed attributes and the ESS signing-certificate-v2 with the
     * SHA-256 hash of the signer certificate. SmartCardSigner's co- and counter-signatures use it too.
     */
    public static SignerInfoGenerator signerInfoGenerator(ContentSigner signer, X509CertificateHolder cert) throws Exception {
        byte[] certHash = MessageDigest.getInstance("SHA-256").digest(cert.getEncoded());
        Attribute signingCertificate = new Attribute(PKCSObjectIdentifiers.id_aa_signingCertificateV2,
                new DERSet(new SigningCertificateV2(new ESSCertIDv2(certHash))));
        return new SignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                .setSignedAttributeGenerator(new DefaultSignedAttributeTableGenerator(new AttributeTable(signingCertificate)))
                .build(signer, cert);
    }

    /** Upgrading needs a time-stamp server; this library has none, so every upgrade fails. */
    public void upgrade(SignatureType type) throws ESYAException {
        throw new ESYAException("Cannot upgrade to " + type + ": no time-stamp server is configured");
    }

    /** The signed-data made by sign, or null before it. */
    public BaseSignedData getContainer() {
        return container;
    }
}
