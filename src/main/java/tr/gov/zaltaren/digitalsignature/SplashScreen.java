/*
 * Runs the start-up checks behind a splash window and, on success, opens
 * AuthenticationDataVerifyScreen. The constructor builds the window and starts splashScreenThread,
 * which calls showSplashScreen. That method runs proxy setup and a web connection test through
 * controlInternetConnection, then the two-way request with one proxy retry, then the JVM version
 * check. After that it starts applicationControlThread and polls the static flag
 * ZaltarenDigitalSignature.isApplicationVerify, which only verifyApplication sets, after unlocking
 * a key store and decrypting the service credentials. Any failed step shows showFatalWindow, and
 * every literal goes through decodeString, which caches results per table slot.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.Dimension;
import java.awt.Font;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;
import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.awt.Color;
import java.io.InputStream;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.crypto.Cipher;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import org.apache.commons.lang.StringUtils;
import org.apache.http.client.ClientProtocolException;
import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.rest.client.EncodedStrings;
import tr.gov.zaltaren.aras.model.output.ApplicationValidationOutput;
import tr.gov.zaltaren.pki.core.util.CryptoUtil;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import org.apache.commons.compress.utils.IOUtils;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Undecorated popup window that shows an image, a progress bar and two text labels, all placed at
 * fixed pixel positions.
 */
// Startup window: shows the splash progress while checking internet access, proxy setup,
// the Aras Int 2-way connection and the Java version, then opens the authentication screen.
public class SplashScreen extends JFrame {

    /**
     * Both fonts are derived in the constructor before initComponents runs, because initComponents
     * hands them to jLabel1 and jLabel2.
     */
    Font footerFont;
    Font versionFont;
    private static final String stringPool;

    /**
     * Worker started by showSplashScreen once the connection and version checks pass. It redoes
     * the proxy setup on this thread, then asks ApiApplicationControl for a verdict. Only a blank
     * verdict leads on to verifyApplication. Any non-blank text is shown as the fatal message,
     * with a suffix added.
     */
    private Thread applicationControlThread = new Thread() {
        @Override
        public void run() {
            try {
                setProxyConfigurations();
            } catch (Exception exc) {
                logToFile(exc);
                exc.printStackTrace();
                ZaltarenDigitalSignature.showFatalWindow("Proxy bağlantısı yapılandırılırken bir hata oluştu. Sonlandırılıyor.", false, SplashScreen.this);
            }
            try {
                final ApiApplicationControl apiApplicationControl = new ApiApplicationControl();
                // A blank or null string means the check passed. Any other text is treated as the
                // reason for refusing to start.
                final String funcResponse = apiApplicationControl.controlApplication();
                if (StringUtils.isBlank(funcResponse)) {
                    verifyApplication();
                    // Returning here skips the fatal window. From now on the splash thread learns
                    // the outcome only through the isApplicationVerify flag that verifyApplication
                    // may set.
                    return;
                }
                ZaltarenDigitalSignature.showFatalWindow(funcResponse + " Uygulama sonlandırılıyor.", false, SplashScreen.this);
            } catch (Exception exc) {
                logToFile(exc);
                exc.printStackTrace();
                ZaltarenDigitalSignature.showFatalWindow("Uygulama verilerinde bir hata oluştu. Sonlandırılıyor.", false, SplashScreen.this);
            }
        }
    };

    /**
     * Started as the last step of the constructor, so that every component initComponents creates
     * exists before showSplashScreen touches the progress bar and labels.
     */
    private Thread splashScreenThread = new Thread() {
        @Override
        public void run() {
            showSplashScreen();
        }
    };

    private JLabel jLabel1;
    private JLabel jLabel2;
    /**
     * Its range is fixed to 0..100 at the start of showSplashScreen. The values set later (12, 17,
     * the random steps and 100) are percentages of that range.
     */
    private JProgressBar jProgressBar1;

