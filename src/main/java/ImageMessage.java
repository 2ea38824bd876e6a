/*
 * Holds an image with its id, dimensions and addressing fields, and turns its prepared parts into
 * numbered packets. buildPackets reads imageParts, which must already hold the byte-array pieces.
 * It then replaces imagePackets with one PacketBuffer per part, in part order.
 */
import java.io.IOException;
import java.util.Vector;

public final class ImageMessage {

  public int imageId;
  public byte[] imageData;
  public byte recipientMode;
  public byte serviceType;
  public String recipientName;
  public String senderNick;
  public String recipientGroup;
  public Vector imageParts = new Vector();
  public Vector imagePackets = null;
  public PacketBuffer headerPacket = null;
  public int chunkSize;
  public short imageWidth;
  public short imageHeight;

  public ImageMessage(int imageId, byte[] imageData, short imageWidth, short imageHeight) {
    this.imageId = imageId;
    this.imageData = imageData;
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
    System.out.println(new StringBuffer("img size=").append(imageData.length).toString());
    this.chunkSize = 11000;
  }

  public final void buildPackets() throws IOException {
    this.imagePackets = new Vector();
    System.out.println(new StringBuffer("imgPart.size()=").append(this.imageParts.size()).toString());

    for (int i = 0; i < this.imageParts.size(); ++i) {
      byte[] part = (byte[])this.imageParts.elementAt(i);
      // Each packet is constructed with 23 and then holds a byte 1, the image id, the part index
      // and the part length as shorts, followed by the part bytes. The receiver can order and size
      // each piece from this header.
      PacketBuffer packet = new PacketBuffer(23);
      packet.getOutputStream().writeByte(1);
      packet.getOutputStream().writeInt(this.imageId);
      packet.getOutputStream().writeShort(i);
      packet.getOutputStream().writeShort(part.length);
      System.out.println(new StringBuffer("part ").append(i).append(" len=").append(part.length).toString());
      packet.getOutputStream().write(part);
      this.imagePackets.addElement(packet);
    }
  }
}
