/*
 * Holds an image together with a label and a description; every field stays public and mutable.
 */
import javax.microedition.lcdui.Image;

public final class IconItem {

	public Image icon;
	public String label, description;

	public IconItem(Image icon, String label, String description) {
		this.icon = icon;
		this.label = label;
		this.description = description;
	}
}