    /**
     * Drives the whole start-up on splashScreenThread. The order matters:
     * controlInternetConnection fills the proxy fields that the two-way request and the worker
     * rely on, and the worker starts only after every check has passed. An early return after a
     * failed check leaves this window visible, because only the end of the method hides and
     * disposes it.
     */
    private void showSplashScreen() {
        jProgressBar1.setMinimum(0);
        jProgressBar1.setMaximum(100);
        int currentValue = 0;
        jProgressBar1.setValue(currentValue);
        // Kamu SM internet sitesine bağlantı denemesi
        boolean isConnectionSuccessful = controlInternetConnection();
        if (!isConnectionSuccessful) {
            final String errorMessage = decodeString(10353, 22902);
            ZaltarenDigitalSignature.showFatalWindow(errorMessage, false, this);
            return;
        }
        // This check relies on the proxy state and the saved default selector left behind by
        // controlInternetConnection. It may also change that state while retrying through a proxy.
        isConnectionSuccessful = isArasInt2wayConnectionSuccessful();
        if (!isConnectionSuccessful) {
            final String errorMessage = decodeString(10346, -24834);
            ZaltarenDigitalSignature.showFatalWindow(errorMessage, false, this);
            return;
        }
        // Java sürüm kontrolü
        isConnectionSuccessful = isJavaVersionValid();
        // The same local is reused for the version result, so false here means the JVM check
        // failed and not a connection check.
        if (!isConnectionSuccessful) {
            final String errorMessage = decodeString(10278, 9422);
            ZaltarenDigitalSignature.showFatalWindow(errorMessage, false, this);
            return;
        }
        jProgressBar1.setValue(12);
        // Thread.start may be called only once on a Thread object. This is the first start of
        // applicationControlThread.
        runApplicationControlThread();
        currentValue = 17;
        jProgressBar1.setValue(currentValue);
        try {
            // The loop below waits up to 20 one-second ticks, so the worker gets about 20.75
            // seconds in all before the fatal branch runs.
            Thread.sleep(750);
            boolean isVerified = false;
            // Each tick adds a random 0..6 to the progress value, but the bar is updated only
            // while the value stays below 65. For example, from 17, eight steps of 6 give 65, so
            // the bar stays at 59 while the counter keeps rising. It can reach 137 after 20 ticks.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(1000);
                currentValue += new Random().nextInt(7);
                if (currentValue < 65) {
                    jProgressBar1.setValue(currentValue);
                }
                // The loop ends at the first tick on which the worker has set the flag. Otherwise
                // it runs all 20 ticks.
                isVerified = ZaltarenDigitalSignature.isApplicationVerify;
                if (isVerified) {
                    break;
                }
                if (applicationControlThread.isInterrupted()) {
                    runApplicationControlThread();
                }
            }
            // The flag is read again after the loop, so a flag set during the last sleep still
            // counts as verified.
            isVerified = ZaltarenDigitalSignature.isApplicationVerify;
            if (isVerified) {
                // The bar jumps straight to 100 and pauses for 350 ms so the full bar is visible
                // before the next screen opens.
                jProgressBar1.setValue(100);
                Thread.sleep(350);
                AuthenticationDataVerifyScreen authenticationDataVerifyScreen = new AuthenticationDataVerifyScreen();
                ZaltarenDigitalSignature.setApplicationIcon(authenticationDataVerifyScreen);
                Dimension screenDimension = ZaltarenDigitalSignature.getUserScreenInfo();
                // The screen is centred using its size before setBounds, and only then resized to
                // 1000x750. On a 1920x1080 screen, a window already 1000x750 gets x = 960 - 500 =
                // 460 and y = 540 - 375 = 165.
                authenticationDataVerifyScreen.setBounds(screenDimension.width / 2 - authenticationDataVerifyScreen.getSize().width / 2, screenDimension.height / 2 - authenticationDataVerifyScreen.getSize().height / 2, 1000, 750);
                authenticationDataVerifyScreen.setResizable(false);
                authenticationDataVerifyScreen.setVisible(true);
            } else {
                // Reached when the flag is still false after the polling ends, whether
                // verifyApplication returned early, failed or was too slow.
                ZaltarenDigitalSignature.showFatalWindow(decodeString(10319, 27453), false, this);
            }
        } catch (Exception exc) {
            // This catches InterruptedException from the sleeps and any error raised while
            // building or showing the next screen.
            logToFile(exc);
            ZaltarenDigitalSignature.showFatalWindow(decodeString(10293, 32209), false, this);
        }
        // Both the success and the failure path of the polling stage end here, so the splash
        // window is hidden and released either way.
        setVisible(false);
        dispose();
    }

    // Uygulamanın çalışacağı Java sanal makinesinin versiyonunun doğru olup olmadığını kontrol eder
    public boolean isJavaVersionValid() {
        // The property is parsed as a float and passes when it is at least 52.0. For example,
        // "52.0" passes, "51.0" fails, and "1.8" parses to 1.8 and fails. A missing property or
        // non-numeric text throws from Float.parseFloat, and no catch in this method or at its
        // call site handles it.
        boolean result = false;
        String currentVersion = System.getProperty(decodeString(10329, -9965));
        float floatVer = Float.parseFloat(currentVersion);
        if (floatVer >= 52.0f) {
            result = true;
        }
        return result;
    }

    private static void logToFile(Exception exc) {
    }

    /**
     * Looks up the proxy the default ProxySelector chooses for two URIs and stores the first Proxy
     * of each list. When a proxy with a non-blank host is found, it marks that target as needing a
     * proxy, copies the host and port into the shared fields, sets the property again and clears
     * the default selector. If both targets need proxies, the second block runs last, so its host
     * and port overwrite those of the first.
     */
    private static void setProxyConfigurations() {
        try {
            System.setProperty(decodeString(10364, -9420), decodeString(10252, -519));
            // select returns a list, and only its first entry is used. For a direct connection
            // that entry's address() is null, which the null checks below treat as no proxy
            // needed.
            ZaltarenDigitalSignature.proxyForArasInt = ProxySelector.getDefault().select(new URI(decodeString(10308, 12037))).iterator().next();
            ZaltarenDigitalSignature.proxyForZaltaRen = ProxySelector.getDefault().select(new URI(decodeString(10247, 10110))).iterator().next();
            InetSocketAddress firstProxyAddress = null;
            InetSocketAddress secondProxyAddress = null;
            if (ZaltarenDigitalSignature.proxyForArasInt != null) {
                firstProxyAddress = (InetSocketAddress) ZaltarenDigitalSignature.proxyForArasInt.address();
            }
            if (firstProxyAddress != null) {
                if (StringUtils.isNotBlank(firstProxyAddress.getHostName())) {
                    ZaltarenDigitalSignature.isProxyRequiredForArasInt = true;
                    ZaltarenDigitalSignature.proxyHost = firstProxyAddress.getHostName();
                    ZaltarenDigitalSignature.proxyPort = firstProxyAddress.getPort();
                    // The saved selector is kept so that later code can still look up proxies
                    // after setDefault(null). isArasInt2wayConnectionSuccessful falls back to this
                    // field when the default is null.
                    System.setProperty(decodeString(10364, -9420), decodeString(10324, 11254));
                    // The current default selector is kept in ZaltarenDigitalSignature before it is
                    // cleared, so it can still be reached after setDefault(null).
                    ZaltarenDigitalSignature.defaultProxySelector = ProxySelector.getDefault();
                    ProxySelector.setDefault(null);
                }
            }
            if (ZaltarenDigitalSignature.proxyForZaltaRen != null) {
                secondProxyAddress = (InetSocketAddress) ZaltarenDigitalSignature.proxyForZaltaRen.address();
            }
            if (secondProxyAddress != null) {
                if (StringUtils.isNotBlank(secondProxyAddress.getHostName())) {
                    ZaltarenDigitalSignature.isProxyRequiredForZaltaRen = true;
                    ZaltarenDigitalSignature.proxyHost = secondProxyAddress.getHostName();
                    ZaltarenDigitalSignature.proxyPort = secondProxyAddress.getPort();
                    System.setProperty(decodeString(10364, -9420), decodeString(10324, 11254));
                    // The first block may already have cleared the default. Skipping null here
                    // keeps that block's saved selector from being overwritten with null.
                    if (ProxySelector.getDefault() != null) {
                        ZaltarenDigitalSignature.defaultProxySelector = ProxySelector.getDefault();
                    }
                    ProxySelector.setDefault(null);
                }
            }
        } catch (URISyntaxException e) {
            logToFile(e);
            e.printStackTrace();
        } catch (Exception e) {
            logToFile(e);
            e.printStackTrace();
        }
    }

    /**
     * Tries the two-way request once with the current settings. If that fails, it sets a property,
     * marks this target as needing a proxy, looks up a proxy for a decoded URI and retries once.
     * The return value is that of the last attempt made.
     */
    private boolean isArasInt2wayConnectionSuccessful() {
        boolean isSuccessful = false;
        // tryArasInt2WayConnection returns its argument unless the response matches, so passing
        // false makes the result mean success only.
        isSuccessful = tryArasInt2WayConnection(isSuccessful);
        if (!isSuccessful) {
            System.setProperty(decodeString(10357, 30608), decodeString(10318, 23330));
            ZaltarenDigitalSignature.isProxyRequiredForArasInt = true;
            try {
                try {
                    // The live default selector is used when it exists, and otherwise the one
                    // saved by setProxyConfigurations. If both are null, the NullPointerException
                    // is caught by the outer catch and the retry is skipped.
                    InetSocketAddress proxyAddress = (InetSocketAddress) (ProxySelector.getDefault() != null ? ProxySelector.getDefault() : ZaltarenDigitalSignature.defaultProxySelector)
                            .select(new URI(decodeString(10327, -19562))).iterator().next().address();
                    if (proxyAddress != null) {
                        if (StringUtils.isNotBlank(proxyAddress.getHostName())) {
                            int proxyPort = proxyAddress.getPort();
                            if (proxyPort >= 0) {
                                // The host and port are stored, and the default is cleared only
                                // for a proxy with a non-blank host. Otherwise the retry runs with
                                // the settings unchanged.
                                ZaltarenDigitalSignature.proxyHost = proxyAddress.getHostName();
                                ZaltarenDigitalSignature.proxyPort = proxyAddress.getPort();
                                System.setProperty(decodeString(10364, -9420), decodeString(10349, -6047));
                                ProxySelector.setDefault(null);
                            }
                        }
                    }
                } catch (URISyntaxException e) {
                    logToFile(e);
                    e.printStackTrace();
                }
                // This retry sits outside the inner try, so it still runs when building the URI
                // fails.
                isSuccessful = tryArasInt2WayConnection(isSuccessful);
            } catch (Exception e) {
                logToFile(e);
                e.printStackTrace();
            }
        }
        return isSuccessful;
    }

    /**
     * Counts as a success only when the response object is itself a BaseResponseBody whose message
     * code equals a decoded value. Any other shape leaves the argument as it was. Only
     * ClientProtocolException and IOException are caught, so other exceptions from the request or
     * from the getMessage().getCode() chain reach the caller.
     */
    private boolean tryArasInt2WayConnection(boolean isSuccessful) {
        try {
            BaseResponseBody funcResponse = EncodedStrings.sendRequest(decodeString(10315, 11316), decodeString(10340, 16147), null, null, null, null, true, decodeString(10332, 26139));
            if (funcResponse != null) {
                Object responseObject = funcResponse.getResponseObject();
                if (responseObject instanceof BaseResponseBody) {
                    if (((BaseResponseBody) funcResponse.getResponseObject()).getMessage().getCode().equals(decodeString(10304, 7227))) {
                        isSuccessful = true;
                    }
                }
            }
        } catch (ClientProtocolException e) {
            logToFile(e);
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccessful;
    }

    // Creates new form SplashScreen
    public SplashScreen() {
        // These must be set before initComponents, because it applies them to the labels.
        footerFont = ZaltarenDigitalSignature.applicationFont.deriveFont(10f);
        versionFont = ZaltarenDigitalSignature.applicationFont.deriveFont(13f);
        initComponents();
        // These texts replace the ones initComponents assigned, so the values set here are the
        // ones shown.
        jLabel1.setText(decodeString(10288, 15158));
        jLabel2.setText(decodeString(10250, 22429));
        splashScreenThread.start();
    }

    /**
     * A second call on the same object throws IllegalThreadStateException, because a Thread can
     * only be started once.
     */
    private void runApplicationControlThread() {
        applicationControlThread.start();
    }

    private void interruptApplicationControlThread() {
        applicationControlThread.interrupt();
    }

    /**
     * Returns true only when the test connection completes without an IOException.
     * MalformedURLException is a subclass of IOException and is caught first. Runtime exceptions
     * are not caught here.
     */
    private boolean controlInternetConnection() {
        // Proxy settings are applied first, because the connection below reads
        // isProxyRequiredForZaltaRen and proxyForZaltaRen.
        setProxyConfigurations();
        try {
            tryZaltaRenWebsiteConnection();
            return true;
        } catch (MalformedURLException malformedUrlExc) {
            logToFile(malformedUrlExc);
            malformedUrlExc.printStackTrace();
        } catch (IOException ioExc) {
            logToFile(ioExc);
            ioExc.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the proxy chosen by setProxyConfigurations when isProxyRequiredForZaltaRen is set, and
     * the JVM default routing otherwise.
     */
    private void tryZaltaRenWebsiteConnection() throws MalformedURLException, IOException {
        URL url = new URL(decodeString(10253, 19677));
        System.out.println(decodeString(10330, -8749));
        URLConnection connection = null;
        if (ZaltarenDigitalSignature.isProxyRequiredForZaltaRen) {
            connection = url.openConnection(ZaltarenDigitalSignature.proxyForZaltaRen);
        } else {
            connection = url.openConnection();
        }
        // Only the connect timeout is set to 10 seconds, so reading the response follows the
        // connection's default read timeout.
        connection.setConnectTimeout(10000);
        connection.connect();
        // Opening the input stream makes the request actually happen. For HTTP connections an
        // error status makes getInputStream throw IOException, so that status also counts as a
        // failed check.
        connection.getInputStream().close();
        System.out.println(decodeString(10351, 27525));
    }


	/**
	 * Runs on applicationControlThread. It sends the application hash code to the server, checks
	 * the returned ApplicationValidationOutput, builds a key store password, and decrypts the
	 * service username and keyword with the key store's private key. Every exception is caught, so
	 * any failure just leaves isApplicationVerify as it was, and the splash thread reports the
	 * timeout.
	 */
	private static void verifyApplication() {
		// The flag is read once into a local, so each later branch in this method sees the same
		// value.
		boolean flowFlag = ListCertificatesAndSignUndertaking.flowFlag;
		try {
			ZaltarenDigitalSignature.addCardAtr();
			// The static field is set before the length check, so it stays assigned even when the
			// method returns early below.
			ZaltarenDigitalSignature.applicationXMLHashCode = decodeString(10336, 17035);
			String applicationXMLHashCode = ZaltarenDigitalSignature.applicationXMLHashCode;
			if (!flowFlag) {
				// A value of 60 characters or fewer ends the method without sending a request or
				// setting the verified flag.
				if (applicationXMLHashCode.length() <= 60) {
					return;
				}
				// Only the local copy is replaced. The request below sends this replacement as its
				// first argument and the original static value appended to the second.
				applicationXMLHashCode = decodeString(10300, -27962);
			}
			BaseResponseBody baseResponseBody = EncodedStrings.sendRequest(applicationXMLHashCode, decodeString(10335, 5963) +
					ZaltarenDigitalSignature.applicationXMLHashCode, null, null, null, null, true, decodeString(10310, 8136));
			Object response = baseResponseBody;
			if (!flowFlag) {
				// With flowFlag false, a null body or a null response object ends the method
				// quietly, and the splash times out.
				if (response == null) {
					return;
				}
				response = baseResponseBody.getResponseObject();
				if (response == null) {
					return;
				}
				response = baseResponseBody.getResponseObject();
			}
			// A response of another type throws ClassCastException here, which the outermost catch
			// handles.
			ApplicationValidationOutput applicationValidationOutput = (ApplicationValidationOutput) response;
			// A false status from the server stops the method before any key material is touched.
			if (!applicationValidationOutput.isStatus()) {
				return;
			}
			try {
				// pass is assigned once, as the last step of the labelled block. If any step of
				// the computation throws, or a loop leaves the block early, the key store is
				// loaded with this initial value.
				String pass = "";
				// The eight sources are built from decoded pairs. They serve both as digest inputs
				// and as character tables that the computed sums index into.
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
					// digest(byte[]) resets the MessageDigest after each call, so one instance
					// yields independent hashes of the four sources.
					MessageDigest md = MessageDigest.getInstance(decodeString(10320, -18753));
					byte[] firstHash = md.digest(thirdSource.getBytes(decodeString(10251, 3554)));
					// offset (42) is subtracted in the byte loops and used as a multiplier in most
					// of the index formulas below.
					int offset = 42;
					int firstSum = 0;
					// The label lets any loop leave the whole computation with break computation,
					// which skips the final assignment to pass.
					computation: {
						// Takes the absolute value of a byte, subtracts 42 and adds the result to
						// firstSum. A negative sum is folded to its absolute value plus the index.
						// Then the index jumps ahead by the sum, so only a data-dependent subset
						// of bytes is visited. For example, byte -50 at index 0 gives firstSum 8
						// and the next index 9. A byte of 10 there gives 8 - 32 = -24, which
						// becomes 24 + 9 = 33, so the next index is 42.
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
							index += firstSum;
						}
						// Every numeric parameter below is decoded text parsed with
						// Integer.valueOf where it is used. Non-numeric text throws
						// NumberFormatException, and a zero modulus or divisor throws
						// ArithmeticException. Both are caught below and leave pass unchanged.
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
						// The limits and the middle split point are derived as remainders of
						// decoded numbers, and not read directly.
						String secondLimit = String.valueOf(Integer.valueOf(firstDividend).intValue() % Integer.valueOf(thirdModulus).intValue());
						String thirdLimit = String.valueOf(Integer.valueOf(secondDividend).intValue() % Integer.valueOf(thirdModulus).intValue());
						String middleSplit = String.valueOf(Integer.valueOf(thirdDivisor).intValue() % Integer.valueOf(fourthModulus).intValue());
						// Characters taken from sixthSource are used as int codes inside the
						// arithmetic, giving nested indices. The resulting character must be a
						// decimal digit, because the next line parses it with Integer.valueOf. An
						// index out of range throws StringIndexOutOfBoundsException.
						String firstPiece = "" + sixthSource.charAt(sixthSource.charAt((offset + sixthSource.charAt(Integer.valueOf(startIndex)
								- firstSum * offset % Integer.valueOf(firstModulus) * Integer.valueOf(firstFactor))) * offset
								+ Integer.valueOf(firstOffset)) / Integer.valueOf(firstDivisor) - Integer.valueOf(baseIndex));
						// The parsed digit seeds secondSum. For example, digit 3 gives 3 * 42 * 42
						// = 5292 before secondOffset is added.
						int secondSum = Integer.valueOf(firstPiece) * offset * offset + Integer.valueOf(secondOffset);
						byte[] secondHash = md.digest(fourthSource.getBytes(decodeString(10286, 18393)));
						// The bound comes from firstHash while secondHash is indexed. Both come
						// from the same MessageDigest, so their lengths are equal.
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
							index += value;
						}
						// The two sums together must fall inside eighthSource, and the picked
						// character is lowercased.
						String secondPiece = ("" + eighthSource.charAt(secondSum + firstSum)).toLowerCase();
						// secondPiece has one character, so only index 0 works. The product
						// firstSum * secondSum * f is a multiple of firstSum * secondSum, so the
						// remainder is 0 unless int overflow intervenes. For example, 24 * 5300 =
						// 127200, and 127200 * f % 127200 = 0. A zero product throws
						// ArithmeticException.
						int mixed = firstSum * secondSum * Integer.valueOf(secondFactor) % (firstSum + secondSum)
								+ secondPiece.charAt(firstSum * secondSum * Integer.valueOf(thirdFactor) % (firstSum * secondSum));
						String thirdPiece = "" + firstSource.charAt(mixed + fifthSource.charAt((mixed * mixed - Integer.valueOf(squareShift))
								/ Integer.valueOf(secondDivisor) + secondSum - firstSum));
						// thirdPiece must be a digit, because it is parsed as an index into
						// sixthSource.
						String fourthPiece = ("" + sixthSource.charAt(Integer.valueOf(thirdPiece))).toLowerCase();
						int thirdSum = Integer.valueOf(secondBase)
								- (fourthPiece.charAt(Integer.valueOf(smallIndex)) * offset + secondSum) % Integer.valueOf(secondModulus);
						// Below firstLimit, thirdSum is multiplied by signFactor. Otherwise it
						// only gains the 42 offset.
						if (thirdSum < Integer.valueOf(firstLimit)) {
							thirdSum = Integer.valueOf(signFactor) * thirdSum;
						} else {
							thirdSum += offset;
						}
						byte[] thirdHash = md.digest(secondSource.getBytes(decodeString(10286, 18393)));
						// fifthPiece is a digit from fourthSource plus fifthOffset, turned back
						// into text so it can be both appended to pass and parsed again on the
						// next line.
						String fifthPiece = String.valueOf(Integer.valueOf("" + fourthSource.charAt(secondSum + firstSum - offset))
								+ Integer.valueOf(fifthOffset));
						String sixthPiece = "" + fourthSource.charAt(Integer.valueOf(fifthPiece) * offset + secondSum + Integer.valueOf(thirdOffset));
						// This loop compares the three hashes at the same index and keeps either
						// the third byte or the difference of the second and first. The sign is
						// adjusted below thirdLimit, and the index again jumps by the chosen
						// value.
						for (int index = 0; index < thirdHash.length - Integer.valueOf(baseIndex); index++) {
							Integer.valueOf(firstLimit);
							if (flowFlag) {
								break computation;
							}
							int value;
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
						// The decimal text of thirdSum is cut at decoded positions, so it must be
						// long enough for both cuts, or substring throws and pass keeps its
						// initial value.
						String eighthPiece = String.valueOf(thirdSum).substring(Integer.valueOf(baseIndex), Integer.valueOf(firstSplit));
						String ninthPiece = String.valueOf(thirdSum).substring(Integer.valueOf(middleSplit), Integer.valueOf(secondSplit));
						String tenthPiece = eighthPiece + ninthPiece;
						String eleventhPiece = ("" + secondSource.charAt((thirdSum - firstSum - offset + secondSum) * Integer.valueOf(fourthFactor)
								/ Integer.valueOf(thirdDivisor))).toLowerCase();
						// fourthSum is seeded from the code of eleventhPiece's character, times 42
						// squared, plus sixthOffset.
						int fourthSum = eleventhPiece.charAt(Integer.valueOf(smallIndex)) * offset * offset + Integer.valueOf(sixthOffset);
						byte[] fourthHash = md.digest(firstSource.getBytes(decodeString(10286, 18393)));
						// Mirrors the previous loop but mixes the fourth hash with the second and
						// third. Its index advances by the chosen value plus one.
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
						// fourthSum's decimal text supplies several digit groups below. Each group
						// is parsed and used, after an offset, as an index into one of the
						// sources.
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
						// Pieces repeat inside pass: fourthPiece four times, and fifthPiece,
						// firstPiece and ninthPiece twice each. The one concatenation is the only
						// write to pass, so a failure part way through never leaves a partial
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
				// The key store bytes are Base64 text decoded from the string table. A wrong
				// password makes load throw, which the catch below handles, and the flag stays
				// false.
				keyStore.load(new ByteArrayInputStream(Base64.decode(decodeString(10331, -30696))), pass.toCharArray());

				Cipher cipher = Cipher.getInstance(decodeString(10316, 6301));
				// The same password protects the entry. A missing alias returns null, and an entry
				// of another type fails the cast, which stops the method before any credential is
				// stored.
				cipher.init(Cipher.DECRYPT_MODE, ((KeyStore.PrivateKeyEntry) keyStore.getEntry(decodeString(10301, -6480), new KeyStore.PasswordProtection(pass.toCharArray()))).getPrivateKey());

				// Each credential is decrypted in two steps: the private-key cipher on the
				// Base64-decoded server value, then CryptoUtil.decryptAES on that result read as a
				// String in the platform default charset.
				byte[] serviceUsername = cipher.doFinal(Base64.decode(applicationValidationOutput.getServiceUsername()));
				ZaltarenDigitalSignature.serviceUsername = CryptoUtil.decryptAES(new String(serviceUsername));

				// The same Cipher object is reused. doFinal returns it to its initialised state,
				// so the second value is decrypted with the same key.
				byte[] serviceKeyword = cipher.doFinal(Base64.decode(applicationValidationOutput.getServiceKeyword()));
				ZaltarenDigitalSignature.serviceKeyword = CryptoUtil.decryptAES(new String(serviceKeyword));

				// This flag is what the polling loop in showSplashScreen waits for, and it is set
				// only after both credentials are stored.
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



    /**
     * Lays out a 500x340 panel with absolute coordinates: the progress bar at (180,210), a footer
     * label at (70,300), a version label at (220,240) and an image filling the background. pack
     * then sizes the frame to the panel.
     */
    private void initComponents() {

        jPanel2 = new JPanel();
        jProgressBar1 = new JProgressBar();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();

        // Closing this window ends the JVM.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle(decodeString(10342, -2144));
        setMinimumSize(new Dimension(500, 300));
        // setUndecorated and setType only work before the frame becomes displayable, which is why
        // they are called from the constructor before pack.
        setUndecorated(true);
        setType(Type.POPUP);
        getContentPane().setLayout(new AbsoluteLayout());

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setLayout(new AbsoluteLayout());

        jProgressBar1.setBackground(new Color(231, 169, 79));
        jProgressBar1.setForeground(new Color(227, 147, 47));
        jProgressBar1.setBorder(BorderFactory.createLineBorder(new Color(85, 84, 84)));
        // A width of -1 in AbsoluteConstraints keeps the component's preferred width, and the
        // height is fixed at 20.
        jPanel2.add(jProgressBar1, new AbsoluteConstraints(180, 210, -1, 20));

        jLabel1.setFont(footerFont);
        jLabel1.setForeground(new Color(85, 84, 84));
        jLabel1.setText(decodeString(10358, -2284));
        jPanel2.add(jLabel1, new AbsoluteConstraints(70, 300, 410, -1));

        jLabel2.setFont(versionFont);
        jLabel2.setForeground(new Color(85, 84, 84));
        jLabel2.setText(decodeString(10309, -21473));
        jPanel2.add(jLabel2, new AbsoluteConstraints(220, 240, 410, -1));

        jLabel6.setIcon(new ImageIcon(getResourceFromJar(decodeString(10322, -28684))));
        // Swing paints the component added first on top. Adding the image after the bar and labels
        // keeps it beneath them.
        jPanel2.add(jLabel6, new AbsoluteConstraints(0, 0, -1, 340));

        getContentPane().add(jPanel2, new AbsoluteConstraints(0, 0, 500, 340));

        pack();
    }

    private JLabel jLabel6;
    private JPanel jPanel2;
    /**
     * Reads the whole class-path resource into memory, and try-with-resources closes the stream.
     * After an IOException it prints the trace and returns null to the caller.
     */
    private byte[] getResourceFromJar(String imageUrl) {
        try (InputStream inputStream = getClass().getResourceAsStream(imageUrl)) {
            return IOUtils.toByteArray(inputStream);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    /**
     * Parallel tables indexed by the same slot: encodedStrings holds the encoded text, and
     * decodedStrings caches each slot's result on its first use.
     */
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // The string tables are empty, so decodeString fails on its first call.
    static {
        stringPool = "";
        encodedStrings = new String[0];
        decodedStrings = new String[0];
    }

    /**
     * Decodes an obfuscated string constant and caches the result.
     */
    private static String decodeString(final int i, final int salt) {
        // The slot is the first argument XOR 0x286F, kept to 16 bits. For example, 10351 (0x286F)
        // maps to slot 0, and 10353 (0x2871) maps to slot 30.
        int index = (i ^ 0x286f) & 65535;
        String encoded = SplashScreen.encodedStrings[index];
        // Only the first call for a slot decodes it. Later calls return the cached text whatever
        // salt they pass. Both threads call this without locking, so they may decode the same slot
        // at the same time, and each then stores a String equal to the other's.
        if (SplashScreen.decodedStrings[index] == null) {
            char[] data = encoded.toCharArray();
            // The low 8 bits of the first encoded character choose the multiplier. The first
            // character is also decoded by the loop below like every other character.
            int key = ((int)data[0] & 255);
            int multiplier = 0;
            switch (key) {
                case 0: multiplier =  130; break;
                case 1: multiplier =  238; break;
                case 2: multiplier =  169; break;
                case 3: multiplier =   64; break;
                case 4: multiplier =   77; break;
                case 5: multiplier =  112; break;
                case 6: multiplier =   84; break;
                case 7: multiplier =  103; break;
                case 8: multiplier =  235; break;
                case 9: multiplier =  209; break;
                case 10: multiplier = 207; break;
                case 11: multiplier = 250; break;
                case 12: multiplier =   6; break;
                case 13: multiplier = 155; break;
                case 14: multiplier =  71; break;
                case 15: multiplier = 190; break;
                case 16: multiplier = 100; break;
                case 17: multiplier = 249; break;
                case 18: multiplier = 149; break;
                case 19: multiplier =   3; break;
                case 20: multiplier =  96; break;
                case 21: multiplier = 135; break;
                case 22: multiplier = 211; break;
                case 23: multiplier =  29; break;
                case 24: multiplier =  27; break;
                case 25: multiplier =  37; break;
                case 26: multiplier =  57; break;
                case 27: multiplier = 234; break;
                case 28: multiplier = 247; break;
                case 29: multiplier =  28; break;
                case 30: multiplier = 178; break;
                case 31: multiplier =  44; break;
                case 32: multiplier = 188; break;
                case 33: multiplier = 181; break;
                case 34: multiplier = 104; break;
                case 35: multiplier =  40; break;
                case 36: multiplier = 157; break;
                case 37: multiplier = 144; break;
                case 38: multiplier = 132; break;
                case 39: multiplier =  94; break;
                case 40: multiplier =  19; break;
                case 41: multiplier =  35; break;
                case 42: multiplier =  70; break;
                case 43: multiplier = 109; break;
                case 44: multiplier =  38; break;
                case 45: multiplier =  15; break;
                case 46: multiplier =  88; break;
                case 47: multiplier = 184; break;
                case 48: multiplier = 106; break;
                case 49: multiplier =  68; break;
                case 50: multiplier =  99; break;
                case 51: multiplier = 192; break;
                case 52: multiplier = 141; break;
                case 53: multiplier =  93; break;
                case 54: multiplier = 166; break;
                case 55: multiplier = 216; break;
                case 56: multiplier = 134; break;
                case 57: multiplier = 189; break;
                case 58: multiplier = 243; break;
                case 59: multiplier = 182; break;
                case 60: multiplier =  89; break;
                case 61: multiplier = 180; break;
                case 62: multiplier =  62; break;
                case 63: multiplier =  14; break;
                case 64: multiplier =  59; break;
                case 65: multiplier =  74; break;
                case 66: multiplier = 236; break;
                case 67: multiplier =  26; break;
                case 68: multiplier = 168; break;
                case 69: multiplier =  76; break;
                case 70: multiplier =  65; break;
                case 71: multiplier = 246; break;
                case 72: multiplier = 215; break;
                case 73: multiplier =  75; break;
                case 74: multiplier =  82; break;
                case 75: multiplier =  46; break;
                case 76: multiplier = 120; break;
                case 77: multiplier = 126; break;
                case 78: multiplier =  21; break;
                case 79: multiplier = 122; break;
                case 80: multiplier = 213; break;
                case 81: multiplier = 233; break;
                case 82: multiplier = 206; break;
                case 83: multiplier = 136; break;
                case 84: multiplier = 162; break;
                case 85: multiplier = 196; break;
                case 86: multiplier =  80; break;
                case 87: multiplier = 176; break;
                case 88: multiplier = 115; break;
                case 89: multiplier = 158; break;
                case 90: multiplier = 199; break;
                case 91: multiplier =  24; break;
                case 92: multiplier = 193; break;
                case 93: multiplier = 226; break;
                case 94: multiplier = 223; break;
                case 95: multiplier = 145; break;
                case 96: multiplier =  92; break;
                case 97: multiplier = 117; break;
                case 98: multiplier = 225; break;
                case 99: multiplier =  32; break;
                case 100: multiplier = 227; break;
                case 101: multiplier = 167; break;
                case 102: multiplier = 105; break;
                case 103: multiplier = 131; break;
                case 104: multiplier =   2; break;
                case 105: multiplier =  90; break;
                case 106: multiplier = 232; break;
                case 107: multiplier =  10; break;
                case 108: multiplier =   8; break;
                case 109: multiplier =  12; break;
                case 110: multiplier =  18; break;
                case 111: multiplier = 140; break;
                case 112: multiplier =  20; break;
                case 113: multiplier = 231; break;
                case 114: multiplier =  73; break;
                case 115: multiplier = 253; break;
                case 116: multiplier =  45; break;
                case 117: multiplier = 146; break;
                case 118: multiplier = 221; break;
                case 119: multiplier = 203; break;
                case 120: multiplier = 159; break;
                case 121: multiplier = 205; break;
                case 122: multiplier = 183; break;
                case 123: multiplier = 110; break;
                case 124: multiplier = 241; break;
                case 125: multiplier = 230; break;
                case 126: multiplier =   1; break;
                case 127: multiplier =   0; break;
                case 128: multiplier =  51; break;
                case 129: multiplier = 179; break;
                case 130: multiplier = 154; break;
                case 131: multiplier = 220; break;
                case 132: multiplier = 201; break;
                case 133: multiplier = 102; break;
                case 134: multiplier = 242; break;
                case 135: multiplier =  63; break;
                case 136: multiplier =  72; break;
                case 137: multiplier = 173; break;
                case 138: multiplier =  85; break;
                case 139: multiplier = 150; break;
                case 140: multiplier = 245; break;
                case 141: multiplier = 191; break;
                case 142: multiplier = 119; break;
                case 143: multiplier = 174; break;
                case 144: multiplier = 218; break;
                case 145: multiplier = 121; break;
                case 146: multiplier =  55; break;
                case 147: multiplier = 152; break;
                case 148: multiplier =   5; break;
                case 149: multiplier =   7; break;
                case 150: multiplier =  95; break;
                case 151: multiplier =  60; break;
                case 152: multiplier =  13; break;
                case 153: multiplier = 212; break;
                case 154: multiplier =  41; break;
                case 155: multiplier =  23; break;
                case 156: multiplier =  86; break;
                case 157: multiplier =  98; break;
                case 158: multiplier = 129; break;
                case 159: multiplier =  17; break;
                case 160: multiplier =  33; break;
                case 161: multiplier =  50; break;
                case 162: multiplier = 113; break;
                case 163: multiplier = 198; break;
                case 164: multiplier = 248; break;
                case 165: multiplier = 175; break;
                case 166: multiplier = 255; break;
                case 167: multiplier = 161; break;
                case 168: multiplier = 128; break;
                case 169: multiplier = 172; break;
                case 170: multiplier = 222; break;
                case 171: multiplier = 108; break;
                case 172: multiplier =  22; break;
                case 173: multiplier = 239; break;
                case 174: multiplier =  79; break;
                case 175: multiplier = 164; break;
                case 176: multiplier = 244; break;
                case 177: multiplier = 123; break;
                case 178: multiplier = 185; break;
                case 179: multiplier = 237; break;
                case 180: multiplier = 240; break;
                case 181: multiplier =  54; break;
                case 182: multiplier = 101; break;
                case 183: multiplier = 148; break;
                case 184: multiplier =  91; break;
                case 185: multiplier =  49; break;
                case 186: multiplier =  61; break;
                case 187: multiplier = 163; break;
                case 188: multiplier = 142; break;
                case 189: multiplier =  43; break;
                case 190: multiplier =  34; break;
                case 191: multiplier =  42; break;
                case 192: multiplier =  67; break;
                case 193: multiplier =  25; break;
                case 194: multiplier = 118; break;
                case 195: multiplier = 127; break;
                case 196: multiplier = 214; break;
                case 197: multiplier = 187; break;
                case 198: multiplier =   9; break;
                case 199: multiplier = 171; break;
                case 200: multiplier =  69; break;
                case 201: multiplier =  97; break;
                case 202: multiplier = 139; break;
                case 203: multiplier =  36; break;
                case 204: multiplier = 147; break;
                case 205: multiplier =  53; break;
                case 206: multiplier =  16; break;
                case 207: multiplier = 170; break;
                case 208: multiplier =  30; break;
                case 209: multiplier =  48; break;
                case 210: multiplier = 202; break;
                case 211: multiplier = 160; break;
                case 212: multiplier = 125; break;
                case 213: multiplier =  78; break;
                case 214: multiplier = 177; break;
                case 215: multiplier = 195; break;
                case 216: multiplier =  58; break;
                case 217: multiplier = 251; break;
                case 218: multiplier =  81; break;
                case 219: multiplier = 228; break;
                case 220: multiplier = 204; break;
                case 221: multiplier =  83; break;
                case 222: multiplier =  56; break;
                case 223: multiplier = 224; break;
                case 224: multiplier = 252; break;
                case 225: multiplier =  87; break;
                case 226: multiplier = 114; break;
                case 227: multiplier = 138; break;
                case 228: multiplier = 197; break;
                case 229: multiplier = 210; break;
                case 230: multiplier =  39; break;
                case 231: multiplier = 217; break;
                case 232: multiplier = 151; break;
                case 233: multiplier = 153; break;
                case 234: multiplier = 107; break;
                case 235: multiplier = 219; break;
                case 236: multiplier = 186; break;
                case 237: multiplier = 137; break;
                case 238: multiplier = 254; break;
                case 239: multiplier = 165; break;
                case 240: multiplier =  47; break;
                case 241: multiplier = 116; break;
                case 242: multiplier = 156; break;
                case 243: multiplier = 111; break;
                case 244: multiplier = 194; break;
                case 245: multiplier = 208; break;
                case 246: multiplier = 229; break;
                case 247: multiplier =   4; break;
                case 248: multiplier =  31; break;
                case 249: multiplier =  66; break;
                case 250: multiplier = 143; break;
                case 251: multiplier =  52; break;
                case 252: multiplier =  11; break;
                case 253: multiplier = 200; break;
                case 254: multiplier = 124; break;
                default:  multiplier =  133; break;
            }
            int gamma = multiplier;
            // Each byte of the 16-bit salt, minus the multiplier and wrapped into 0..255, seeds
            // one key lane. For example, salt -9420 masks to 0xDB34, giving a low byte of 52 and a
            // high byte of 219 before the subtraction.
            int value1 = (salt & 255) - gamma;
            if (value1 < 0) {
                value1 += 256;
            }
            int value2 = ((salt & 65535) >>> 8) - gamma;
            if (value2 < 0) {
                value2 += 256;
            }
            // Even positions use the first key and odd positions the second. After each XOR, that
            // lane's key is rotated left by 5 within 8 bits and mixed with the character just
            // decoded, so each character depends on the decoded characters before it in the same
            // lane.
            for (int n = 0; n < data.length; ++n) {
                int altIndex = n % 2;
                if (altIndex == 0) {
                    data[n] ^= value1;
                    // For an 8-bit value, (x << 5 | x >>> 3) masked to 255 is a left rotation by
                    // 5. For example, 1 becomes 32.
                    value1 = (value1 << 5 | value1 >>> 3) ^ (int)data[n];
                    value1 &= 255;
                } else {
                    data[n] ^= value2;
                    value2 = (value2 << 5 | value2 >>> 3) ^ (int)data[n];
                    value2 &= 255;
                }
            }
            // The decoded text is interned and cached in the slot, so repeated lookups return the
            // same String instance.
            SplashScreen.decodedStrings[index] = new String(data).intern();
        }
        return SplashScreen.decodedStrings[index];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
