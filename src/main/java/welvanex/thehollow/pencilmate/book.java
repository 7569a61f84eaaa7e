/*
 * Holds one list entry as three strings set once in the constructor and read back by the getters;
 * tests show a row's title from getText, not getTitle.
 */
package welvanex.thehollow.pencilmate;

/**
 * One entry of the list: an image URL, a second string and the display title that a row shows.
 */
public class book {
    private String imageId;
    private String title;
    private String text;

    public book(String imageId, String title, String text) {
        this.imageId = imageId;
        this.title = title;
        this.text = text;
    }

    public String getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
