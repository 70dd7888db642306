/*
 * Produces the signature bytes for iText's external PDF signing: sign reads the signable byte
 * range in full, adds it as content to the held Signature, signs with the held signer, may upgrade
 * to a timestamped form, and returns the written container. modifySigningDictionary marks the
 * dictionary as detached CAdES.
 */
package tr.gov.norverix.uekae.esya.api.pades.core;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.security.ExternalSignatureContainer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.util.StreamUtil;
import tr.gov.norverix.uekae.esya.api.pades.PAdESContext;
import tr.gov.norverix.uekae.esya.api.signature.Context;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.SignatureType;
import tr.gov.norverix.uekae.esya.api.signature.impl.SignableBytes;

public class ExternalSignatureImpl implements ExternalSignatureContainer {
    private Signature signature;
    private BaseSigner signer;
    private Context context;

    public ExternalSignatureImpl(Signature signature, BaseSigner signer, Context context) {
        this.signature = signature;
        this.signer = signer;
        this.context = context;
    }

    public byte[] sign(InputStream inputStream) throws GeneralSecurityException {
        try {
            signature.addContent(new SignableBytes(StreamUtil.readAll(inputStream), null, null), false);
            signature.sign(signer);

            // The timestamp upgrade runs only when the context is a PAdESContext with
            // signing-with-timestamp enabled; any other context returns the signature without it.
            if (context instanceof PAdESContext && ((PAdESContext) context).isSignWithTimestamp()) {
                signature.upgrade(SignatureType.ES_T);

            }

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            signature.getContainer().write(bos);

            return bos.toByteArray();

        } catch (Exception e) {
            // Failures from reading, signing, upgrading or writing are all wrapped in the single
            // checked exception type that the interface allows.
            throw new GeneralSecurityException(e);
        }
    }

    public void modifySigningDictionary(PdfDictionary signDic) {
        signDic.put(PdfName.FILTER, PdfName.ADOBE_PPKLITE);
        signDic.put(PdfName.SUBFILTER, PdfName.ETSI_CADES_DETACHED);
    }
}
