package tr.gov.norverix.uekae.esya.api.crypto.provider.sun;

import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;

import tr.gov.norverix.uekae.esya.api.crypto.Verifier;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.ArgErrorException;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoRuntimeException;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;

/**
 * An implementation of tr.gov.norverix.uekae.esya.api.crypto.Verifier backed by java.security.Signature.
 * Uses the given security provider, or the default one if none is given.
 *
 * !ATTENTION! : Currently does not support AlgorithmParams
 *
 * */
public class SUNVerifier implements Verifier {
    /**
     * java.security.Signature
     */
    private Signature signature;
    private PublicKey publicKey;
    private boolean verified;

    /**
     * Constructs a SUNVerifier with the given Signature Algorithm.
     * @param aSignatureAlg Signature algorithm to implement
     * @throws CryptoException when this algorithm is not supported.
     */
    public SUNVerifier(SignatureAlg aSignatureAlg) throws CryptoException {
        this(aSignatureAlg, null);
    }

    /**
     * Constructs a SUNVerifier with the given Signature Algorithm and Provider.
     * @param aSignatureAlg Signature algorithm to implement
     * @param aProvider Provider to use
     * @throws CryptoException when this algorithm is not supported. or provider can't find this algorithm
     */
    public SUNVerifier(SignatureAlg aSignatureAlg, Provider aProvider) throws CryptoException {
        try {
            if (aProvider != null) {
                try {
                    signature = Signature.getInstance(SUNProviderUtil.getSignatureName(aSignatureAlg), aProvider);
                    return;
                } catch (Exception e) {
                    if (!SUNWrapper.retryWithoutProvider)
                        throw e;
                }
            }

            try {
                signature = Signature.getInstance(SUNProviderUtil.getSignatureName(aSignatureAlg));
            } catch (Exception e) {
                throw e;
            }
        }
        catch(Exception e){
            throw new CryptoException(messages[1], e);
        }
    }

    /**
     * Initiates this SUNVerifier to verify with the "aPublicKey" public key.
     * @param aPublicKey Public key to use in verification.
     * @throws CryptoException Any error related with security provider.
     */
    @Override
    public void init(PublicKey aPublicKey) throws CryptoException {
        init(aPublicKey, null);
    }

    /**
     * Initiates this SUNVerifier to verify with the "aPublicKey" public key.
     * !ATTENTION! : Currently this method doesn't accept AlgorithmParams parameter
     *
     * @param aPublicKey Public key to use in verification.
     * @param aParams Parameter for verification.
     * @throws CryptoException Any error related with security provider.
     */
    @Override
    public void init(PublicKey aPublicKey, AlgorithmParams aParams) throws CryptoException {
        if (aParams != null){
            throw new ArgErrorException(messages[3] + aParams.getClass());
        }

        try {
            try {
                signature.initVerify(aPublicKey);
                publicKey = aPublicKey;
            } catch (Exception e) {
                throw e;
            }
        }
        catch(Exception e){
            throw new CryptoException(messages[2], e);
        }
    }

    @Override
    public void reset() throws CryptoException {
        try {
            if (!verified && publicKey != null)
                signature.initVerify(publicKey);
        } catch (Exception e) {
            throw new CryptoException(messages[5], e);
        }
        verified=false;
    }

    @Override
    public void update(byte[] aData) {
        try {
            signature.update(aData);
        } catch (Exception e) {
            throw new CryptoRuntimeException(messages[4], e);
        }
    }

    @Override
    public void update(byte[] aData, int aOffset, int aLength) {
        try {
            signature.update(aData, aOffset, aLength);
        } catch (Exception e) {
            throw new CryptoRuntimeException(messages[0], e);
        }
    }

    /**
     * Verifies the signature with all data has been updated.
     * @param aSignature Signature of data.
     * @return true if signature is OK, else returns false.
     */
    @Override
    public boolean verifySignature(byte[] aSignature) {
        try{
            boolean ret = signature.verify(aSignature);
            verified = true;
            return ret;
        }
        catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    private static final String messages[]={	
		"\uFF86\uCDA8\uBF43\uF794\u6B6E\uD6EB\u8A97\uFEB2\u330F\uB48D\uAA46\u2F40\uAA7E\uE683" +
		"\u8BFA\uC6E1\u34F6\uEC4B",
		"\uA930\uC0FD\uB625\u6FB6\uE6C4\u1551\u6519\uEFE3\uFF06\u98FD\uE635\u25E6\uB578\uAC06\u73EB",
		"\uD7EE\uFB66\u38E1\uD98C\u1920\u081C\uE547\u9269\uF6FB\uAA71\uEDB6\u6234\u3747\uACD8\u0AA9\u5380\u4533\u99DD\u5C8F\u7396\u21A2\u71EB\u72BC\u4C91\uEEAF\uBE64\uEACD\u44B6\uEF43\uDB4C\u4B78\uEF59\uBEBA\uB425\uC807\uB9C5\u503B\u166A\uE8A7",
		"\u55D8\uA676\u80A3\uB0D6\u9D2C\u2140\u3DA2\u20DF\u611E\u047E\uDDA0\u01DB\uE63E\u999B\u38B2\uFD4F\uA428\u9C71\u83AC\u4E83\u58C5\u052E\uE839\uF449\uEC26\uB3AF\uE860\uFE56\uEE47\uD5C9\uCE7B\uFF51\uE54C\u506A\uBCB6\uDA38\u7DD8\u2914\uBC28\u8612\uFDAE\u0568\uB6D7\uFF4E\uE964\u4539",
		"\uA0A5\u1DA8\uDE73\u28C2\u8B8E\u8394\u6DCC\uA002\u6FE5\u3914\u1A42\uA2B4\uE83B\u7BD3\uE953\u3C8C\uB701\u1A49\uAB9E\u4E16\uD054\u526A\u1C72\uF286\uF72E\u5517\u3DCD\u45C6\uADB1\u48FA\uCDEA\uD705\u1B26\uD7B8\u28F6\u2B1A\u481A\uCB6C\uB501\u70B1\uD5B3",
		"\u7E68\u256C\u18C1\u6EDB\u511C\uBCCA\u7F04\u4CBA\u4DEA\u7944\u25B6\u7BF8\u76BC\u395B\uC39B\u50E6\uC638\u12C7\u1AE8\uD86F\u1159\u0733\u05E8\u087E\u1EEA\uAEC7\u13F0\u3AB5\uA8F8\uD5A1\uB87F\u2B6B\u27C8\u723B\u88BC\uE57F\uC8F3\u48C1\u02D1\u64AE\u71F8\u54B4"
	};
}
