/*
 * Dialog that edits a bookmark's title and URL. onViewCreated rebuilds a BookmarkEntry from the
 * "title", "url" and "key" arguments and prefills both text fields with it. When OK is pressed,
 * the edited text is written back into that same entry, which is then passed to editListener
 * before the dialog closes. The caller must supply the arguments and set editListener before the
 * OK button is pressed; otherwise the code ends in an exception.
 */
package app.download.twitter;

import app.video.downloader.history.entries.BookmarkEntry;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public final class EditBookmarkDialog extends androidx.fragment.app.DialogFragment {
    /**
     * Bound in onViewCreated.
     */
    public EditText nameEdit, urlEdit;
    /**
     * Built from the arguments in onViewCreated and changed in place when OK is pressed.
     */
    public BookmarkEntry bookmark;
    /**
     * Receives the edited entry; it must be assigned from outside before OK is pressed.
     */
    public u.q.b.l<? super BookmarkEntry, u.j> editListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            u.q.c.g.f("inflater");
            throw null;
        }
        return inflater.inflate(com.etech.downloadvideo.allvideodownloader.R.layout.fragment_edit_a, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog i0 = getDialog();
        if (i0 != null) {
            Window window = i0.getWindow();
            if (window == null) {
                u.q.c.g.e();
                throw null;
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            u.q.c.g.f("view");
            throw null;
        }
        View findViewById = view.findViewById(com.etech.downloadvideo.allvideodownloader.R.id.title_edit);
        u.q.c.g.b(findViewById, "view.findViewById(R.id.title_edit)");
        nameEdit = (EditText) findViewById;
        View findViewById2 = view.findViewById(com.etech.downloadvideo.allvideodownloader.R.id.url_edit);
        u.q.c.g.b(findViewById2, "view.findViewById(R.id.url_edit)");
        urlEdit = (EditText) findViewById2;
        // With no arguments both title and url are null.
        BookmarkEntry entry = new BookmarkEntry(getArguments() != null ? getArguments().getString("title") : null, getArguments() != null ? getArguments().getString("url") : null);
        Bundle args = getArguments();
        // Bundle.getInt gives 0 when "key" is absent, so key is null only when there are no
        // arguments at all.
        Integer key = args != null ? args.getInt("key") : null;
        if (key == null) {
            u.q.c.g.e();
            throw null;
        }
        // Keeps the key, so the listener can tell which stored bookmark was edited.
        entry.key = key;
        this.bookmark = entry;
        EditText nameEdit = this.nameEdit;
        if (nameEdit == null) {
            u.q.c.g.g("nameE");
            throw null;
        }
        if (entry == null) {
            u.q.c.g.g("bookmark");
            throw null;
        }
        // Prefills the fields with the values passed in.
        nameEdit.setText(entry.title);
        EditText urlEdit = this.urlEdit;
        if (urlEdit == null) {
            u.q.c.g.g("urlE");
            throw null;
        }
        BookmarkEntry bookmark = this.bookmark;
        if (bookmark == null) {
            u.q.c.g.g("bookmark");
            throw null;
        }
        urlEdit.setText(bookmark.url);
        ((Button) view.findViewById(com.etech.downloadvideo.allvideodownloader.R.id.edit_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Order matters: title and URL are copied into the entry before the listener runs,
                // so the listener sees the edited values.
                EditBookmarkDialog dialog = EditBookmarkDialog.this;
                u.q.b.l<? super BookmarkEntry, u.j> edit = dialog.editListener;
                if (edit == null) {
                    u.q.c.g.g("edit");
                    throw null;
                }
                BookmarkEntry bookmark = dialog.bookmark;
                if (bookmark == null) {
                    u.q.c.g.g("bookmark");
                    throw null;
                }
                EditText nameEdit = dialog.nameEdit;
                if (nameEdit == null) {
                    u.q.c.g.g("nameE");
                    throw null;
                }
                bookmark.title = nameEdit.getText().toString();
                EditText urlEdit = EditBookmarkDialog.this.urlEdit;
                if (urlEdit == null) {
                    u.q.c.g.g("urlE");
                    throw null;
                }
                bookmark.url = urlEdit.getText().toString();
                // The same entry object is handed over, not a copy, and then the dialog closes.
                edit.d(bookmark);
                EditBookmarkDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
