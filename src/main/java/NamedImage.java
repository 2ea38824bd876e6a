/*
 * Pairs a name with an LCDUI image, set once in the constructor and read back through two getters.
 */
import javax.microedition.lcdui.Image;

public final class NamedImage {
  private String name;
  private Image image;

  public NamedImage(String name, Image image) {
    this.name = name;
    this.image = image;
  }

  public final String getName() {
    return this.name;
  }

  public final Image getImage() {
    return this.image;
  }
}
