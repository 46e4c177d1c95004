/*
 * Handles three clicks on a DownloadItem target, chosen by type. Type 0 toggles the download
 * through its state string, type 1 asks for confirmation before deleting, and type 2 opens the
 * download's source URL in a tab via FragmentNavigator. Any other type, or a null target for type
 * 1, throws.
 */
package unnamed;

import app.video.core.item.DeleteConfirmListener;
import app.model.DownloadItem;
import app.ui.FragmentNavigator;
import app.ui.manager.DownloadManager;
import lib.download.DownloadTasks;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.etech.downloadvideo.allvideodownloader.R;

public final class DownloadClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DownloadClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            // A "pause" item gets its icon and state set to "resume" and is then resumed through
            // DownloadManager by its download id.
            if (u.q.c.g.a(((DownloadItem) this.target).state, "pause")) {
                DownloadItem.iconOf((DownloadItem) this.target).setImageResource(R.drawable.web_icon_orange);
                Log.d("tracker-d", "starting from paused");
                DownloadItem s = (DownloadItem) this.target;
                s.state = "resume";
                DownloadManager.Companion.resume(s.download.id);
            } else if (u.q.c.g.a(((DownloadItem) this.target).state, "normal_mode") || u.q.c.g.a(((DownloadItem) this.target).state, "handleError")) {
                DownloadItem.iconOf((DownloadItem) this.target).setImageResource(R.drawable.web_icon_orange);
                ((DownloadItem) this.target).state = "resume";
                Log.d("tracker-d", "starting from restart redownload");
                ((DownloadItem) this.target).restartDownload();
            } else {
                ((DownloadItem) this.target).state = "pause";
                // Every other state, including "resume", lands here, so a click on a running item
                // sets "pause" and pauses its task by id.
                DownloadTasks.pause(((DownloadItem) this.target).download.id);
            }
        } else if (i == 1) {
            DownloadItem download = (DownloadItem) this.target;
            if (download != null) {
                // Deletion happens only in DeleteConfirmListener on the positive button; the null
                // negative listener just dismisses the dialog.
                new AlertDialog.Builder(download.context).setTitle("Deleting").setMessage("Are you sure you want to delte it?").setPositiveButton("DELETE", new DeleteConfirmListener(download)).setNegativeButton("CANCEL", null).show();
                return;
            }
            throw null;
        } else if (i == 2) {
            DownloadItem download1 = (DownloadItem) this.target;
            Context context = download1.context;
            String url = download1.download.url;
            u.q.c.g.b(url, "download.url");
            FragmentNavigator.Companion.openTab(context, url);
        } else {
            throw null;
        }
    }
}
