/*
 * Runnable that sends one text message over a Wireless Messaging API connection opened on the
 * given address, then runs the callback. The callback runs only after a successful send, because
 * any exception is printed and skips it. The connection is closed afterwards whenever it was
 * opened, whether or not the send succeeded.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable {

    private final String address;
    private final String payload;
    private final Action callback;

    SmsSender(String address, String payload, Action callback) {
        this.address = address;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MessageConnection conn = null;
        try {
            conn = (MessageConnection) Connector.open(address);
            TextMessage msg = (TextMessage) conn
                    .newMessage("text");
            msg.setAddress(address);
            msg.setPayloadText(payload);
            conn.send(msg);
            callback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (conn != null) {
            try {
                conn.close();
            } catch (IOException e) {
                System.out.println("error close: " + e);
            }
        }
    }
}
