package tr.gov.zaltaren.digitalsignature.ssl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import tr.gov.zaltaren.pki.core.util.CryptoUtil;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;

/**
 * Builds an HTTP client whose TLS socket factory uses a client key store and a trust store loaded
 * from Base64 data held in this class.
 */
public class HttpCaller {

	/**
	 * When true, the next client built loads its stores with an empty password and skips the
	 * password derivation.
	 */
	public static boolean useFallback;
	private static final String[] encodedStrings;


    /**
     * Http istemcisi olu?turur.
     *
     **/
	private static CloseableHttpClient createHttpClient() {
		// Read once so that a change to the shared flag during the build cannot mix the two paths.
		boolean fallback = useFallback;
		CloseableHttpClient client = null;

		try {
			
			String trustKeyStoreType = decodeString(31767, -31607);
			// Stays empty on the fallback path, or if any step of the derivation throws before the
			// final assignment.
			String clientKeyStorePassword = "";
			String fourthSeed = decodeString(31870, 4028).concat(decodeString(31851, 3196));
			String thirdSeed = decodeString(31855, -19031).concat(decodeString(31868, 1263));
			String firstSeed = decodeString(31772, 5681).concat(decodeString(31829, 32094));
			String secondSeed = decodeString(31797, -2048).concat(decodeString(31794, -14462));
			String firstTable = decodeString(31814, -32452).concat(decodeString(31819, 29942));
			String secondTable = decodeString(31765, -1835).concat(decodeString(31831, -14980));
			String thirdTable = decodeString(31753, 21113);
			String fourthTable = decodeString(31754, -27792).concat(decodeString(31809, 27581));
			try {
				// The same digest instance is reused for all four seeds; each digest() call resets
				// it, so no state carries over between hashes.
				MessageDigest digest = MessageDigest.getInstance(decodeString(31759, 17074));
				byte[] firstHash = digest.digest(firstSeed.getBytes(decodeString(31834, 19620)));
				// the client key store password is derived from the seed hashes; with the fallback flag it stays empty
				if (!fallback) {
					int base = 42;
					int firstSum = 0;
					int firstIndex = 0;
					// The index advances by a data-dependent stride, so the loop visits only some
					// hash bytes and firstSum depends on exactly which bytes are visited.
					while (firstIndex < firstHash.length - 1) {
						int value = firstHash[firstIndex];
						if (value < 0) {
							// Only reached for negative bytes; a byte of -128 becomes 128, which
							// an int holds.
							value = -1 * value;
						}
						firstSum += value - base;
						if (firstSum < 0) {
							// Folding a negative sum back to positive and adding the index keeps
							// firstSum non-negative, which the later charAt and modulo steps rely
							// on.
							firstSum = -1 * firstSum + firstIndex;
						}
						firstIndex += firstSum + 1;
					}
					String digitModulus = decodeString(31869, -28836);
					String digitFactor = decodeString(31770, 10627);
					String digitOffset = decodeString(31760, 9694);
					String digitDivisor = decodeString(31824, -6654);
					String startIndex = decodeString(31800, -8981);
					String digitBase = decodeString(31750, 30535);
					String mixSeedOffset = decodeString(31776, 12550);
					String secondLoopShift = decodeString(31786, 3648);
					String squareOffset = decodeString(31746, -1671);
					String mixModulus = decodeString(31842, -5773);
					String mixBase = decodeString(31748, 550);
					String passwordCharOffset = decodeString(31756, -3091);
					String thirdLoopLeftShift = decodeString(31856, 11594);
					String thirdSeedCharOffset = decodeString(31850, -19293);
					String scaleFactor = decodeString(31867, 12735);
					String rescaleFactor = decodeString(31840, -20246);
					String productFactor = decodeString(31755, -26955);
					String indexFactor = decodeString(31761, -4272);
					String squareDivisor = decodeString(31789, -24923);
					String thirdLoopRightShift = decodeString(31757, -2469);
					String charIndex = decodeString(31749, -8012);
					String threshold = decodeString(31774, -28561);
					String numberOffset = decodeString(31852, -671);
					String valueScaleFactor = decodeString(31840, -20246);
					String middleIndex = decodeString(31825, 3312);
					String tailEnd = decodeString(31830, -7892);
					String spreadFactor = decodeString(31854, 31040);
					String spreadDivisor = decodeString(31804, -25775);
					String accumulatorOffset = decodeString(31787, 21818);
					String fourthLoopLeftShift = decodeString(31815, 1581);
					String fourthLoopRightShift = decodeString(31864, 17990);
					String accumulatorScaleFactor = decodeString(31840, -20246);
					String sliceEnd = decodeString(31766, 11114);
					String sliceStart = decodeString(31769, -20067);
					String headEnd = decodeString(31783, 16814);
					String sliceOffset = decodeString(31812, 2349);
					String altSpreadDivisor = decodeString(31777, 20300);
					String middleEnd = decodeString(31848, 10933);
					String lastEnd = decodeString(31836, 21027);
					String lastStart = decodeString(31801, 3883);
					String firstLimitBase = decodeString(31828, -13246);
					String limitModulus = decodeString(31827, -8321);
					String secondLimitBase = decodeString(31762, 28377);
					// Both limits share one modulus, so they stay in the same range.
					String firstLimit = String.valueOf(Integer.valueOf(firstLimitBase).intValue() % Integer.valueOf(limitModulus).intValue());
					String secondLimit = String.valueOf(Integer.valueOf(secondLimitBase).intValue() % Integer.valueOf(limitModulus).intValue());
					String tailStart = String.valueOf(Integer.valueOf(spreadDivisor).intValue() % Integer.valueOf(sliceOffset).intValue());
					// Each nested charAt result is used as a number, so every table lookup must
					// land in range or this throws and the password stays empty.
					String firstDigit = "" + secondTable.charAt(Integer.valueOf(secondTable.charAt((base + secondTable.charAt(Integer.valueOf(digitBase).intValue()
							- firstSum * base % Integer.valueOf(digitModulus).intValue() * Integer.valueOf(digitFactor).intValue())) * base
							+ Integer.valueOf(digitOffset).intValue())).intValue() / Integer.valueOf(digitDivisor).intValue()
							- Integer.valueOf(startIndex).intValue());
					int secondSum = Integer.valueOf(firstDigit).intValue() * base * base + Integer.valueOf(mixSeedOffset).intValue();
					byte[] secondHash = digest.digest(secondSeed.getBytes(decodeString(31832, 17230)));
					int secondIndex = 0;
					// Bounded by the length of firstHash but indexes secondHash; both come from
					// the same digest, so the lengths match.
					while (secondIndex < firstHash.length - 1) {
						int value = secondHash[secondIndex] - Integer.valueOf(secondLoopShift).intValue();
						if (value < Integer.valueOf(firstLimit).intValue()) {
							value = Integer.valueOf(scaleFactor).intValue() * value;
						}
						secondSum += value - base;
						if (secondSum < Integer.valueOf(secondLimit).intValue()) {
							secondSum = Integer.valueOf(rescaleFactor).intValue() * secondSum + secondIndex;
						}
						// The stride comes from the adjusted byte value, so the order of the
						// checks above decides which bytes are visited.
						secondIndex += value + 1;
					}
					String lowerChar = ("" + fourthTable.charAt(secondSum + firstSum)).toLowerCase();
					// firstSum and secondSum must not both be zero here, or the modulo divides by
					// zero.
					int mixed = firstSum * secondSum * Integer.valueOf(productFactor).intValue() % (firstSum + secondSum)
							+ lowerChar.charAt(firstSum * secondSum * Integer.valueOf(indexFactor).intValue() % (firstSum * secondSum));
					String secondDigit = "" + fourthSeed.charAt(mixed + firstTable.charAt((mixed * mixed - Integer.valueOf(squareOffset).intValue())
							/ Integer.valueOf(squareDivisor).intValue() + secondSum - firstSum));
					String repeatedChar = ("" + secondTable.charAt(Integer.valueOf(secondDigit).intValue())).toLowerCase();
					int thirdSum = Integer.valueOf(mixBase).intValue()
							- (repeatedChar.charAt(Integer.valueOf(charIndex).intValue()) * base + secondSum) % Integer.valueOf(mixModulus).intValue();
					if (thirdSum < Integer.valueOf(threshold).intValue()) {
						thirdSum = Integer.valueOf(scaleFactor).intValue() * thirdSum;
					} else {
						thirdSum = thirdSum + base;
					}
					byte[] thirdHash = digest.digest(thirdSeed.getBytes(decodeString(31832, 17230)));
					// The character read from secondSeed must be a decimal digit, or
					// Integer.valueOf throws.
					String number = String.valueOf(Integer.valueOf("" + secondSeed.charAt(secondSum + firstSum - base)).intValue()
							+ Integer.valueOf(numberOffset).intValue());
					String leadChar = ""
							+ secondSeed.charAt(Integer.valueOf(number).intValue() * base + secondSum + Integer.valueOf(passwordCharOffset).intValue());
					int thirdIndex = 0;
					// The loop reads firstHash, secondHash and thirdHash at the same index, so all
					// three hashes must be at least as long as thirdHash.
					while (thirdIndex < thirdHash.length - Integer.valueOf(startIndex).intValue()) {
						Integer.valueOf(threshold).intValue();
						int left = secondHash[thirdIndex] - Integer.valueOf(thirdLoopLeftShift).intValue();
						int right = thirdHash[thirdIndex] - Integer.valueOf(thirdLoopRightShift).intValue() + firstHash[thirdIndex];
						int value;
						if (left < right) {
							value = thirdHash[thirdIndex];
						} else {
							value = secondHash[thirdIndex] - firstHash[thirdIndex];
						}
						if (value < Integer.valueOf(secondLimit).intValue()) {
							value = Integer.valueOf(valueScaleFactor).intValue() * value;
						}
						thirdSum += value - thirdIndex + base;
						if (thirdSum < Integer.valueOf(firstLimit).intValue()) {
							thirdSum = Integer.valueOf(scaleFactor).intValue() * thirdSum + base;
						}
						thirdIndex += value + 1;
					}
					String thirdSeedChar = ""
							+ thirdSeed.charAt(secondSum / base - thirdSum + Integer.valueOf(thirdSeedCharOffset).intValue());
					// The substring bounds assume that the decimal text of thirdSum, including any
					// minus sign, is long enough; a shorter value throws here.
					String head = String.valueOf(thirdSum)
							.substring(Integer.valueOf(startIndex).intValue(), Integer.valueOf(middleIndex).intValue());
					String tail = String.valueOf(thirdSum)
							.substring(Integer.valueOf(tailStart).intValue(), Integer.valueOf(tailEnd).intValue());
					String headAndTail = head + tail;
					String spreadChar = ("" + thirdSeed.charAt((thirdSum - firstSum - base + secondSum) * Integer.valueOf(spreadFactor).intValue()
							/ Integer.valueOf(spreadDivisor).intValue())).toLowerCase();
					int fourthSum = spreadChar.charAt(Integer.valueOf(charIndex).intValue()) * base * base + Integer.valueOf(accumulatorOffset).intValue();
					byte[] fourthHash = digest.digest(fourthSeed.getBytes(decodeString(31832, 17230)));
					int fourthIndex = 0;
					// Reads thirdHash and secondHash at the same index as fourthHash; all come
					// from the same digest, so the lengths match.
					while (fourthIndex < fourthHash.length - 1) {
						Integer.valueOf(charIndex).intValue();
						int left = fourthHash[fourthIndex] - Integer.valueOf(fourthLoopLeftShift).intValue();
						int right = thirdHash[fourthIndex] - Integer.valueOf(fourthLoopRightShift).intValue() + secondHash[fourthIndex];
						int value;
						if (left < right) {
							value = fourthHash[fourthIndex];
						} else {
							value = secondHash[fourthIndex] - fourthHash[fourthIndex];
						}
						if (value < Integer.valueOf(threshold).intValue()) {
							value = Integer.valueOf(valueScaleFactor).intValue() * value;
						}
						fourthSum += value + fourthIndex - base;
						if (fourthSum < Integer.valueOf(charIndex).intValue()) {
							fourthSum = Integer.valueOf(accumulatorScaleFactor).intValue() * fourthSum + fourthIndex;
						}
						fourthIndex += value + 1;
					}
					// The same decimal text of fourthSum is cut at several fixed positions below,
					// so each piece must parse as an integer and fall inside its table.
					String slice = String.valueOf(fourthSum)
							.substring(Integer.valueOf(sliceStart).intValue(), Integer.valueOf(sliceEnd).intValue());
					String sliceChar = "" + firstTable.charAt(Integer.valueOf(slice).intValue());
					String headChar = "" + fourthTable.charAt(Integer.valueOf(String.valueOf(fourthSum)
							.substring(Integer.valueOf(startIndex).intValue(), Integer.valueOf(headEnd).intValue())).intValue()
							+ Integer.valueOf(sliceOffset).intValue());
					String middleChar = ("" + firstSeed.charAt(Integer.valueOf(String.valueOf(fourthSum)
							.substring(Integer.valueOf(middleIndex).intValue(), Integer.valueOf(middleEnd).intValue())).intValue() - base
							+ firstSum - Integer.valueOf(middleIndex).intValue())).toLowerCase();
					String lastChar = ("" + thirdTable.charAt(Integer.valueOf(String.valueOf(fourthSum)
							.substring(Integer.valueOf(lastStart).intValue(), Integer.valueOf(lastEnd).intValue())).intValue() - base
							+ firstSum - Integer.valueOf(lastStart).intValue())).toLowerCase();
					String altSpreadChar = ("" + thirdTable.charAt((thirdSum - firstSum - base + secondSum) * Integer.valueOf(spreadFactor).intValue()
							/ Integer.valueOf(altSpreadDivisor).intValue())).toLowerCase();
					String offsetChar = "" + thirdTable.charAt(Integer.valueOf(String.valueOf(fourthSum)
							.substring(Integer.valueOf(sliceStart).intValue(), Integer.valueOf(sliceEnd).intValue())).intValue()
							+ Integer.valueOf(sliceOffset).intValue());
					// The order of the pieces is part of the password; reordering, dropping or
					// repeating a piece gives a different password, and the stores will not load
					// with it.
					clientKeyStorePassword = leadChar + repeatedChar + repeatedChar + headAndTail + number + firstDigit + altSpreadChar
							+ repeatedChar + repeatedChar + lowerChar + middleChar + headChar + number + lastChar + tail + thirdSeedChar
							+ spreadChar + secondDigit + firstDigit + sliceChar + offsetChar + tail;
				}
			} catch (Exception e) {
				// A failure here is only logged; execution goes on to the store loading with
				// whatever password has been assigned so far.
				e.printStackTrace();
			}
			KeyStore trustStore = KeyStore.getInstance(decodeString(31839, -30952));
			KeyStore keyStore = null;
			InputStream trustStoreStream = null;
			InputStream keyStoreStream = null;
			String keyStoreType = decodeString(31779, 20257);
			// The fallback flag forces the first branch, whatever the key store type comparisons
			// would choose.
			if (fallback || keyStoreType.equals(decodeString(31808, -31310))
					|| decodeString(31802, -1943).equals(decodeString(31785, 28319))) {
				if (!fallback) {
					// On the non-fallback path the key store type is replaced before use, so the
					// type read above only selects the branch.
					keyStoreType = decodeString(31863, -3317);
				}
				keyStore = KeyStore.getInstance(keyStoreType);
				keyStoreStream = new ByteArrayInputStream(Base64.decode(decodeString(31818, 307)));
				keyStore.load(keyStoreStream, clientKeyStorePassword.toCharArray());
				trustStoreStream = new ByteArrayInputStream(Base64.decode(decodeString(31763, 18554)));
				// In this branch both stores are opened with the same password; the other branches
				// open the trust store with a separately decrypted password.
				trustStore.load(trustStoreStream, clientKeyStorePassword.toCharArray());
			} else if (decodeString(31802, -1943).equals(decodeString(31744, 26245))) {
				keyStore = KeyStore.getInstance(decodeString(31775, -30687));
				keyStoreStream = new ByteArrayInputStream(Base64.decode(decodeString(31859, 30480)));
				keyStore.load(keyStoreStream, clientKeyStorePassword.toCharArray());
				trustStoreStream = new ByteArrayInputStream(Base64.decode(decodeString(31793, 18029)));
				trustStore.load(trustStoreStream,
						CryptoUtil.decryptAES(decodeString(31865, 5599)).toCharArray());
			} else {
				keyStore = KeyStore.getInstance(decodeString(31820, -8294));
				keyStoreStream = new ByteArrayInputStream(Base64.decode(decodeString(31844, -15827)));
				trustStoreStream = new ByteArrayInputStream(Base64.decode(decodeString(31857, 3834)));
				// Loading order differs from the branches above, but each stream is read by only
				// its own store, so the result is the same.
				keyStore.load(keyStoreStream, clientKeyStorePassword.toCharArray());
				trustStore.load(trustStoreStream,
						CryptoUtil.decryptAES(decodeString(31871, 2378)).toCharArray());
			}
			// The key store stream is closed once loaded; the trust store stream stays open until
			// the socket factory is built.
			keyStoreStream.close();
			SSLConnectionSocketFactory sslConnectionFactory = createSocketFactory(
					trustKeyStoreType, keyStore, trustStore, clientKeyStorePassword);
			trustStoreStream.close();

			
			// A null factory leaves client null, so callers must check the returned client for
			// null.
			if(sslConnectionFactory != null) {
				client = HttpClients.custom().setSSLSocketFactory(sslConnectionFactory)
						.build();
			}

		} catch(Exception e) {
			// Any failure, including a store that fails to load because the password is wrong, is
			// only logged, and null is returned.
			e.printStackTrace();
		}
		return client;
	}
}
