package app.video.downloader.history.entries;

/**
 * One bookmarked page; key is its id in SearchStore, by which an edited bookmark is written back.
 */
public final class BookmarkEntry {
    public String title;
    public String url;
    /**
     * The constructor leaves key at 0 until the stored id is set.
     */
    public int key;

    public BookmarkEntry(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
