package taglayout;

/**
 * One entry of a tag layout: its text, its rank and how often it occurs.
 */
public interface TagItem {
    String getName();

    int getRank();

    int getCount();
}
