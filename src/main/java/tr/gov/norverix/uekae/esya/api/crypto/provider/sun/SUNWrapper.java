package tr.gov.norverix.uekae.esya.api.crypto.provider.sun;

import java.security.Key;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import tr.gov.norverix.uekae.esya.api.crypto.Wrapper;
import tr.gov.norverix.uekae.esya.api.crypto.alg.Algorithm;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;

/**
 *
 * Implementation of tr.gov.norverix.uekae.esya.api.crypto.Wrapper , backed by javax.crypto.Cipher
 *
 */
public class SUNWrapper implements Wrapper {

    private Cipher cipher;
    private Algorithm algorithm;
    private boolean wrapMode;

    public static boolean retryWithoutProvider;

    /**
     * Constructs a SUNWrapper with given "aWrapAlg" algorithm and this wrapper mode is set to
     * "aWrapMode" value which can be wrapper or unwrapper.
     *
     * @param aWrapAlg Algorithm to use
     * @param aWrapMode true if wrapper,
     *                  false if unwrapper
     */
    public SUNWrapper(Algorithm aWrapAlg, boolean aWrapMode) {
        algorithm = aWrapAlg;
        wrapMode = aWrapMode;
    }

    /**
         * Constructs a SUNWrapper with given "aWrapAlg" algorithm and the specified security provider aProvider.
         * This wrapper mode is set to "aWrapMode" value which can be wrapper or unwrapper.
         *
         * @param aWrapAlg Algorithm to use
         * @param aWrapMode true if wrapper,
         *                  false if unwrapper
         * @param aProvider Specified security provider
         *
         * @throws CryptoException Any error related with security provider.
         */
        public SUNWrapper(Algorithm aWrapAlg,Provider aProvider, boolean aWrapMode) throws CryptoException {
            algorithm = aWrapAlg;
            wrapMode = aWrapMode;

            try{
                if(aProvider != null){
                    try {
                        cipher = Cipher.getInstance(algorithm.getName(),aProvider);
                        return;
                    } catch (Exception e) {
                         if(!retryWithoutProvider)
                            throw e;
                    }
                }
                try
                {
                    cipher = Cipher.getInstance(algorithm.getName());
                } catch (Exception e) {
                    throw e;
                }
            }
            catch(Exception e){
                throw new CryptoException(messages[5] + e.getMessage(), e);
            }
        }

    @Override
    public void init(Key aKey) throws CryptoException {
        try{
            int mode;
            try{
                mode = wrapMode ? Cipher.WRAP_MODE : Cipher.UNWRAP_MODE;
            }
            catch(Exception e ){
                throw e;
            }
            if (cipher == null) // the provider-less constructor leaves the cipher to be made here
                cipher = Cipher.getInstance(algorithm.getName());
            cipher.init(mode,aKey);
        }
        catch(Exception e){
            throw new CryptoException(messages[0],e);
        }
    }


    @Override
    public void init(Key aKey, AlgorithmParams aParams) throws CryptoException {
        try{
            int mode;
            try{
                mode = wrapMode ? Cipher.WRAP_MODE : Cipher.UNWRAP_MODE;
            }
            catch(Exception e ){
                throw e;
            }
            if (cipher == null)
                cipher = Cipher.getInstance(algorithm.getName());
            cipher.init(mode,aKey,aParams);
        }
        catch(Exception e){
            throw new CryptoException(messages[1],e);
        }
    }

    @Override
    public byte[] wrap(Key aKey) throws CryptoException {
        try {
            return cipher.wrap(aKey);
        }
        catch(Exception e){
            throw new CryptoException(messages[4],e);
        }
    }

    @Override
    public Key unwrap(byte[] aWrappedKey) throws CryptoException {
        try {
            return cipher.unwrap(aWrappedKey,algorithm.getName(),Cipher.SECRET_KEY);
        }
        catch(Exception e){
            throw new CryptoException(messages[3],e);
        }
    }

    /**
     * Unwraps a key from raw bytes with internal algorithm
     * @param aWrappedKey Wrapped key as raw bytes
     * @param aTemplate Ignored; the key is unwrapped with the internal algorithm
     * @return Unwrapped key
     */
    @Override
    public Key unwrap(byte[] aWrappedKey, Object aTemplate) throws CryptoException{
        return unwrap(aWrappedKey);
    }

    public byte[] process(byte[] aKey) throws CryptoException {
        try{
            if(wrapMode){
                return cipher.wrap(new SecretKeySpec(aKey,algorithm.getName()));
            }
            else{
                return cipher.unwrap(aKey,algorithm.getName(),Cipher.SECRET_KEY).getEncoded();
            }
        }
        catch(Exception e){
            throw new CryptoException(messages[2],e);
        }
    }

    @Override
    public boolean isWrapper() {
        return wrapMode;
    }

    private static final String messages[]={	
		"\u72F1\u458C\u18D4\uEF5F\u1D87\u3606\u5104\u790E\u072A\u8FC9\uE5C3\uDADC\u7348\u4DB3\u4CB8\u92A6\u0A93\uAC00\uB7DD\u7161\u4E26\u0B82\uA3EC\u13C9\uFF0C\u7483\u3037\u1A64\u9B90\u4D64\u71E3\u0B90\u1630\uFD48\u451A\uB50E\uD8F0\uEF92\u3E93",
		"\u72F6\u23F2\u3C27\u6EAD\uDAB9\u1BC3\uA276\uEF90\u1174\uD2D3\uDDFB\u9207\u0003\u6CD6\u6C37\u1856\uEC01\uCCFF\u5EBA\u4383\u9DA4\u0838\u78C5\u3ABB\uB5E3\u0F6C\uC813\uA358\uC4F1\uD5B8\uF13B\u9A8B\u0E3C\u4D6C\u1CB5\u6A39\uF22D\uD501\uB996\u93DE\u7B6A\u6606\u84B5\uB1BE\uD2F7",
		"\uAB94\uAD2F\u5202\uCB92\u8D23\uAE89\u1A95\u5D25\u219E\u222D\u5C4F\u86A5\u840A\uB954\uA9CC\u44EE\u889C\u74E8\u4F28\u92EE\uB3AD\u8930\uF210\u9922\uEFE7\uD46F\u2CC1\u4DA1\uBABE\uDBFC\u6FEE\u1B0A\u454C\uA20B\u4F8D\uFEA7\u15E9\u9129\u9D5B\uE537\uBB30\u1556\u65D1\uB95F\uF91E\u3967\uE165\u633E\u52A8\u2F89\u69DC",
		"\uDD3F\uE453\u9F9A\u6CED\uEFF4\u1E84\uC84A\u430B\u80DB\u6C41\u4EBD\u4F34\u1524\u0A8A\uCDE7\uEBA7\u80DA\u56E5\u85AD\u90D1\u93FD\u9640\u2FE7\uF33F\uDCE5\uCC80\uE40D\uC6B2\u6FA2\uB63C\u7079\u3714\uEAFF\u9308\u1E4D\uEF26\uB878\u144F",
		"\uFE8D\u7DFA\u6CB1\uF1E6\uBD48\uB36B\uAA82\uA948\u65ED\u0F25\u2D1E\uBA79\u57FE\u63C7\u5A7F\u9AB8\u6988\uBDDD\u9AD0\u222C\u84A8\u9B91\u6817\u4B0A\u14BC\u244F\u3186\u4D42\u82A1\uC60F\uAD66\uC358\uC147\uEE7A\u1EE6\uD979\u7AEF\uFAA1",
		""
	};

}
