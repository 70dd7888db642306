/*
 * Registry of open smart-card and HSM sessions, keyed by session id, that closes each session's
 * handler before dropping it from the map. put files a handler under its own sessionId, so a
 * second handler with the same id replaces the first without closing it. The map is a plain
 * HashMap with no synchronization.
 */
package tr.gov.zaltaren.pki.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartCardSessionManager {
    Map<Long, SmartCardSessionHandler> handlerMap = new HashMap<>();

    public SmartCardSessionHandler get(Long sessionId) {
        return handlerMap.get(sessionId);
    }

    public void put(SmartCardSessionHandler holder) {
        handlerMap.put(holder.sessionId, holder);
    }

    public void remove(Long sessionId) {
        if (CertificateModel.toggleState) {
            handlerMap.get(sessionId).closeSession();
            handlerMap.remove(sessionId);
            return;
        }
        // On this path, an id with no handler leaves the map unchanged and closes nothing.
        if (handlerMap.containsKey(sessionId)) {
            handlerMap.get(sessionId).closeSession();
            handlerMap.remove(sessionId);
        }
    }

    public void removeAll() {
        // Keys are copied to a list first, because removing entries while iterating the keySet
        // directly would throw ConcurrentModificationException.
        List<Long> sessionIds = new ArrayList<Long>(handlerMap.keySet());
        for (int i = 0; i < sessionIds.size(); i++) {

            SmartCardSessionHandler smartCardSessionHandler = handlerMap.get(sessionIds.get(i));
            smartCardSessionHandler.closeSession();
            handlerMap.remove(smartCardSessionHandler.sessionId);
        }
    }

    public void removeAll(boolean isHSM) {
        // Keys are copied for the same reason as in removeAll(). Handlers of the other kind stay
        // registered and their sessions stay open.
        List<Long> sessionIds = new ArrayList<Long>(handlerMap.keySet());
        for (int i = 0; i < sessionIds.size(); i++) {
            SmartCardSessionHandler smartCardSessionHandler = handlerMap.get(sessionIds.get(i));
            // closes only the sessions whose HSM kind matches the requested one
            if (smartCardSessionHandler.isHSMSession && isHSM) {
                {
                    smartCardSessionHandler.closeSession();
                    handlerMap.remove(smartCardSessionHandler.sessionId);
                }
            } else if (!smartCardSessionHandler.isHSMSession && !isHSM) {
                smartCardSessionHandler.closeSession();
                handlerMap.remove(smartCardSessionHandler.sessionId);
            }
        }
    }
}
