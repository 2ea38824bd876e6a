package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * Stand-in SMS carrier for MicroEmulator. MicroEmulator's GCF opens "sms://..." with the class
 * org.microemu.cldc.sms.Connection, found by Class.forName on the emulator's class path; the one in
 * microemu-jsr-120 2.0.3 is a no-op whose open returns null. This one comes before that jar on the
 * class path. send() records each text message as one line "number TAB text" (UTF-8), appended to
 * the file named by the system property sms.outbox (default sms-outbox.txt in the working
 * directory), so a run can read what was sent. Only the members SmsSender calls (and those
 * MessageConnection requires).
 */
public class Connection implements MessageConnection, ConnectionImplementation {
    private String url;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
        // GCF makes a new instance for every open.
        url = name;
        return this;
    }

    public Message newMessage(String type) {
        if (!type.equals(TEXT_MESSAGE)) {
            throw new IllegalArgumentException("stand-in SMS: text messages only");
        }
        Text message = new Text();
        message.setAddress(url);
        return message;
    }

    public void send(Message message) throws IOException {
        String number = message.getAddress();
        if (number.startsWith("sms://")) {
            number = number.substring(6);
        }
        Writer out = new OutputStreamWriter(new FileOutputStream(System.getProperty("sms.outbox", "sms-outbox.txt"), true), "UTF-8");
        try {
            out.write(number + "\t" + ((TextMessage) message).getPayloadText() + "\n");
        } finally {
            out.close();
        }
    }

    public void close() {
    }

    // Required by MessageConnection; SmsSender does not call these.

    public Message newMessage(String type, String address) {
        Message message = newMessage(type);
        message.setAddress(address);
        return message;
    }

    public int numberOfSegments(Message message) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("stand-in SMS: send only");
    }

    public void setMessageListener(MessageListener listener) throws IOException {
        throw new IOException("stand-in SMS: send only");
    }

    /** A text message: address and text. */
    static final class Text implements TextMessage {
        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }

        public Date getTimestamp() {
            return null;
        }
    }
}
