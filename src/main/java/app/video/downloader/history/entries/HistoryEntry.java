package app.video.downloader.history.entries;

/**
 * One visited page, as the browser records it and the history list shows it; key is its id in
 * SearchStore.
 */
public final class HistoryEntry {
    public String title;
    public String url;
    /**
     * The constructor leaves key at 0 until the stored id is set.
     */
    public int key;

    public HistoryEntry(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
