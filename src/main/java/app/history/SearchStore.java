/*
 * Stores visited pages and bookmarks as JSON arrays of key, title and url objects, under two
 * preference strings, each with its own growing key counter. Every change reads the whole array,
 * edits it and hands it to write, which commits and then runs each listener. The bookmark and
 * history pages rely on that run to redraw. New rows are appended, and the readers walk the array
 * backwards. If the stored string fails to parse, it reads as an empty array, so the next write
 * replaces it.
 */
package app.history;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPrefs;
import app.video.downloader.history.entries.BookmarkEntry;
import app.video.downloader.history.entries.HistoryEntry;

/**
 * Visited pages and bookmarks, kept as JSON rows (key, title, url) in the app's preferences so
 * that they last across restarts. Lists come newest first.
 */
public final class SearchStore {
    private static final String HISTORY = "search_history";
    private static final String BOOKMARKS = "bookmarks";

    /** Run after every change, so that the pages showing a list read it again. */
    public static final List<Runnable> listeners = new ArrayList<>();

    public static void addSearchHistory(HistoryEntry entry) {
        entry.key = add(HISTORY, entry.title, entry.url);
    }

    public static void addBookmark(BookmarkEntry entry) {
        entry.key = add(BOOKMARKS, entry.title, entry.url);
    }

    public static List<HistoryEntry> history() {
        List<HistoryEntry> list = new ArrayList<>();
        JSONArray rows = read(HISTORY);
        // The walk goes from last to first, so stored keys 1, 2, 3 come back in the order 3, 2, 1.
        for (int i = rows.length() - 1; i >= 0; i--) {
            JSONObject row = rows.optJSONObject(i);
            HistoryEntry entry = new HistoryEntry(row.optString("title"), row.optString("url"));
            // optInt gives 0 for a row without a key. add never hands out 0, because its counters
            // start at 1.
            entry.key = row.optInt("key");
            list.add(entry);
        }
        return list;
    }

    public static List<BookmarkEntry> bookmarks() {
        List<BookmarkEntry> list = new ArrayList<>();
        JSONArray rows = read(BOOKMARKS);
        for (int i = rows.length() - 1; i >= 0; i--) {
            JSONObject row = rows.optJSONObject(i);
            BookmarkEntry entry = new BookmarkEntry(row.optString("title"), row.optString("url"));
            entry.key = row.optInt("key");
            list.add(entry);
        }
        return list;
    }

    public static void deleteHistory(int key) {
        delete(HISTORY, key);
    }

    public static void deleteBookmark(int key) {
        delete(BOOKMARKS, key);
    }

    /** Writes the bookmark's title and url over the stored row with the same key. */
    public static void updateBookmark(BookmarkEntry entry) {
        JSONArray rows = read(BOOKMARKS);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            // Every row with a matching key is overwritten in place and keeps its position in the
            // list.
            if (row.optInt("key") == entry.key) {
                put(row, entry.key, entry.title, entry.url);
            }
        }
        // The array is written back even when no row matched, so the listeners run either way.
        write(BOOKMARKS, rows);
    }

    public static void clearHistory() {
        write(HISTORY, new JSONArray());
    }

    private static int add(String name, String title, String url) {
        JSONArray rows = read(name);
        // Keys only grow, so a deleted row's key is never given to a new one.
        int key = AppPrefs.pref.getInt(name + "_next_key", 1);
        // The counter is committed before the row is stored. On a first add the key is 1 and the
        // stored counter becomes 2.
        AppPrefs.pref.edit().putInt(name + "_next_key", key + 1).commit();
        rows.put(put(new JSONObject(), key, title, url));
        write(name, rows);
        return key;
    }

    private static void delete(String name, int key) {
        JSONArray rows = read(name);
        // The walk goes backwards so that removing row i leaves the indexes still to visit
        // unchanged. Every row with the key is removed.
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (rows.optJSONObject(i).optInt("key") == key) {
                rows.remove(i);
            }
        }
        write(name, rows);
    }

    private static JSONObject put(JSONObject row, int key, String title, String url) {
        try {
            // A null title or url is stored as an empty string, so the readers always get text
            // back.
            return row.put("key", key).put("title", title == null ? "" : title).put("url", url == null ? "" : url);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray read(String name) {
        try {
            return new JSONArray(AppPrefs.pref.getString(name, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static void write(String name, JSONArray rows) {
        // commit writes synchronously, so the listeners below already read the new value.
        AppPrefs.pref.edit().putString(name, rows.toString()).commit();
        // The loop runs over a copy, so a listener that adds or removes itself while running does
        // not disturb the iteration.
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
