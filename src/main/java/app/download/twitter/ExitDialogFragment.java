/*
 * Bottom-anchored dialog that shows a native ad and tells the host when it goes away. onAttach
 * requires the host context to implement ExitListener and keeps it as listener. onCreateView
 * inflates the layout and fills its ad view through NativeAdManager. onDestroyView calls onExit,
 * and onDetach then drops the reference to the host.
 */
package app.download.twitter;

import app.ui.ads.NativeAdManager;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.facebook.ads.NativeAdLayout;

/**
 * Exit dialog showing a native ad. The host context is notified when the dialog's view is destroyed.
 */
public final class ExitDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Set in onAttach and cleared in onDetach.
     */
    public ExitListener listener;

    @Override
    public void onAttach(Context context) {
        if (context == null) {
            u.q.c.g.f("context");
            throw null;
        }
        super.onAttach(context);
        // A host that lacks the interface makes attaching fail with a RuntimeException.
        if (context instanceof ExitListener) {
            listener = (ExitListener) context;
        } else {
            throw new RuntimeException("" + context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            u.q.c.g.f("inflater");
            throw null;
        }
        View v = inflater.inflate(com.etech.downloadvideo.allvideodownloader.R.layout.fragment_exit_a, container);

        {
            NativeAdManager.Companion adManager = NativeAdManager.Companion;
            // The ad is shown in the layout's adView slot using the fragment's current context.
            NativeAdLayout adView = (NativeAdLayout) v.findViewById(com.etech.downloadvideo.allvideodownloader.R.id.adView);
            u.q.c.g.b(adView, "v.findViewById(R.id.adView)");
            Context context = getContext();
            if (context != null) {
                u.q.c.g.b(context, "context!!");
                adManager.showNativeAd(adView, context);
            } else {
                u.q.c.g.e();
                throw null;
            }
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        // Lets the superclass release the view, then tells the host the view is gone.
        super.onDestroyView();
        // The null check guards against the reference having already been cleared by onDetach.
        if (listener != null) {
            listener.onExit();
        }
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
            // Full width, content height, pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Window window1 = i0.getWindow();
            if (window1 == null) {
                u.q.c.g.e();
                throw null;
            }
            window1.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            u.q.c.g.f("view");
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds it.
        listener= null;
    }

    // Implemented by the host context.
    public interface ExitListener {
        void onExit();
    }
}
