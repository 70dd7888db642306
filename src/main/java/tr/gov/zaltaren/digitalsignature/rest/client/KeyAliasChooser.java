package tr.gov.zaltaren.digitalsignature.rest.client;

import java.net.Socket;
import java.util.Map;

import org.apache.http.ssl.PrivateKeyDetails;
import org.apache.http.ssl.PrivateKeyStrategy;

/**
 * Picks the client key of the TLS handshake by the alias it was given.
 */
public class KeyAliasChooser implements PrivateKeyStrategy {

    private final String alias;

    /**
     * A null alias matches no candidate, since equalsIgnoreCase returns false for null, so no
     * client key is chosen.
     */
    public KeyAliasChooser(String alias) {
        this.alias = alias;
    }

    /**
     * Key store aliases are case-insensitive, so the match is too. Where no key the server accepts
     * has that alias, null is returned and no client key is sent.
     */
    @Override
    public String chooseAlias(Map<String, PrivateKeyDetails> aliases, Socket socket) {
        // When aliases differ only in case, the map's iteration order decides which one is
        // returned.
        for (String candidate : aliases.keySet()) {
            if (candidate.equalsIgnoreCase(alias)) {
                return candidate;
            }
        }
        return null;
    }
}
