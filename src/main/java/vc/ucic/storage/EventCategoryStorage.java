/*
 * Both methods return the fixed UKNOWN_MARKER image URL, and neither takes input, so every call
 * gives the same string.
 */
package vc.ucic.storage;

public class EventCategoryStorage {

    public static final String UKNOWN_MARKER = "https://b-cdn.newsapp.example/assets/categories2/headlines.png";

    public String decideMarkerForCategoryId() {
        return UKNOWN_MARKER;
    }

    public String decideMarkerForEventRoom() {
        return UKNOWN_MARKER;
    }

}
