/*
 * Checks that KeyAliasChooser, passed to Apache's SSLContextBuilder as its private-key strategy,
 * makes a client present the certificate of the named alias when the server demands client
 * authentication. Two self-signed EC keys go into one PKCS#12 key store, and their certificates
 * into a trust store. For each alias the test runs an in-memory handshake between a client and a
 * server SSLEngine. It then compares the certificate the server session received with the one
 * stored under that alias.
 */
package tr.gov.zaltaren.digitalsignature.rest.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult.HandshakeStatus;

import org.apache.http.ssl.SSLContexts;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;

class KeyAliasChooserTest {

    /**
     * The same password protects each key entry and unlocks them in loadKeyMaterial.
     */
    private static final char[] PASSWORD = "test-only".toCharArray();

    @Test
    void clientSendsTheKeyOfTheNamedAlias() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // load(null, null) initialises an empty key store; entries cannot be set before a store is
        // loaded.
        keys.load(null, null);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        // Two aliases make the choice observable: with one key, any strategy would present the
        // right certificate.
        for (String alias : new String[] {"first", "second"}) {
            KeyPair pair = KeyPairGenerator.getInstance("EC").generateKeyPair();
            X500Name name = new X500Name("CN=" + alias);
            long now = System.currentTimeMillis();
            // Self-signed, with issuer and subject both set to the name and signed by the key's
            // own private key. It is valid from 60000 ms before now to 3600000 ms (one hour)
            // after.
            X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                    BigInteger.valueOf(now), new Date(now - 60000), new Date(now + 3600000), name, pair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withECDSA").build(pair.getPrivate())));
            keys.setKeyEntry(alias, pair.getPrivate(), PASSWORD, new Certificate[] {cert});
            // Both sides use this trust store, so the server accepts either client certificate and
            // the client accepts whichever key the server presents.
            trusted.setCertificateEntry(alias, cert);
        }
        SSLContext server = SSLContexts.custom().loadKeyMaterial(keys, PASSWORD).loadTrustMaterial(trusted, null).build();
        for (String alias : new String[] {"first", "second"}) {
            SSLContext client = SSLContexts.custom().loadKeyMaterial(keys, PASSWORD, new KeyAliasChooser(alias))
                    .loadTrustMaterial(trusted, null).build();
            assertEquals(keys.getCertificate(alias), clientCertificateSeenBy(server, client));
        }
    }

    /** Runs a TLS handshake between two in-memory engines; no socket is opened. */
    private static Certificate clientCertificateSeenBy(SSLContext server, SSLContext client) throws Exception {
        SSLEngine clientEngine = client.createSSLEngine();
        clientEngine.setUseClientMode(true);
        SSLEngine serverEngine = server.createSSLEngine();
        serverEngine.setUseClientMode(false);
        // Without the need-client-auth flag the client would send no certificate and the server
        // session would have no peer certificates to return.
        serverEngine.setNeedClientAuth(true);
        // One buffer per direction, each in write mode between steps; 64 KiB holds any handshake
        // flight of these engines.
        ByteBuffer toServer = ByteBuffer.allocate(1 << 16);
        ByteBuffer toClient = ByteBuffer.allocate(1 << 16);
        clientEngine.beginHandshake();
        serverEngine.beginHandshake();
        // Each round lets the client, then the server, write and read once. The cap of 100 rounds
        // ends the loop if the handshake stalls, and getPeerCertificates then throws.
        for (int i = 0; i < 100 && (handshaking(clientEngine) || handshaking(serverEngine)); i++) {
            step(clientEngine, toClient, toServer);
            step(serverEngine, toServer, toClient);
        }
        // Index 0 is the client's own certificate, the first entry of its chain.
        return serverEngine.getSession().getPeerCertificates()[0];
    }

    private static boolean handshaking(SSLEngine engine) {
        HandshakeStatus status = engine.getHandshakeStatus();
        // FINISHED is reported once, right after the last handshake step, and NOT_HANDSHAKING
        // afterwards, so both count as done.
        return status != HandshakeStatus.NOT_HANDSHAKING && status != HandshakeStatus.FINISHED;
    }

    private static void step(SSLEngine engine, ByteBuffer in, ByteBuffer out) throws Exception {
        Runnable task;
        // Pending delegated tasks run on this thread first; until they finish, the engine makes no
        // handshake progress.
        while ((task = engine.getDelegatedTask()) != null) {
            task.run();
        }
        // Wrapping no application data makes the engine emit whatever handshake records it has
        // pending, appended to out.
        engine.wrap(ByteBuffer.allocate(0), out);
        // Switches in to read mode so the records the peer wrote can be consumed.
        in.flip();
        // Each unwrap takes at most one record, so it repeats while bytes remain. It stops when
        // nothing is consumed, for example on an incomplete record. The output buffer is discarded
        // because no application data flows during the handshake.
        while (in.hasRemaining() && engine.unwrap(in, ByteBuffer.allocate(1 << 16)).bytesConsumed() > 0) {
            while ((task = engine.getDelegatedTask()) != null) {
                task.run();
            }
        }
        // Keeps any unread bytes and returns the buffer to write mode, so the peer's next wrap
        // appends after them.
        in.compact();
    }
}
