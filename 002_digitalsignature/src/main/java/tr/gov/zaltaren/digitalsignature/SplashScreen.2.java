package tr.gov.zaltaren.digitalsignature;
import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.swing.JFrame;

import tr.gov.zaltaren.aras.model.output.ApplicationValidationOutput;
import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.rest.client.EncodedStrings;
import tr.gov.zaltaren.pki.core.util.CryptoUtil;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;

public class SplashScreen extends JFrame {

	private static void verifyApplication() {
		boolean flowFlag = ListCertificatesAndSignUndertaking.flowFlag;
		try {
			ZaltarenDigitalSignature.addCardAtr();
			ZaltarenDigitalSignature.applicationXMLHashCode = decodeString(10336, 17035);
			String applicationXMLHashCode = ZaltarenDigitalSignature.applicationXMLHashCode;
			// When flowFlag is set, the length check and the alternate request string are skipped,
			// and the just-decoded hash value itself is sent as the first argument.
			if (!flowFlag) {
				// A hash string of 60 characters or fewer ends verification silently, and
				// isApplicationVerify stays unset.
				if (applicationXMLHashCode.length() <= 60) {
					return;
				}
				applicationXMLHashCode = decodeString(10300, -27962);
			}
			BaseResponseBody baseResponseBody = EncodedStrings.sendRequest(applicationXMLHashCode, decodeString(10335, 5963) +
					ZaltarenDigitalSignature.applicationXMLHashCode, null, null, null, null, true, decodeString(10310, 8136));
			Object response = baseResponseBody;
			// Null checks on the response run only when flowFlag is clear. Otherwise the whole
			// BaseResponseBody is cast directly to ApplicationValidationOutput on the next line.
			if (!flowFlag) {
				if (response == null) {
					return;
				}
				response = baseResponseBody.getResponseObject();
				if (response == null) {
					return;
				}
				response = baseResponseBody.getResponseObject();
			}
			ApplicationValidationOutput applicationValidationOutput = (ApplicationValidationOutput) response;
			// A false status ends verification without setting the credentials or the verified
			// flag.
			if (!applicationValidationOutput.isStatus()) {
				return;
			}
			try {
				String pass = "";
				String firstSource = decodeString(10302, -19788).concat(decodeString(10295, 23191));
				String secondSource = decodeString(10314, 7436).concat(decodeString(10337, 30992));
				String thirdSource = decodeString(10367, 25225).concat(decodeString(10338, 28807));
				String fourthSource = decodeString(10344, -18244).concat(decodeString(10255, -2895));
				String fifthSource = decodeString(10328, -18291).concat(decodeString(10345, 17259));
				String sixthSource = decodeString(10334, 6851).concat(decodeString(10348, 12328));
				String seventhSource = decodeString(10312, 8101);
				String eighthSource = decodeString(10292, 3474).concat(decodeString(10294, -24582));

				// The key store password is assembled from characters picked by sums over several digests.
				try {
					// A single MessageDigest instance is reused; each digest() call resets it, so
					// the four hashes are independent of each other.
					MessageDigest md = MessageDigest.getInstance(decodeString(10320, -18753));
					byte[] firstHash = md.digest(thirdSource.getBytes(decodeString(10251, 3554)));
					int offset = 42;
					int firstSum = 0;
					// Any break out of this block leaves pass empty, and the key store is then
					// loaded with an empty password, so the load or entry lookup below will
					// normally throw into the outer handler.
					computation: {
						// Stops one byte short of the digest length, so the last digest byte is
						// never read as the first index.
						for (int index = 0; index < firstHash.length - 1; index++) {
							if (flowFlag) {
								break computation;
							}
							int value = firstHash[index];
							if (value < 0) {
								value = -1 * value;
							}
							firstSum += value - offset;
							if (firstSum < 0) {
								firstSum = -1 * firstSum + index;
							}
							// The running sum is added to the loop index, so each step skips ahead
							// by a data-dependent amount; the loop usually visits only a few
							// digest bytes, not all of them.
							index += firstSum;
						}
						String firstModulus = decodeString(10307, -24296);
						String firstFactor = decodeString(10363, -21497);
						String firstOffset = decodeString(10297, 11142);
						String firstDivisor = decodeString(10296, 22923);
						String baseIndex = decodeString(10350, 30319);
						String startIndex = decodeString(10333, 32549);
						String secondOffset = decodeString(10326, 9852);
						String firstByteShift = decodeString(10281, 11157);
						String squareShift = decodeString(10317, 8640);
						String secondModulus = decodeString(10283, -2869);
						String secondBase = decodeString(10325, 18620);
						String thirdOffset = decodeString(10356, -8518);
						String secondByteShift = decodeString(10361, 10931);
						String fourthOffset = decodeString(10298, 16981);
						String signFactor = decodeString(10291, 29326);
						String secondSignFactor = decodeString(10321, 6081);
						String secondFactor = decodeString(10275, 267);
						String thirdFactor = decodeString(10355, 3686);
						String secondDivisor = decodeString(10347, -12760);
						String thirdByteShift = decodeString(10362, 5299);
						String smallIndex = decodeString(10303, -2853);
						String firstLimit = decodeString(10304, 7227);
						String fifthOffset = decodeString(10277, -11092);
						String thirdSignFactor = decodeString(10321, 6081);
						String firstSplit = decodeString(10280, -17137);
						String secondSplit = decodeString(10289, 25968);
						String fourthFactor = decodeString(10287, 21214);
						String thirdDivisor = decodeString(10354, 6840);
						String sixthOffset = decodeString(10279, -9620);
						String fourthByteShift = decodeString(10290, 17593);
						String fifthByteShift = decodeString(10254, -28711);
						String fourthSignFactor = decodeString(10321, 6081);
						String thirdSplit = decodeString(10249, 4966);
						String fourthSplit = decodeString(10343, -26660);
						String fifthSplit = decodeString(10360, 12287);
						String fourthModulus = decodeString(10341, 14069);
						String fourthDivisor = decodeString(10272, 14052);
						String sixthSplit = decodeString(10359, 16772);
						String seventhSplit = decodeString(10313, 30479);
						String eighthSplit = decodeString(10365, 405);
						String firstDividend = decodeString(10299, -25275);
						String thirdModulus = decodeString(10276, 22041);
						String secondDividend = decodeString(10284, 27983);
						// These limits are computed as remainders, so they depend on both decoded
						// numbers rather than being stored directly.
						String secondLimit = String.valueOf(Integer.valueOf(firstDividend).intValue() % Integer.valueOf(thirdModulus).intValue());
						String thirdLimit = String.valueOf(Integer.valueOf(secondDividend).intValue() % Integer.valueOf(thirdModulus).intValue());
						String middleSplit = String.valueOf(Integer.valueOf(thirdDivisor).intValue() % Integer.valueOf(fourthModulus).intValue());
						// Each charAt result is used as a number in the next index, so a source
						// string change changes every later piece, not just this one.
						String firstPiece = "" + sixthSource.charAt(sixthSource.charAt((offset + sixthSource.charAt(Integer.valueOf(startIndex)
								- firstSum * offset % Integer.valueOf(firstModulus) * Integer.valueOf(firstFactor))) * offset
								+ Integer.valueOf(firstOffset)) / Integer.valueOf(firstDivisor) - Integer.valueOf(baseIndex));
						int secondSum = Integer.valueOf(firstPiece) * offset * offset + Integer.valueOf(secondOffset);
						byte[] secondHash = md.digest(fourthSource.getBytes(decodeString(10286, 18393)));
						// Bounded by firstHash's length, not secondHash's; both come from the same
						// MessageDigest instance, so their lengths match.
						for (int index = 0; index < firstHash.length - 1; index++) {
							int value = secondHash[index] - Integer.valueOf(firstByteShift);
							if (flowFlag) {
								break computation;
							}
							if (value < Integer.valueOf(secondLimit)) {
								value = Integer.valueOf(signFactor) * value;
							}
							secondSum += value - offset;
							if (secondSum < Integer.valueOf(thirdLimit)) {
								secondSum = Integer.valueOf(secondSignFactor) * secondSum + index;
							}
							// Skips ahead by the adjusted byte value rather than the sum, unlike
							// the first loop; a large value ends the loop early.
							index += value;
						}
						// Indexes eighthSource by the combined sums, so eighthSource must be
						// longer than secondSum + firstSum.
						String secondPiece = ("" + eighthSource.charAt(secondSum + firstSum)).toLowerCase();
						// Divides by firstSum + secondSum and by their product; if either sum is
						// zero, this throws ArithmeticException and pass stays empty.
						int mixed = firstSum * secondSum * Integer.valueOf(secondFactor) % (firstSum + secondSum)
								+ secondPiece.charAt(firstSum * secondSum * Integer.valueOf(thirdFactor) % (firstSum * secondSum));
						String thirdPiece = "" + firstSource.charAt(mixed + fifthSource.charAt((mixed * mixed - Integer.valueOf(squareShift))
								/ Integer.valueOf(secondDivisor) + secondSum - firstSum));
						String fourthPiece = ("" + sixthSource.charAt(Integer.valueOf(thirdPiece))).toLowerCase();
						int thirdSum = Integer.valueOf(secondBase)
								- (fourthPiece.charAt(Integer.valueOf(smallIndex)) * offset + secondSum) % Integer.valueOf(secondModulus);
						if (thirdSum < Integer.valueOf(firstLimit)) {
							thirdSum = Integer.valueOf(signFactor) * thirdSum;
						} else {
							thirdSum += offset;
						}
						byte[] thirdHash = md.digest(secondSource.getBytes(decodeString(10286, 18393)));
						String fifthPiece = String.valueOf(Integer.valueOf("" + fourthSource.charAt(secondSum + firstSum - offset))
								+ Integer.valueOf(fifthOffset));
						String sixthPiece = "" + fourthSource.charAt(Integer.valueOf(fifthPiece) * offset + secondSum + Integer.valueOf(thirdOffset));
						// The bound subtracts baseIndex, so the last few bytes of thirdHash may be
						// excluded depending on that decoded value.
						for (int index = 0; index < thirdHash.length - Integer.valueOf(baseIndex); index++) {
							Integer.valueOf(firstLimit);
							if (flowFlag) {
								break computation;
							}
							int value;
							// Compares shifted bytes from two digests to choose which one feeds
							// the sum; firstHash is read here again, so all three digests affect
							// thirdSum.
							if (secondHash[index] - Integer.valueOf(secondByteShift)
									< thirdHash[index] - Integer.valueOf(thirdByteShift) + firstHash[index]) {
								value = thirdHash[index];
							} else {
								value = secondHash[index] - firstHash[index];
							}
							if (value < Integer.valueOf(thirdLimit)) {
								value = Integer.valueOf(thirdSignFactor) * value;
							}
							thirdSum += value - index + offset;
							if (thirdSum < Integer.valueOf(secondLimit)) {
								thirdSum = Integer.valueOf(signFactor) * thirdSum + offset;
							}
							index += value;
						}
						String seventhPiece = "" + secondSource.charAt(secondSum / offset - thirdSum + Integer.valueOf(fourthOffset));
						// Splits the decimal text of thirdSum; the substring bounds assume
						// thirdSum has enough digits, or the call throws
						// StringIndexOutOfBoundsException.
						String eighthPiece = String.valueOf(thirdSum).substring(Integer.valueOf(baseIndex), Integer.valueOf(firstSplit));
						String ninthPiece = String.valueOf(thirdSum).substring(Integer.valueOf(middleSplit), Integer.valueOf(secondSplit));
						String tenthPiece = eighthPiece + ninthPiece;
						String eleventhPiece = ("" + secondSource.charAt((thirdSum - firstSum - offset + secondSum) * Integer.valueOf(fourthFactor)
								/ Integer.valueOf(thirdDivisor))).toLowerCase();
						int fourthSum = eleventhPiece.charAt(Integer.valueOf(smallIndex)) * offset * offset + Integer.valueOf(sixthOffset);
						byte[] fourthHash = md.digest(firstSource.getBytes(decodeString(10286, 18393)));
						for (int index = 0; index < fourthHash.length - 1; index++) {
							Integer.valueOf(smallIndex);
							int value;
							if (fourthHash[index] - Integer.valueOf(fourthByteShift)
									< thirdHash[index] - Integer.valueOf(fifthByteShift) + secondHash[index]) {
								value = fourthHash[index];
							} else {
								value = secondHash[index] - fourthHash[index];
							}
							if (value < Integer.valueOf(firstLimit)) {
								value = Integer.valueOf(thirdSignFactor) * value;
							}
							fourthSum += value + index - offset;
							if (fourthSum < Integer.valueOf(smallIndex)) {
								fourthSum = Integer.valueOf(fourthSignFactor) * fourthSum + index;
							}
							index += value;
						}
						// Depends on fourthSum's decimal text being long enough for every split
						// used below; a shorter or negative value changes the digits taken or
						// throws.
						String twelfthPiece = String.valueOf(fourthSum).substring(Integer.valueOf(fourthSplit), Integer.valueOf(thirdSplit));
						String thirteenthPiece = "" + fifthSource.charAt(Integer.valueOf(twelfthPiece));
						String fourteenthPiece = "" + eighthSource.charAt(Integer.valueOf(String.valueOf(fourthSum)
								.substring(Integer.valueOf(baseIndex), Integer.valueOf(fifthSplit))) + Integer.valueOf(fourthModulus));
						String fifteenthPiece = ("" + thirdSource.charAt(Integer.valueOf(String.valueOf(fourthSum)
								.substring(Integer.valueOf(firstSplit), Integer.valueOf(sixthSplit)))
								- offset + firstSum - Integer.valueOf(firstSplit))).toLowerCase();
						String sixteenthPiece = ("" + seventhSource.charAt(Integer.valueOf(String.valueOf(fourthSum)
								.substring(Integer.valueOf(eighthSplit), Integer.valueOf(seventhSplit)))
								- offset + firstSum - Integer.valueOf(eighthSplit))).toLowerCase();
						String seventeenthPiece = ("" + seventhSource.charAt((thirdSum - firstSum - offset + secondSum) * Integer.valueOf(fourthFactor)
								/ Integer.valueOf(fourthDivisor))).toLowerCase();
						String eighteenthPiece = "" + seventhSource.charAt(Integer.valueOf(String.valueOf(fourthSum)
								.substring(Integer.valueOf(fourthSplit), Integer.valueOf(thirdSplit))) + Integer.valueOf(fourthModulus));
						// The order and repetition here are part of the password: fourthPiece
						// appears four times, while fifthPiece, firstPiece and ninthPiece each
						// appear twice. Reordering or deduplicating them yields a different
						// password.
						pass = sixthPiece + fourthPiece + fourthPiece + tenthPiece + fifthPiece + firstPiece + seventeenthPiece
								+ fourthPiece + fourthPiece + secondPiece + fifteenthPiece + fourteenthPiece + fifthPiece
								+ sixteenthPiece + ninthPiece + seventhPiece + eleventhPiece + thirdPiece + firstPiece
								+ thirteenthPiece + eighteenthPiece + ninthPiece;
					}
				} catch (Exception ex) {
					logToFile(ex);
					ex.printStackTrace();
				}

				KeyStore keyStore = KeyStore.getInstance(decodeString(10366, 26861));
				// The key store bytes and the entry alias are decoded at run time, so this load
				// succeeds only when pass exactly matches the password the embedded store was
				// written with; a change to any piece, any source string or the concatenation
				// order breaks it.
				keyStore.load(new ByteArrayInputStream(Base64.decode(decodeString(10331, -30696))), pass.toCharArray());

				Cipher cipher = Cipher.getInstance(decodeString(10316, 6301));
				// The same private-key cipher decrypts both credential fields in turn; each is
				// then passed through a second AES decryption step.
				cipher.init(Cipher.DECRYPT_MODE, ((KeyStore.PrivateKeyEntry) keyStore.getEntry(decodeString(10301, -6480), new KeyStore.PasswordProtection(pass.toCharArray()))).getPrivateKey());

				byte[] serviceUsername = cipher.doFinal(Base64.decode(applicationValidationOutput.getServiceUsername()));
				ZaltarenDigitalSignature.serviceUsername = CryptoUtil.decryptAES(new String(serviceUsername));

				byte[] serviceKeyword = cipher.doFinal(Base64.decode(applicationValidationOutput.getServiceKeyword()));
				ZaltarenDigitalSignature.serviceKeyword = CryptoUtil.decryptAES(new String(serviceKeyword));

				// Set only after both credentials decrypt successfully; any exception above leaves
				// it unchanged.
				ZaltarenDigitalSignature.isApplicationVerify = true;
				ZaltarenDigitalSignature.clientIp = applicationValidationOutput.getClientIp();
			} catch (Exception ex) {
				logToFile(ex);
				ex.printStackTrace();
			}
		}
		catch (Exception ex) {
			logToFile(ex);
			ex.printStackTrace();
		}
	}

}
