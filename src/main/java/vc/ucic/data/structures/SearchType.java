package vc.ucic.data.structures;

/**
 * Kinds of search result; the number is what SearchDisplayableItem.getType() reports.
 */
public enum SearchType {
    EVENT(1),
    LOCATION(2),
    SOURCE(4);

    private final int type;

    SearchType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
