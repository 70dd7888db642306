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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import org.apache.commons.lang.StringUtils;
import org.apache.http.client.ClientProtocolException;
import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.rest.client.EncodedStrings;

// Startup window: shows the splash progress while checking internet access, proxy setup,
// the Aras Int 2-way connection and the Java version, then opens the authentication screen.
public class SplashScreen extends JFrame {

    Font footerFont;
    Font versionFont;
    private static final String stringPool;

    /**
     * This thread runs off the Swing event thread. It applies the proxy setup and then runs the
     * application control check; any failure ends in a fatal window.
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
                final String funcResponse = apiApplicationControl.controlApplication();
                // A blank response means the application check passed; any other text is shown as
                // the fatal reason.
                if (StringUtils.isBlank(funcResponse)) {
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

    private Thread splashScreenThread = new Thread() {
        @Override
        public void run() {
            showSplashScreen();
        }
    };

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JProgressBar jProgressBar1;

    private void showSplashScreen() {
        jProgressBar1.setMinimum(0);
        jProgressBar1.setMaximum(100);
        int currentValue = 0;
        jProgressBar1.setValue(currentValue);
        // Kamu SM internet sitesine bağlantı denemesi
        boolean isConnectionSuccessful = controlInternetConnection();
        // Each check below stops the sequence with its own fatal message, so later checks run only
        // after the earlier ones pass.
        if (!isConnectionSuccessful) {
            final String errorMessage = decodeString(10353, 22902);
            ZaltarenDigitalSignature.showFatalWindow(errorMessage, false, this);
            return;
        }
        isConnectionSuccessful = isArasInt2wayConnectionSuccessful();
        if (!isConnectionSuccessful) {
            final String errorMessage = decodeString(10346, -24834);
            ZaltarenDigitalSignature.showFatalWindow(errorMessage, false, this);
            return;
        }
        // Java sürüm kontrolü
        isConnectionSuccessful = isJavaVersionValid();
        if (!isConnectionSuccessful) {
            final String errorMessage = decodeString(10278, 9422);
            ZaltarenDigitalSignature.showFatalWindow(errorMessage, false, this);
            return;
        }
        jProgressBar1.setValue(12);
        // The application control check starts only after internet access, the Aras Int connection
        // and the Java version have all passed.
        runApplicationControlThread();
        currentValue = 17;
        jProgressBar1.setValue(currentValue);
        try {
            Thread.sleep(750);
            boolean isVerified = false;
            // Polls once a second for at most 20 seconds, plus the initial 750 ms, waiting for the
            // control thread to set the verification flag; the loop leaves early as soon as the
            // flag is seen.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(1000);
                // Adds 0 to 6 per tick, so the bar creeps forward unevenly. It starts at 17, so
                // after 8 ticks it is at most 65.
                currentValue += new Random().nextInt(7);
                // The bar is held below 65 so it never looks nearly done before verification
                // succeeds; only success jumps it to 100.
                if (currentValue < 65) {
                    jProgressBar1.setValue(currentValue);
                }
                // This flag is written elsewhere, so its value is read again after the loop rather
                // than reusing the last read.
                isVerified = ZaltarenDigitalSignature.isApplicationVerify;
                if (isVerified) {
                    break;
                }
                if (applicationControlThread.isInterrupted()) {
                    runApplicationControlThread();
                }
            }
            // A final check covers the flag being set after the last read inside the loop.
            isVerified = ZaltarenDigitalSignature.isApplicationVerify;
            if (isVerified) {
                jProgressBar1.setValue(100);
                Thread.sleep(350);
                AuthenticationDataVerifyScreen authenticationDataVerifyScreen = new AuthenticationDataVerifyScreen();
                ZaltarenDigitalSignature.setApplicationIcon(authenticationDataVerifyScreen);
                Dimension screenDimension = ZaltarenDigitalSignature.getUserScreenInfo();
                // The window is centred using its current size but then sized to 1000x750, so the
                // centring uses the size it had before setBounds.
                authenticationDataVerifyScreen.setBounds(screenDimension.width / 2 - authenticationDataVerifyScreen.getSize().width / 2, screenDimension.height / 2 - authenticationDataVerifyScreen.getSize().height / 2, 1000, 750);
                authenticationDataVerifyScreen.setResizable(false);
                authenticationDataVerifyScreen.setVisible(true);
            } else {
                ZaltarenDigitalSignature.showFatalWindow(decodeString(10319, 27453), false, this);
            }
        } catch (Exception exc) {
            logToFile(exc);
            ZaltarenDigitalSignature.showFatalWindow(decodeString(10293, 32209), false, this);
        }
        // The splash window is hidden and disposed on every path that reaches here, whether the
        // check succeeded or failed.
        setVisible(false);
        dispose();
    }

    // Uygulamanın çalışacağı Java sanal makinesinin versiyonunun doğru olup olmadığını kontrol eder
    public boolean isJavaVersionValid() {
        boolean result = false;
        String currentVersion = System.getProperty(decodeString(10329, -9965));
        // The property value must parse as a float, otherwise NumberFormatException is thrown.
        // Nothing here catches it, so it leaves showSplashScreen.
        float floatVer = Float.parseFloat(currentVersion);
        // The threshold is inclusive: "52.0" passes and "51.0" fails.
        if (floatVer >= 52.0f) {
            result = true;
        }
        return result;
    }

    private static void logToFile(Exception exc) {
    }

    private static void setProxyConfigurations() {
        try {
            System.setProperty(decodeString(10364, -9420), decodeString(10252, -519));
            // Each select call takes the first proxy for its URI. With no proxy configured, the
            // default selector returns a DIRECT entry whose address is null, and the null checks
            // below handle that.
            ZaltarenDigitalSignature.proxyForArasInt = ProxySelector.getDefault().select(new URI(decodeString(10308, 12037))).iterator().next();
            ZaltarenDigitalSignature.proxyForZaltaRen = ProxySelector.getDefault().select(new URI(decodeString(10247, 10110))).iterator().next();
            InetSocketAddress firstProxyAddress = null;
            InetSocketAddress secondProxyAddress = null;
            if (ZaltarenDigitalSignature.proxyForArasInt != null) {
                firstProxyAddress = (InetSocketAddress) ZaltarenDigitalSignature.proxyForArasInt.address();
            }
            if (firstProxyAddress != null) {
                if (StringUtils.isNotBlank(firstProxyAddress.getHostName())) {
                    ZaltarenDigitalSignature.isProxyRequiredForZaltaRen = true;
                    ZaltarenDigitalSignature.proxyHost = firstProxyAddress.getHostName();
                    ZaltarenDigitalSignature.proxyPort = firstProxyAddress.getPort();
                    System.setProperty(decodeString(10364, -9420), decodeString(10324, 11254));
                    // The current default selector is kept in ZaltarenDigitalSignature before it is
                    // cleared, so it can still be reached after setDefault(null).
                    ZaltarenDigitalSignature.defaultProxySelector = ProxySelector.getDefault();
                    // Clearing the default selector means later connections no longer consult it;
                    // proxy use then depends on the stored host and port and the explicit Proxy
                    // objects.
                    ProxySelector.setDefault(null);
                }
            }
            if (ZaltarenDigitalSignature.proxyForZaltaRen != null) {
                secondProxyAddress = (InetSocketAddress) ZaltarenDigitalSignature.proxyForZaltaRen.address();
            }
            if (secondProxyAddress != null) {
                if (StringUtils.isNotBlank(secondProxyAddress.getHostName())) {
                    ZaltarenDigitalSignature.isProxyRequiredForArasInt = true;
                    // This is the same proxyHost and proxyPort written above, so when both lookups
                    // find a proxy, the second one's values are kept.
                    ZaltarenDigitalSignature.proxyHost = secondProxyAddress.getHostName();
                    ZaltarenDigitalSignature.proxyPort = secondProxyAddress.getPort();
                    System.setProperty(decodeString(10364, -9420), decodeString(10324, 11254));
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

    private boolean isArasInt2wayConnectionSuccessful() {
        boolean isSuccessful = false;
        // The first attempt uses whatever proxy setup is already in place. The property change and
        // proxy lookup below run only if that attempt fails.
        isSuccessful = tryArasInt2WayConnection(isSuccessful);
        if (!isSuccessful) {
            System.setProperty(decodeString(10357, 30608), decodeString(10318, 23330));
            ZaltarenDigitalSignature.isProxyRequiredForArasInt = true;
            try {
                try {
                    InetSocketAddress proxyAddress = (InetSocketAddress) ProxySelector.getDefault()
                            .select(new URI(decodeString(10327, -19562))).iterator().next().address();
                    if (proxyAddress != null) {
                        if (StringUtils.isNotBlank(proxyAddress.getHostName())) {
                            int proxyPort = proxyAddress.getPort();
                            // A negative port is rejected, so proxyHost and proxyPort are only
                            // overwritten with a usable pair.
                            if (proxyPort >= 0) {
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
                // The second attempt runs even when no proxy was found above; its result alone
                // decides the return value.
                isSuccessful = tryArasInt2WayConnection(isSuccessful);
            } catch (Exception e) {
                logToFile(e);
                e.printStackTrace();
            }
        }
        return isSuccessful;
    }

    private boolean tryArasInt2WayConnection(boolean isSuccessful) {
        try {
            // IOException and ClientProtocolException are caught, so a network failure returns the
            // incoming value, which callers pass as false.
            BaseResponseBody funcResponse = EncodedStrings.sendRequest(decodeString(10315, 11316), decodeString(10340, 16147), null, null, null, null, true, decodeString(10332, 26139));
            if (funcResponse != null) {
                Object responseObject = funcResponse.getResponseObject();
                if (responseObject instanceof BaseResponseBody) {
                    // Success requires the response object to itself be a BaseResponseBody whose
                    // message code matches; a null response or any other object type counts as
                    // failure.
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
        footerFont = ZaltarenDigitalSignature.applicationFont.deriveFont(10f);
        versionFont = ZaltarenDigitalSignature.applicationFont.deriveFont(13f);
        initComponents();
        jLabel1.setText(decodeString(10288, 15158));
        jLabel2.setText(decodeString(10250, 22429));
        // The checks run on a separate thread, so the constructor returns without waiting for
        // them.
        splashScreenThread.start();
    }

    private void runApplicationControlThread() {
        applicationControlThread.start();
    }

    private void interruptApplicationControlThread() {
        applicationControlThread.interrupt();
    }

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

    private void tryZaltaRenWebsiteConnection() throws MalformedURLException, IOException {
        URL url = new URL(decodeString(10253, 19677));
        System.out.println(decodeString(10330, -8749));
        URLConnection connection = null;
        if (ZaltarenDigitalSignature.isProxyRequiredForZaltaRen) {
            connection = url.openConnection(ZaltarenDigitalSignature.proxyForZaltaRen);
        } else {
            connection = url.openConnection();
        }
        // A 10 second connect timeout lets an unreachable host fail instead of blocking the splash
        // thread indefinitely.
        connection.setConnectTimeout(10000);
        connection.connect();
        // Opening and closing the input stream forces the request to complete, so the check covers
        // a real response and not only the connection.
        connection.getInputStream().close();
        System.out.println(decodeString(10351, 27525));
    }
}
