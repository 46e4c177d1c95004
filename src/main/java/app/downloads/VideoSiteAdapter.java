/*
 * Shows six video sites, each as an icon and a title, and hands the chosen site's start URL to the
 * onSiteSelected callback when a row is tapped. The constructor builds the site list once, and
 * nothing in this class changes it afterwards. The holders only read from it, so the count
 * reported is that list's size of six.
 */
package app.downloads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.etech.downloadvideo.allvideodownloader.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.video.downloader.model.SiteInfo;
import u.q.b.l;

public final class VideoSiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public l<? super String, u.j> onSiteSelected;
    /**
     * Built with listOf, so it is read-only. Each entry is read through its icon, title and url
     * fields.
     */
    public List<SiteInfo> sites;

    public final class SiteHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public SiteHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.default_image);
            u.q.c.g.b(findViewById, "view.findViewById(R.id.default_image)");
            this.icon = (ImageView) findViewById;
            findViewById = view.findViewById(R.id.default_text);
            u.q.c.g.b(findViewById, "view.findViewById(R.id.default_text)");
            this.title = (TextView) findViewById;
            // Clicking a site hands its start URL to the callback
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // Only the URL string leaves the adapter; the callback gets no title or icon.
                    // The position is read at tap time, so, for example, a tap on the third row
                    // passes the third entry's url.
                    onSiteSelected.d(sites.get(SiteHolder.this.getAdapterPosition()).url);
                }
            });
        }
    }

    public VideoSiteAdapter(l<? super String, u.j> onSiteSelected) {
        this.onSiteSelected = onSiteSelected;
        // The order of this array is the display order, and each URL is passed to the callback
        // exactly as written here.
        this.sites = CollectionsKt.listOf(new SiteInfo[]{new SiteInfo(R.drawable.tiktok_icon, "TikTok", "https://www.tiktok.com/trending/--%--referer"), new SiteInfo(R.drawable.facebook_logo, "Facebook", "https://www.facebook.com/--%--referer"), new SiteInfo(R.drawable.twitter_logo, "Twitter", "https://www.twitter.com/--%--referer"), new SiteInfo(R.drawable.instagram_logo, "Instagram", "https://www.instagram.com/--%--referer"), new SiteInfo(R.drawable.dailymotion_logo, "Dailymotion", "https://www.dailymotion.com/pk/"), new SiteInfo(R.drawable.vimeo_logo, "Vimeo", "https://www.vimeo.com/")});
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        if (parent != null) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.defalut_view_items_a, parent, false);
            u.q.c.g.b(inflate, "LayoutInflater.from(pare\u2026w_items_a, parent, false)");
            return new SiteHolder(inflate);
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
        SiteHolder holder = (SiteHolder) viewHolder;
        if (holder == null) {
            u.q.c.g.f("holder");
            throw null;
        }
        // The drawable is set as the view's background rather than as its image content.
        holder.icon.setBackgroundResource(this.sites.get(i).icon);
        holder.title.setText(this.sites.get(i).title);
    }
}
