/*
 * Dialog with a native ad that offers two download choices and reports the choice to
 * downloadListener as a string. The plain download button sends "download" at once. The fast
 * download button first calls NativeAdManager.showAdThen and sends "fast_download" only from the
 * callback passed to it. Both paths dismiss the dialog after notifying. downloadListener must be
 * set before either button is pressed; otherwise the click ends in an exception.
 */
package app.download.twitter;

import app.ui.ads.NativeAdManager;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.facebook.ads.NativeAdLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FastDownloadDialog extends androidx.fragment.app.DialogFragment {
    /**
     * Receives either "download" or "fast_download"; it must be assigned from outside.
     */
    public u.q.b.l<? super String, u.j> downloadListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            u.q.c.g.f("inflater");
            throw null;
        }
        View v = inflater.inflate(com.etech.downloadvideo.allvideodownloader.R.layout.fragment_fast_download_a, container);
        NativeAdManager.Companion adManager = NativeAdManager.Companion;
        View view = v.findViewById(com.etech.downloadvideo.allvideodownloader.R.id.adView);
        u.q.c.g.b(view, "findViewById(R.id.adView)");
        NativeAdLayout adView = (NativeAdLayout) view;
        // Uses the inflated view's context, which exists even before the fragment's own context is
        // read.
        Context context = v.getContext();
        if (context != null) {
            adManager.showNativeAd(adView, context);
        } else {
            u.q.c.g.e();
            throw null;
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog i0 = this.getDialog();
        if (i0 != null) {
            Window window = i0.getWindow();
            if (window != null) {
                // Full width, content height; clearing the background drawable removes the
                // window's default background.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(null);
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
        // Asks the ad manager to prepare an ad as soon as the view exists.
        NativeAdManager.Companion.prepareAd();

        // Button callback
        ((Button) view.findViewById(com.etech.downloadvideo.allvideodownloader.R.id.btn_download)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The plain path notifies right away and then dismisses, with no ad step.
                u.q.b.l<? super String, u.j> downloadListener = FastDownloadDialog.this.downloadListener;
                if (downloadListener != null) {
                    downloadListener.d("download");
                    FastDownloadDialog.this.dismiss();
                } else {
                    u.q.c.g.g("downloadInform");
                    throw null;
                }
            }
        });

        // Button callback
        ((Button) view.findViewById(com.etech.downloadvideo.allvideodownloader.R.id.fast_dwonload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                {
                    NativeAdManager.Companion adManager = NativeAdManager.Companion;
                    Context context = FastDownloadDialog.this.getContext();
                    if (context != null) {
                        u.q.c.g.b(context, "context!!");
                        // Runs only when showAdThen invokes it; the listener call and the
                        // dismissal are deferred until then.
                        final class FastDownloadCallback extends Lambda<u.j> implements Function0<u.j> {
                            @Override
                            public u.j invoke() {
                                u.q.b.l<? super String, u.j> downloadListener = FastDownloadDialog.this.downloadListener;
                                if (downloadListener != null) {
                                    downloadListener.d("fast_download");
                                    FastDownloadDialog.this.dismiss();
                                    return u.j.a;
                                } else {
                                    u.q.c.g.g("downloadInform");
                                    throw null;
                                }
                            }

                            FastDownloadCallback() {
                                super(0);
                            }
                        }
                        // The callback is handed over here, so a fast download is reported only if
                        // the ad manager runs it.
                        adManager.showAdThen(context, false, new FastDownloadCallback());
                    } else {
                        u.q.c.g.e();
                        throw null;
                    }
                }
            }
        });
    }

    /**
     * Returns the same string that the plain download button sends.
     */
    public static final String getAction() {
        return "download";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
