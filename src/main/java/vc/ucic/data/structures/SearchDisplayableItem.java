/*
 * Flat, mutable model for one search result row, holding its kind, images, identifier, texts and
 * follow flag.
 */
package vc.ucic.data.structures;

public class SearchDisplayableItem {
    public SearchType type;
    public String icon;
    public String thumb;
    public String id;
    public String title;
    public String location;
    public String date;
    public boolean follow;

    public SearchDisplayableItem(SearchType type, String icon, String thumb, String id, String title, String location, String date, boolean follow) {
        this.type = type;
        this.icon = icon;
        this.thumb = thumb;
        this.id = id;
        this.title = title;
        this.location = location;
        this.date = date;
        this.follow = follow;
    }

    /**
     * Returns the int that the stored SearchType reports, so a null type throws
     * NullPointerException here.
     */
    public int getType() {
        return type.getType();
    }
}
