package ins.android.disco.main;

/**
 * Pairs a drawable resource id with its label for MenuAdapter.
 */
public class MenuItem {
	// store image and text of the item
	private int imageId;
	private String text;

	public MenuItem(int id, String s) {
		imageId = id;
		text = s;
	}

	public int getImageId() {
		return imageId;
	}

	public String getText() {
		return text;
	}

}
