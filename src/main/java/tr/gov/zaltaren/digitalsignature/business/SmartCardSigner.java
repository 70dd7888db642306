/*
 * Signing follows two paths. sign and timeStampSign build an e-signature library Signature over
 * the raw bytes and sign it with the card signer. coSign and counterSign parse existing
 * signed-data with Bouncy Castle and add signatures through a CMSSignedDataGenerator whose content
 * signer wraps that same card signer. Every path gets its key through signer, which stores the
 * slot's TokenManager in the token field. logout acts on that stored token, so it reaches only the
 * card of the latest signing.
 */
package tr.gov.zaltaren.digitalsignature.business;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.util.CollectionStore;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.crypto.provider.sun.SUNProviderUtil;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.SignatureType;
import tr.gov.norverix.uekae.esya.api.signature.impl.SignableBytes;
import tr.gov.zaltaren.pki.model.CardModel;
import tr.gov.zaltaren.pki.model.CertificateModel;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureKind;
import tr.gov.zaltaren.pki.model.enums.EnumMultipleSignatureScheme;

/**
 * Signs with the key of a card certificate and returns CMS signed-data (content attached). Each call logs the
 * card in with the PIN first, so a wrong PIN fails. The signature kind and scheme are taken and not used.
 */
public class SmartCardSigner {
    /**
     * Null until the first signing; each call to signer overwrites it with the token of that
     * call's slot.
     */
    private TokenManager token;

    /** A new signature over the data. */
    public BaseSignedData sign(CertificateModel certificate, byte[] data, String pin, EnumDigitalSignatureKind kind,
            CardModel card, EnumMultipleSignatureScheme scheme) throws Exception {
        return signed(certificate, data, pin, card).getContainer();
    }

    /** The signed-data with one more signer, in parallel, over its content. */
    public BaseSignedData coSign(CertificateModel certificate, byte[] signedData, String pin, EnumDigitalSignatureKind kind,
            CardModel card, EnumMultipleSignatureScheme scheme) throws Exception {
        CMSSignedData signed = new CMSSignedData(signedData);
        CMSSignedDataGenerator generator = generator(certificate, pin, card);
        // Copying the old signer infos keeps the existing signatures next to the new one; without
        // it the output would carry only the card's signature.
        generator.addSigners(signed.getSignerInfos());
        // Carries over the old certificates; generator() has already added the card certificate.
        generator.addCertificates(signed.getCertificates());
        // The new signer signs the same content as the old ones, and true keeps that content
        // encapsulated in the output.
        return new BaseSignedData(generator.generate(signed.getSignedContent(), true));
    }

    /** The signed-data with each of its signers countersigned. */
    public BaseSignedData counterSign(CertificateModel certificate, byte[] signedData, String pin, EnumDigitalSignatureKind kind,
            CardModel card, EnumMultipleSignatureScheme scheme) throws Exception {
        CMSSignedData signed = new CMSSignedData(signedData);
        CMSSignedDataGenerator generator = generator(certificate, pin, card);
        List<SignerInformation> signers = new ArrayList<>();
        // Each existing signer gets one countersignature over its own signature value, attached as
        // an unsigned attribute; two signers in give two top-level signers out, each with one
        // countersigner.
        for (SignerInformation signer : signed.getSignerInfos()) {
            signers.add(SignerInformation.addCounterSigners(signer, generator.generateCounterSigners(signer)));
        }
        // getMatches(null) returns every certificate in the store; copying them into a list lets
        // the card certificate be added.
        List<X509CertificateHolder> certificates = new ArrayList<>(signed.getCertificates().getMatches(null));
        // The generator's own certificate is used only by generate(), not by
        // generateCounterSigners, so the countersigner's certificate is added here by hand.
        certificates.add(new X509CertificateHolder(Base64.decode(certificate.getCertBase64Value())));
        // Swaps in the countersigned signer infos; the content and the rest of the structure come
        // from signed.
        CMSSignedData counterSigned = CMSSignedData.replaceSigners(signed, new SignerInformationStore(signers));
        return new BaseSignedData(CMSSignedData.replaceCertificatesAndCRLs(counterSigned, new CollectionStore<>(certificates),
                signed.getAttributeCertificates(), signed.getCRLs()));
    }

    /** A new signature with a signature time-stamp; the library fails it when it has no time-stamp server. */
    public BaseSignedData timeStampSign(CertificateModel certificate, byte[] data, String pin, EnumDigitalSignatureKind kind,
            CardModel card, EnumMultipleSignatureScheme scheme) throws Exception {
        Signature signature = signed(certificate, data, pin, card);
        // Runs after sign because the time-stamp is taken over the signature value, which exists
        // only once signing is done.
        signature.upgrade(SignatureType.ES_T);
        return signature.getContainer();
    }

    /** Logs out the card of the last signing. */
    public void logout() {
        if (token != null) {
            token.logout();
        }
    }

    private Signature signed(CertificateModel certificate, byte[] data, String pin, CardModel card) throws Exception {
        Signature signature = new Signature(new ECertificate(Base64.decode(certificate.getCertBase64Value())));
        signature.addContent(new SignableBytes(data, null, null), true);
        signature.sign(signer(certificate, pin, card));
        return signature;
    }

    private CMSSignedDataGenerator generator(CertificateModel certificate, String pin, CardModel card) throws Exception {
        X509CertificateHolder holder = new X509CertificateHolder(Base64.decode(certificate.getCertBase64Value()));
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        // TokenContentSigner routes the generator's signing to the card through the logged-in
        // BaseSigner.
        generator.addSignerInfoGenerator(Signature.signerInfoGenerator(new TokenContentSigner(signer(certificate, pin, card)), holder));
        generator.addCertificate(holder);
        return generator;
    }

    private BaseSigner signer(CertificateModel certificate, String pin, CardModel card) throws Exception {
        // getInstance reuses the slot's open session or opens one, and throws when the slot has no
        // card.
        token = TokenManager.getInstance(card.getSlotId());
        // Login comes before getSigner, so a wrong PIN fails here, before any data is signed.
        token.getCard().login(pin);
        return token.getSigner(Base64.decode(certificate.getCertBase64Value()), pin);
    }

    /** Bouncy Castle's view of a card key. */
    private static class TokenContentSigner implements ContentSigner {
        private final BaseSigner signer;
        /**
         * Bouncy Castle writes the bytes to be signed here; getSignature passes everything written
         * so far to the card in one call.
         */
        private final ByteArrayOutputStream toBeSigned = new ByteArrayOutputStream();

        TokenContentSigner(BaseSigner signer) {
            this.signer = signer;
        }

        @Override
        public AlgorithmIdentifier getAlgorithmIdentifier() {
            // The identifier is derived from the card signer's own algorithm, so the SignerInfo
            // names the algorithm the card uses.
            return new DefaultSignatureAlgorithmIdentifierFinder().find(SUNProviderUtil.getSignatureName(signer.getSignatureAlgorithm()));
        }

        @Override
        public OutputStream getOutputStream() {
            return toBeSigned;
        }

        @Override
        public byte[] getSignature() {
            try {
                return signer.sign(toBeSigned.toByteArray());
            } catch (ESYAException e) {
                // ContentSigner.getSignature cannot throw checked exceptions, so the library
                // failure is rethrown unchecked with its cause.
                throw new IllegalStateException(e);
            }
        }
    }
}
