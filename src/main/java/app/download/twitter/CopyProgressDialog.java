/*
 * Dialog that shows a file name, a "progress/100" label and a progress bar while a copy runs. The
 * three view fields start null and are bound in onViewCreated. updateItem posts a task to the main
 * looper that writes the name and progress into those views. updateItem therefore only works after
 * the view has been created; a call made earlier hits a null field and ends in an exception on the
 * main thread.
 */
package app.download.twitter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog showing the name and progress of a copy operation.
 */
public final class CopyProgressDialog extends androidx.fragment.app.DialogFragment {
    /**
     * Bound in onViewCreated; stays null until then.
     */
    public ProgressBar progressBar;
    public TextView nameText, progressText;

    // Views are updated on the main thread, so this may be called from any thread.
    public final void updateItem(final int progress, final String name) {
        // Holds progress and name from the enclosing call so the main thread can apply them later.
        class UpdateProgressTask extends Lambda<u.j> implements Function0<u.j> {
            @Override
            public u.j invoke() {
                TextView nameText = CopyProgressDialog.this.nameText;
                // A null field means onViewCreated has not run yet; this branch ends in an
                // exception.
                if (nameText == null) {
                    u.q.c.g.g("name");
                    throw null;
                }
                nameText.setText(name);
                TextView progressText = CopyProgressDialog.this.progressText;
                if (progressText == null) {
                    u.q.c.g.g("progressText");
                    throw null;
                }
                // For example, progress 42 shows "42/100"; the bar below receives the same raw
                // value.
                progressText.setText(progress + "/100");
                ProgressBar progressBar = CopyProgressDialog.this.progressBar;
                if (progressBar == null) {
                    u.q.c.g.g("progress");
                    throw null;
                }
                progressBar.setProgress(progress);
                return u.j.a;
            }

            UpdateProgressTask() {
                super(0);
            }
        }
        UpdateProgressTask updateTask = new UpdateProgressTask();

        // A new Handler is created per call; each update runs later on the main thread, in posting
        // order.
        new Handler(Looper.getMainLooper()).post(new FunctionRunnable(updateTask));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            u.q.c.g.f("inflater");
            throw null;
        }
        return inflater.inflate(com.etech.downloadvideo.allvideodownloader.R.layout.fragment_sopy_progress_a, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog i0 = getDialog();
        if (i0 != null) {
            // resize dialog to full width and content height, centered
            Window window = i0.getWindow();
            if (window == null) {
                u.q.c.g.e();
                throw null;
            }
            // Full screen width, height fitted to the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Window window1 = i0.getWindow();
            if (window1 != null) {
                window1.setGravity(Gravity.CENTER);
            } else {
                u.q.c.g.e();
                throw null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            u.q.c.g.f("view");
            throw null;
        }
        // These three lookups fill the fields that updateItem relies on.
        View findViewById = view.findViewById(com.etech.downloadvideo.allvideodownloader.R.id.copy_name);
        u.q.c.g.b(findViewById, "view.findViewById(R.id.copy_name)");
        nameText = (TextView) findViewById;
        View findViewById2 = view.findViewById(com.etech.downloadvideo.allvideodownloader.R.id.copy_progress_text);
        u.q.c.g.b(findViewById2, "view.findViewById(R.id.copy_progress_text)");
        progressText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(com.etech.downloadvideo.allvideodownloader.R.id.copy_progress);
        u.q.c.g.b(findViewById3, "view.findViewById(R.id.copy_progress)");
        progressBar = (ProgressBar) findViewById3;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
