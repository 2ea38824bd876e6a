import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Sends an image as one header packet followed by the data cut into chunkSize pieces.
 */
final class SendImageTask implements Action {
    private ImageScreen owner;
    private final Image image;
    private final int actionType;
    private final String nick;
    private final int messageType;

    SendImageTask(ImageScreen screen, Image image, int actionType, String nick, int messageType) {
        this.owner = screen;
        this.image = image;
        this.actionType = actionType;
        this.nick = nick;
        this.messageType = messageType;
    }

    public final void execute() {
        ImageScreen screen;
        try {
            screen = this.owner;
            Image thisimg = this.image;
            screen.loading = true;
            // The id is a random number below 10000 followed by the last screen tag, hashed and
            // negated when not positive.
            final StringBuffer currentNick = new StringBuffer(String.valueOf(ImageScreen.random.nextInt(10000)));
            currentNick.append(TeamScreen.lastScreenTag);
            final String str = currentNick.toString();
            final int hashCode = str.hashCode();
            final int id = (hashCode > 0 ? hashCode : (-hashCode));
            // Dimensions are narrowed to short to fit the header's two-byte fields.
            final short w = (short) thisimg.getWidth();
            final short h = (short) thisimg.getHeight();
            System.out.println(new StringBuffer("Wi= ").append(w).append("He= ").append(h).toString());
            final ImageMessage message = new ImageMessage(id, screen.data, w, h);
            message.imageType = (byte)this.actionType;
            System.out.println(new StringBuffer("ACTION= ").append(message.imageType).toString());
            message.imageName = this.owner.currentNick;
            message.imagePath = this.nick;
            message.imageUrl = this.owner.currentNick;
            System.out.println(new StringBuffer("MY NICK= ").append(this.nick).toString());
            message.imageFlags = (byte)this.messageType;
            // Split the image data into chunks of at most chunkSize bytes
            message.imageParts = new Vector();
            final int length = message.imageData.length;
            // The chunk count rounds up. E.g. 2500 bytes with chunkSize 1000 gives 3 chunks, the
            // last 500 bytes; an exact multiple gives a full last chunk.
            final int chunkCount = length / message.chunkSize + (length % message.chunkSize > 0 ? 1 : 0);
            final int lastChunkSize = length % message.chunkSize == 0 ? message.chunkSize : length % message.chunkSize;
            byte[] chunk = new byte[message.chunkSize];
            int pos = 0;
            // A chunk is stored each time i reaches a multiple of chunkSize, and again at the
            // final byte. Only the last chunk is lastChunkSize long, and empty data yields no
            // chunks.
            for (int i = 0; i < length; ++i) {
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
            message.currentPacket = new PacketBuffer(23);
            message.currentPacket.getOutputStream().writeByte(0);
            message.currentPacket.getOutputStream().writeInt(message.imageId);
            message.currentPacket.getOutputStream().writeShort(message.imageWidth);
            message.currentPacket.getOutputStream().writeShort(message.imageHeight);
            System.out.println(new StringBuffer("W= ").append(message.imageWidth).append("H= ").append(message.imageHeight).toString());
            message.currentPacket.getOutputStream().writeByte(message.imageParts.size());
            message.currentPacket.getOutputStream().writeByte(message.imageType);
            // Types 0 and 1 add flags, name or URL, and path; type 2 adds flags and path; other
            // types add nothing.
            if (message.imageType == 0) {
                message.currentPacket.getOutputStream().writeByte(message.imageFlags);
                message.currentPacket.getOutputStream().writeUTF(message.imageName);
                message.currentPacket.getOutputStream().writeUTF(message.imagePath);
            }
            if (message.imageType == 1) {
                message.currentPacket.getOutputStream().writeByte(message.imageFlags);
                message.currentPacket.getOutputStream().writeUTF(message.imageUrl);
                message.currentPacket.getOutputStream().writeUTF(message.imagePath);
            }
            if (message.imageType == 2) {
                message.currentPacket.getOutputStream().writeByte(message.imageFlags);
                message.currentPacket.getOutputStream().writeUTF(message.imagePath);
            }
            message.buildPackets();
            // The header is sent first, then the image packets in order.
            PacketSender.sendPacket(message.currentPacket);
            for (int i = 0; i < message.imagePackets.size(); ++i) {
                PacketSender.sendPacket((PacketBuffer)message.imagePackets.elementAt(i));
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
