/*
 * Handles the browser's back, forward and close buttons through three shared instances for modes
 * 0, 1 and 2. Every action works on FragmentNavigator.currentFrag, a static field read at click
 * time, and on that fragment's binding and helper fields, which are re-read before each use. If
 * currentFrag, its binding or its helper is null at the point of use, the click never returns
 * normally. A listener built with any other mode throws on every click.
 */
package unnamed;

import app.databinding.BrowserBinding;
import app.download.twitter.BrowserFragment;
import app.ui.FragmentNavigator;
import app.browser.ui.BrowserController;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Mode 0: go back in the web view's history, or leave the browser when there is none.
     */
    public static final NavigationClickListener BACK_BUTTON = new NavigationClickListener(0);
    /**
     * Mode 1: apply the download tint, then move forward if the web view has forward history.
     */
    public static final NavigationClickListener FORWARD_BUTTON = new NavigationClickListener(1);
    /**
     * Mode 2: leave the browser unconditionally.
     */
    public static final NavigationClickListener CLOSE_BUTTON = new NavigationClickListener(2);
    public final int mode;

    public NavigationClickListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BrowserFragment currentFrag = FragmentNavigator.currentFrag;
                if (currentFrag != null) {
                    BrowserBinding browserBinding = currentFrag.binding;
                    // A null binding here stops the click before the web view is consulted.
                    if (browserBinding == null) {
                        u.q.c.g.g("binding");
                        throw null;
                    }
                    // With back history, goBack is called on the fragment. Without it, a back
                    // press exits the browser instead of doing nothing.
                    if (browserBinding.web.canGoBack()) {
                        // currentFrag is read again rather than reused from above, so the call
                        // goes to whatever fragment the static field holds at this point.
                        BrowserFragment currentFragment = FragmentNavigator.currentFrag;
                        if (currentFragment != null) {
                            currentFragment.goBack();
                            return;
                        } else {
                            u.q.c.g.g("currentFrag");
                            throw null;
                        }
                    } else {
                        BrowserFragment currentFragment2 = FragmentNavigator.currentFrag;
                        if (currentFragment2 != null) {
                            currentFragment2.exitBrowser();
                            return;
                        } else {
                            u.q.c.g.g("currentFrag");
                            throw null;
                        }
                    }
                } else {
                    u.q.c.g.g("currentFrag");
                    throw null;
                }
            case 1:
                BrowserFragment currentFragment3 = FragmentNavigator.currentFrag;
                if (currentFragment3 != null) {
                    // The tint is applied before the history check, so it runs even when there is
                    // nothing to go forward to.
                    BrowserController browserController = currentFragment3.helper;
                    if (browserController == null) {
                        u.q.c.g.g("helper");
                        throw null;
                    }
                    browserController.applyDownloadTint();
                    BrowserBinding browserBinding2 = currentFragment3.binding;
                    if (browserBinding2 == null) {
                        u.q.c.g.g("binding");
                        throw null;
                    }
                    // Without forward history the click ends after tinting, at the silent return
                    // further down.
                    if (browserBinding2.web.canGoForward()) {
                        BrowserBinding browserBinding3 = currentFragment3.binding;
                        if (browserBinding3 == null) {
                            u.q.c.g.g("binding");
                            throw null;
                        }
                        ViewGroup viewGroup = browserBinding3.pager;
                        u.q.c.g.b(viewGroup, "binding.pager");
                        // Visibility 0 is View.VISIBLE. If the pager is showing, the click hides
                        // the pager and the tab container and reloads the current page instead of
                        // navigating forward.
                        if (viewGroup.getVisibility() == 0) {
                            BrowserBinding browserBinding4 = currentFragment3.binding;
                            if (browserBinding4 == null) {
                                u.q.c.g.g("binding");
                                throw null;
                            }
                            ViewGroup viewGroup2 = browserBinding4.pager;
                            u.q.c.g.b(viewGroup2, "binding.pager");
                            // 8 is View.GONE, so the pager takes no layout space once hidden.
                            viewGroup2.setVisibility(8);
                            BrowserBinding browserBinding5 = currentFragment3.binding;
                            if (browserBinding5 == null) {
                                u.q.c.g.g("binding");
                                throw null;
                            }
                            // Hides tabFragmentsHb alongside the pager; the web view's own
                            // visibility is not touched in this branch.
                            FrameLayout frameLayout = browserBinding5.tabFragmentsHb;
                            u.q.c.g.b(frameLayout, "binding.tabFragmentsHb");
                            frameLayout.setVisibility(8);
                            BrowserBinding browserBinding6 = currentFragment3.binding;
                            if (browserBinding6 != null) {
                                // Reloads the page already in the web view; the forward history
                                // stays as it was.
                                browserBinding6.web.reload();
                                return;
                            } else {
                                u.q.c.g.g("binding");
                                throw null;
                            }
                        } else {
                            // Pager not showing: the same two containers are set GONE anyway and
                            // the web view is made visible. Only then does goForward run, so the
                            // page appears in a view that is on screen.
                            BrowserBinding browserBinding7 = currentFragment3.binding;
                            if (browserBinding7 == null) {
                                u.q.c.g.g("binding");
                                throw null;
                            }
                            ViewGroup viewGroup3 = browserBinding7.pager;
                            u.q.c.g.b(viewGroup3, "binding.pager");
                            viewGroup3.setVisibility(8);
                            BrowserBinding browserBinding8 = currentFragment3.binding;
                            if (browserBinding8 == null) {
                                u.q.c.g.g("binding");
                                throw null;
                            }
                            FrameLayout frameLayout2 = browserBinding8.tabFragmentsHb;
                            u.q.c.g.b(frameLayout2, "binding.tabFragmentsHb");
                            frameLayout2.setVisibility(8);
                            BrowserBinding browserBinding9 = currentFragment3.binding;
                            if (browserBinding9 == null) {
                                u.q.c.g.g("binding");
                                throw null;
                            }
                            WebView webView = browserBinding9.web;
                            u.q.c.g.b(webView, "binding.web");
                            webView.setVisibility(0);
                            BrowserBinding browserBinding10 = currentFragment3.binding;
                            if (browserBinding10 != null) {
                                browserBinding10.web.goForward();
                                return;
                            } else {
                                u.q.c.g.g("binding");
                                throw null;
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    u.q.c.g.g("currentFrag");
                    throw null;
                }
            case 2:
                // Mode 2 skips the history check that mode 0 makes and always calls exitBrowser.
                BrowserFragment currentFragment4 = FragmentNavigator.currentFrag;
                if (currentFragment4 != null) {
                    currentFragment4.exitBrowser();
                    return;
                } else {
                    u.q.c.g.g("currentFrag");
                    throw null;
                }
            default:
                // Only the three modes of the shared instances are handled; any other mode throws.
                throw null;
        }
    }
}
