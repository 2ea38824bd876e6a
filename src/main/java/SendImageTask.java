/*
 * Packages the owner screen's image bytes as an ImageMessage and sends them. The message gets an
 * id derived from a random number, its bytes are split into chunks of chunkSize, and a header
 * carries the id, dimensions, chunk count and recipient fields. Once the message has built its
 * packets, the header is sent first through PacketSender and the image packets follow. The owner's
 * loading flag is set at the start, and an IOException while writing is only printed.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

final class SendImageTask implements Action {
    private ImageScreen owner;
    private final Image image;
    private final int recipientMode;
    private final String senderNick;
    private final int serviceType;

    SendImageTask(ImageScreen screen, Image image, int recipientMode, String senderNick, int serviceType) {
        this.owner = screen;
        this.image = image;
        this.recipientMode = recipientMode;
        this.senderNick = senderNick;
        this.serviceType = serviceType;
    }

    public final void execute() {
        ImageScreen screen;
        try {
            screen = this.owner;
            screen.loading = true;
            // The id is the hash of a random number below 10000 followed by
            // TeamScreen.lastScreenTag, negated when negative; a hash of -42 becomes 42.
            final StringBuffer currentNick = new StringBuffer(String.valueOf(ImageScreen.random.nextInt(10000)));
            currentNick.append(TeamScreen.lastScreenTag);
            final String str = currentNick.toString();
            final int hashCode = str.hashCode();
            final int id = (hashCode > 0 ? hashCode : (-hashCode));
            // Width and height are narrowed to 16-bit shorts, the form in which the header writes
            // them.
            final short width = (short) this.image.getWidth();
            final short height = (short) this.image.getHeight();
            System.out.println(new StringBuffer("Wi= ").append(width).append("He= ").append(height).toString());
            final ImageMessage message = new ImageMessage(id, screen.data, width, height);
            message.recipientMode = (byte)this.recipientMode;
            System.out.println(new StringBuffer("ACTION= ").append(message.recipientMode).toString());
            // Both name fields take the same nick; the recipient mode decides which one reaches
            // the header.
            message.recipientName = this.owner.recipientNick;
            message.senderNick = this.senderNick;
            message.recipientGroup = this.owner.recipientNick;
            System.out.println(new StringBuffer("MY NICK= ").append(this.senderNick).toString());
            message.serviceType = (byte)this.serviceType;
            // Split the image data into chunks of at most chunkSize bytes
            message.imageParts = new Vector();
            final int length = message.imageData.length;
            // Ceiling division: 2500 bytes with a chunkSize of 1000 give 2 full chunks plus 1.
            // lastChunkSize is then 500, or a full 1000 when the length is an exact multiple.
            final int chunkCount = length / message.chunkSize + (length % message.chunkSize > 0 ? 1 : 0);
            final int lastChunkSize = length % message.chunkSize == 0 ? message.chunkSize : length % message.chunkSize;
            byte[] chunk = new byte[message.chunkSize];
            int pos = 0;
            // Tracing 2500/1000: at i=1000 chunk one is stored and a 1000-byte buffer follows. At
            // i=2000 chunk two is stored and, with 2 of 3 kept, a 500-byte buffer follows, which
            // i=2499 stores. Empty data skips the loop and leaves imageParts empty.
            for (int i = 0; i < length; ++i) {
                // A single chunk swaps the full-size buffer for one of exactly length bytes.
                if (i == 0 && chunkCount == 1) {
                    chunk = new byte[lastChunkSize];
                } else if (chunkCount > 1 && i > 0 && i % message.chunkSize == 0) {
                    message.imageParts.addElement(chunk);
                    if (message.imageParts.size() < chunkCount - 1) {
                        pos = 0;
                        chunk = new byte[message.chunkSize];
                    } else {
                        pos = 0;
                        chunk = new byte[lastChunkSize];
                    }
                }
                chunk[pos++] = message.imageData[i];
                if (i == length - 1) {
                    message.imageParts.addElement(chunk);
                }
            }
            // Header packet describing the image
            message.headerPacket = new PacketBuffer(23);
            message.headerPacket.getOutputStream().writeByte(0);
            message.headerPacket.getOutputStream().writeInt(message.imageId);
            message.headerPacket.getOutputStream().writeShort(message.imageWidth);
            message.headerPacket.getOutputStream().writeShort(message.imageHeight);
            System.out.println(new StringBuffer("W= ").append(message.imageWidth).append("H= ").append(message.imageHeight).toString());
            // The chunk count is written as one byte, so writeByte keeps only its low 8 bits.
            message.headerPacket.getOutputStream().writeByte(message.imageParts.size());
            message.headerPacket.getOutputStream().writeByte(message.recipientMode);
            // Modes 0 and 1 add the service type, recipient and sender nick; mode 2 adds the service
            // type and sender nick; other modes add nothing.
            if (message.recipientMode == 0) {
                message.headerPacket.getOutputStream().writeByte(message.serviceType);
                message.headerPacket.getOutputStream().writeUTF(message.recipientName);
                message.headerPacket.getOutputStream().writeUTF(message.senderNick);
            }
            if (message.recipientMode == 1) {
                message.headerPacket.getOutputStream().writeByte(message.serviceType);
                message.headerPacket.getOutputStream().writeUTF(message.recipientGroup);
                message.headerPacket.getOutputStream().writeUTF(message.senderNick);
            }
            if (message.recipientMode == 2) {
                message.headerPacket.getOutputStream().writeByte(message.serviceType);
                message.headerPacket.getOutputStream().writeUTF(message.senderNick);
            }
            message.buildPackets();
            // The header goes out before the image packets, which are then sent in Vector order.
            PacketSender.sendPacket(message.headerPacket);
            for (int i = 0; i < message.imagePackets.size(); ++i) {
                PacketSender.sendPacket((PacketBuffer)message.imagePackets.elementAt(i));
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
