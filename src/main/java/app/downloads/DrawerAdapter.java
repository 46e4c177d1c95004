/*
 * Shows PageInfo pages in a RecyclerView, each row with a favicon loaded through Glide, a title
 * and a delete button, and marks the row whose id matches selectedUrl as selected. The holder
 * sends row taps to onSelectListener. Each bind installs listeners built from
 * unnamed.ItemSelectClickListener with the row index and this adapter. upsertSite adds or
 * refreshes a page by editing the shared sites list in place and then redrawing every row.
 */
package app.downloads;

import app.model.PageInfo;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.etech.downloadvideo.allvideodownloader.R;

import java.util.Iterator;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

import u.q.b.l;
import u.q.b.p_2;

public final class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor does not set this, so it has to be assigned before the first row tap, or the
     * null check in the holder's click handler throws.
     */
    public l<? super PageInfo, u.j> onSelectListener;
    public p_2<? super PageInfo, ? super Boolean, u.j> toggleListener;
    /**
     * Must be a mutable list, because upsertSite calls set and add on it directly.
     */
    public List<PageInfo> sites;
    /**
     * Compared against each page's id. It starts empty, so until it is set the first row shows as
     * selected.
     */
    public String selectedUrl;
    public int selectedPosition;

    public final class DrawerHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView deleteButton;

        public DrawerHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.site_icon);
            u.q.c.g.b(findViewById, "view.findViewById(R.id.site_icon)");
            this.icon = (ImageView) findViewById;
            findViewById = view.findViewById(R.id.site_title);
            u.q.c.g.b(findViewById, "view.findViewById(R.id.site_title)");
            this.title = (TextView) findViewById;
            findViewById = view.findViewById(R.id.site_delete);
            u.q.c.g.b(findViewById, "view.findViewById(R.id.site_delete)");
            this.deleteButton = (ImageView) findViewById;
            // Tapping the row hands the page to the selecter, which must be set by then
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    l<? super PageInfo, u.j> selector = onSelectListener;
                    if (selector == null) {
                        u.q.c.g.g("selecter");
                        throw null;
                    }
                    // The position is read when the tap happens rather than captured when the
                    // holder is made, so it follows the row after the list changes.
                    selector.d(sites.get(DrawerHolder.this.getAdapterPosition()));
                }
            });
        }
    }

    public DrawerAdapter(List<PageInfo> list, p_2<? super PageInfo, ? super Boolean, u.j> onPageAction) {
        this.sites = list;
        this.toggleListener = onPageAction;
        this.selectedUrl = "";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        if (parent != null) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item_a, parent, false);
            u.q.c.g.b(inflate, "LayoutInflater.from(pare\u2026er_item_a, parent, false)");
            return new DrawerHolder(inflate);
        }
        u.q.c.g.f("parent");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.sites.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DrawerHolder drawerHolder = (DrawerHolder) viewHolder;
        if (drawerHolder == null) {
            u.q.c.g.f("holder");
            throw null;
        }
        // An UninitializedPropertyAccessException in any of these steps is swallowed, which leaves
        // the row bound only up to the step that threw.
        try {
            View view = drawerHolder.itemView;
            u.q.c.g.b(view, "holder.itemView");
            // The first row counts as selected while no page is selected
            boolean selected = u.q.c.g.a(this.sites.get(i).id, this.selectedUrl) || ((this.selectedUrl.length() == 0) && i == 0);
            view.setSelected(selected);
            drawerHolder.title.setText(this.sites.get(i).title);
            view = drawerHolder.itemView;
            u.q.c.g.b(view, "holder.itemView");
            Glide.with(view.getContext()).load(this.sites.get(i).favicon).placeholder(R.drawable.web_icon).into(drawerHolder.icon);
            // Every bind rebuilds both listeners, so a recycled holder carries only the index of
            // the row it now shows. The first argument is 0 for the delete button and 1 for the
            // whole row.
            drawerHolder.deleteButton.setOnClickListener(new unnamed.ItemSelectClickListener(0, i, this));
            drawerHolder.itemView.setOnClickListener(new unnamed.ItemSelectClickListener(1, i, this));
        } catch (UninitializedPropertyAccessException unused) {
        }
    }

    // Replaces the page with the same id, or appends it when there is none
    public final void upsertSite(PageInfo pageInfo) {
        PageInfo existing;
        Iterator<PageInfo> it = this.sites.iterator();
        // First pass: look for a page with the same id. existing stays null when the loop runs off
        // the end.
        do {
            if (!it.hasNext()) {
                existing = null;
                break;
            }
            existing = it.next();
        } while (!u.q.c.g.a(existing.id, pageInfo.id));
        if (existing != null) {
            List<PageInfo> list = this.sites;
            // Second pass finds that page's index. The first pass already found a match, so the
            // index is not -1 here. For example, ids [a, b, c] and an incoming page with id b give
            // index 1, so slot 1 is overwritten and the list keeps three entries.
            Iterator<PageInfo> it2 = list.iterator();
            int i = 0;
            while (true) {
                if (!it2.hasNext()) {
                    i = -1;
                    break;
                }
                if (u.q.c.g.a(it2.next().id, pageInfo.id)) {
                    break;
                }
                i++;
            }
            list.set(i, pageInfo);
            Log.d("morgan", "element replaced: " + pageInfo.id);
        } else {
            // An unseen id is appended, so ids [a, b] plus a page with id c become [a, b, c].
            Log.d("morgan", "new element added: " + pageInfo.id);
            this.sites.add(pageInfo);
        }
        // Rebinds every row, which also refreshes each row's selected state.
        notifyDataSetChanged();
    }
}
