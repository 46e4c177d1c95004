/*
 * Stand-in for the downloader library the app used (static start/pause/resume/cancel on int ids,
 * partial files named "<name>.temp"), which cannot be had. A small working replacement: an HTTP GET
 * with the given headers into the target folder, resumed with a Range request after a pause.
 */
package lib.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadTasks {

    /** Called on the main thread. */
    public interface Listener {
        void onProgress(long downloaded, long total);

        void onPause();

        void onComplete(File file);

        void onError(String message);
    }

    private static final AtomicInteger nextId = new AtomicInteger();
    private static final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private static final ExecutorService workers = Executors.newCachedThreadPool();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private DownloadTasks() {
    }

    /** Starts a download of url into dirPath/fileName and returns its id. */
    public static int start(String url, String dirPath, String fileName, Map<String, String> headers, Listener listener) {
        Task task = new Task(nextId.incrementAndGet(), url, new File(dirPath, fileName), headers, listener);
        task.partial.delete();
        tasks.put(task.id, task);
        workers.execute(task);
        return task.id;
    }

    /** Stops a running download after its current read; the partial file stays for resume. */
    public static void pause(int id) {
        Task task = tasks.get(id);
        if (task != null) task.paused = true;
    }

    /** Continues a paused download from the end of its partial file. */
    public static void resume(int id) {
        Task task = tasks.get(id);
        if (task != null && task.paused) {
            task.paused = false;
            workers.execute(task);
        }
    }

    /** Stops a download for good and removes its partial file. */
    public static void cancel(int id) {
        Task task = tasks.remove(id);
        if (task == null) return;
        task.cancelled = true;
        if (!task.running) task.partial.delete();
    }

    private static final class Task implements Runnable {
        final int id;
        final String url;
        final File target;
        final File partial;
        final Map<String, String> headers;
        final Listener listener;
        volatile boolean paused;
        volatile boolean cancelled;
        volatile boolean running;
        volatile boolean over;

        Task(int id, String url, File target, Map<String, String> headers, Listener listener) {
            this.id = id;
            this.url = url;
            this.target = target;
            this.partial = new File(target.getPath() + ".temp");
            this.headers = headers;
            this.listener = listener;
        }

        @Override
        public synchronized void run() {
            if (over || cancelled) return;
            if (paused) {
                post(listener::onPause);
                return;
            }
            running = true;
            HttpURLConnection connection = null;
            int read = 0;
            try {
                target.getParentFile().mkdirs();
                long done = partial.length();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
                int code = connection.getResponseCode();
                if (code >= 400) throw new IOException("HTTP " + code);
                // A server that ignores the range sends the whole body again.
                if (code != HttpURLConnection.HTTP_PARTIAL) done = 0;
                long length = connection.getContentLengthLong();
                long total = length < 0 ? -1 : done + length;
                try (InputStream in = connection.getInputStream();
                     FileOutputStream out = new FileOutputStream(partial, done > 0)) {
                    byte[] buffer = new byte[8192];
                    long percent = -1;
                    while (!paused && !cancelled && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        long reported = done;
                        // Progress goes out once per percent (every read when the size is unknown).
                        if (total <= 0 || done * 100 / total != percent) {
                            percent = total <= 0 ? -1 : done * 100 / total;
                            post(() -> listener.onProgress(reported, total));
                        }
                    }
                }
                if (cancelled) {
                    partial.delete();
                } else if (read != -1) {
                    // Stopped by pause: a resume that came meanwhile has queued this task again.
                    if (paused) post(listener::onPause);
                } else if (total >= 0 && done < total) {
                    throw new IOException("connection lost at " + done + " of " + total);
                } else {
                    target.delete();
                    if (!partial.renameTo(target)) throw new IOException("cannot rename " + partial);
                    over = true;
                    post(() -> listener.onComplete(target));
                }
            } catch (IOException e) {
                if (cancelled) {
                    partial.delete();
                } else {
                    // A failed download ends here; a restart begins a new task.
                    over = true;
                    post(() -> listener.onError(e.toString()));
                }
            } finally {
                if (connection != null) connection.disconnect();
                running = false;
            }
        }

        private void post(Runnable callback) {
            main.post(() -> {
                if (!cancelled) callback.run();
            });
        }
    }
}
