/*
 * Shows a bottom-anchored dialog that offers up to three qualities of one video and downloads the
 * chosen one. TwitterDialogFactory.newInstance flattens the media items into a Bundle under
 * indexed keys, plus the cookie and the item count. onCreateView stores the binding. onViewCreated
 * rebuilds the models list from those keys, fills the HD, SD and low rows, and wires the buttons.
 * The download buttons lead to onConfirmSelection, which maps the checked radio button to a list
 * index; startDownload then enqueues a DownloadItem and posts the dismissal. binding, models and
 * cookie are shared state, so binding must exist before onViewCreated reads it, and cookie must be
 * read there before any download starts.
 */
package app.download.twitter;

import app.databinding.TwitterBaseBinding;
import app.download.twitter.DownloadTask;
import app.media.source.MediaSource;
import app.model.DownloadItem;
import app.model.MediaItem;
import app.text.LogStrings;
import app.ui.FragmentNavigator;
import app.ui.ImageLoader;
import app.ui.ServiceFactory;
import app.ui.ads.NativeAdManager;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.etech.downloadvideo.allvideodownloader.R;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * onStart sizes the window to full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT),
 * with gravity 80, which is Gravity.BOTTOM, so the dialog sits along the bottom edge of the
 * screen.
 */
public final class TwitterDownloadDialog extends BaseDialogFragment {
   /**
    * Callers build instances through this factory so that the argument Bundle keys match the ones
    * onViewCreated reads back.
    */
   public static final TwitterDialogFactory factory = new TwitterDialogFactory();
   /**
    * Assigned in onCreateView; every read is preceded by an uninitialized-property check, so any
    * use before the view is inflated throws.
    */
   public TwitterBaseBinding binding;
   /**
    * Read from the "cookie" argument in onViewCreated and passed to both the thumbnail load and
    * each DownloadItem.
    */
   public String cookie;
   /**
    * Filled in argument index order, so position 0 is HD, 1 is SD and 2 is low, matching the
    * indices onConfirmSelection passes to startDownload.
    */
   public List<MediaItem> models = new ArrayList<>();

   /**
    * Appends a megabyte unit to a size string and pads a one-digit fraction with a zero. For
    * example, "3.5" becomes "3.50 MB" and "12.34" becomes "12.34 MB". The input must contain a
    * dot, because the code reads the second piece of the split; a string with no dot throws
    * IndexOutOfBoundsException.
    */
   public final String formatSizeLabel(String sizeText) {
      String[] delimiters = new String[]{"."};
      // Split on "." with limit 0, meaning no limit; element 1 is the text between the first and
      // second dots, and only its length is used.
      int decimalLength = ((String)StringsKt.split((CharSequence)sizeText, delimiters, false, 0).get(1)).length();
      StringBuilder builder = LogStrings.newStringBuilderOne(sizeText);
      String suffix;
      if (decimalLength >= 2) {
         suffix = " MB";
      } else {
         suffix = "0 MB";
      }

      return builder.append(suffix).toString();
   }

   /**
    * Acts only for the actions "download" and "fast_download"; any other action does nothing.
    * position must be a valid index into models, otherwise get throws before anything is enqueued.
    */
   public final void startDownload(String action, int position) {
      if (Intrinsics.areEqual(action, "download") || Intrinsics.areEqual(action, "fast_download")) {
         ServiceFactory defaultFactory = FragmentNavigator.defaultFactory;
         if (defaultFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultFactory");
         }

         // The shared factory must have been initialized elsewhere; if it is null, the lateinit
         // exception is thrown before any download work starts.
         DownloadTask downloadTask = (DownloadTask)defaultFactory.createFragment(DownloadTask.class, false, "", "", false);
         Context context = this.getContext();
         if (context == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkNotNullExpressionValue(context, "context!!");
         MediaItem item = this.models.get(position);
         // The chosen MediaItem is wrapped in a MediaSource, and the DownloadItem pairs it with
         // the context and the cookie read in onViewCreated.
         MediaSource source = new MediaSource(item);
         String cookie = this.cookie;
         if (cookie == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookie");
         }

         downloadTask.enqueue(new DownloadItem(context, source, cookie));
         // Dismissal is posted to a main-looper Handler, so it runs on the UI thread after the
         // current call returns, once enqueue has finished.
         Looper mainLooper = Looper.getMainLooper();
         (new Handler(mainLooper)).post((Runnable)(new Runnable() {
            @Override
            public final void run() {
               TwitterDownloadDialog.dismissDialog(TwitterDownloadDialog.this);
            }
         }));
      }

   }

   /**
    * The binding is stored before the root is returned, because onViewCreated and every listener
    * read this.binding rather than the returned view.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_downoad_twitter_a, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…tter_a, container, false)");
      TwitterBaseBinding inflatedBinding = (TwitterBaseBinding)inflated;
      this.binding = inflatedBinding;
      if (inflatedBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      return inflatedBinding.getRoot();
   }

   @Override
   public void onStart() {
      super.onStart();
      // getDialog can be null when the fragment is not shown as a dialog; in that case the window
      // setup is skipped. A present dialog without a window throws.
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window == null) {
            Intrinsics.throwNpe();
         }

         window.setLayout(-1, -2);
         window.setGravity(80);
      }

   }

   /**
    * Runs in this order: bind the ad, rebuild models from the arguments, read the cookie, fill the
    * quality rows and header, attach listeners, and load the thumbnail. The header and thumbnail
    * read models.get(0), so at least one entry must parse successfully.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      NativeAdManager.Companion adManager = NativeAdManager.Companion;
      TwitterBaseBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      NativeAdLayout adLayout = binding.adView.adView;
      Intrinsics.checkNotNullExpressionValue(adLayout, "binding.adView.adView");
      Context context = this.getContext();
      if (context == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkNotNullExpressionValue(context, "context!!");
      adManager.bindAdView(adLayout, context);
      NativeAdManager.Companion.prepareAd();
      Bundle arguments = this.getArguments();
      Integer sizeArgument;
      if (arguments != null) {
         // getInt returns 0 when the key is absent, so sizeArgument is null only when there are no
         // arguments at all.
         sizeArgument = arguments.getInt("size");
      } else {
         sizeArgument = null;
      }

      if (sizeArgument == null) {
         Intrinsics.throwNpe();
      }

      int count = sizeArgument;
      Log.d("size-link", "size " + count);
      // at most three qualities (indices 0..2) are shown
      if (count >= 2) {
         count = 2;
      }

      // The loop reads positions 0 through count inclusive. With size 5, count is clamped to 2,
      // and positions 0, 1 and 2 are read. With size 1, positions 0 and 1 are read; position 1 has
      // no keys, so its null check throws inside the try and only one model is added.
      if (count >= 0) {
         int position = 0;

         while(true) {
            try {
               // All five keys for a position must be present before the MediaItem is added, so a
               // partial entry never reaches models.
               List<MediaItem> models = this.models;
               arguments = this.getArguments();
               String size;
               if (arguments != null) {
                  size = arguments.getString("size-" + position);
               } else {
                  size = null;
               }

               if (size == null) {
                  Intrinsics.throwNpe();
               }

               Intrinsics.checkNotNullExpressionValue(size, "arguments?.getString(\"size-$i\")!!");
               arguments = this.getArguments();
               String title;
               if (arguments != null) {
                  title = arguments.getString("title-" + position);
               } else {
                  title = null;
               }

               if (title == null) {
                  Intrinsics.throwNpe();
               }

               Intrinsics.checkNotNullExpressionValue(title, "arguments?.getString(\"title-$i\")!!");
               arguments = this.getArguments();
               String url;
               if (arguments != null) {
                  url = arguments.getString("url-" + position);
               } else {
                  url = null;
               }

               if (url == null) {
                  Intrinsics.throwNpe();
               }

               Intrinsics.checkNotNullExpressionValue(url, "arguments?.getString(\"url-$i\")!!");
               arguments = this.getArguments();
               String webUrl;
               if (arguments != null) {
                  webUrl = arguments.getString("web_url-" + position);
               } else {
                  webUrl = null;
               }

               if (webUrl == null) {
                  Intrinsics.throwNpe();
               }

               Intrinsics.checkNotNullExpressionValue(webUrl, "arguments?.getString(\"web_url-$i\")!!");
               arguments = this.getArguments();
               String duration;
               if (arguments != null) {
                  duration = arguments.getString("duration-" + position);
               } else {
                  duration = null;
               }

               if (duration == null) {
                  Intrinsics.throwNpe();
               }

               Intrinsics.checkNotNullExpressionValue(duration, "arguments?.getString(\"duration-$i\")!!");
               models.add(new MediaItem(size, title, url, webUrl, duration));
            } catch (Exception e) {
               // an entry with a missing field is skipped
            }

            // The exit test comes after the body, which makes the last iteration the one where
            // position equals count.
            if (position == count) {
               break;
            }

            ++position;
         }
      }

      arguments = this.getArguments();
      String cookieArgument;
      if (arguments != null) {
         cookieArgument = arguments.getString("cookie");
      } else {
         cookieArgument = null;
      }

      // A missing cookie throws here, before any row is filled or listener attached.
      if (cookieArgument == null) {
         Intrinsics.throwNpe();
      }

      this.cookie = cookieArgument;
      // Needs at least one model and a first size that is not "0"; otherwise the HD size label
      // keeps its layout text.
      if (this.models.size() >= 1 && !Intrinsics.areEqual(this.models.get(0).size, "0")) {
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         // The first model fills the HD row, unless its size is "0", which has no dot to format.
         TextView hdSize = binding.twitterHdSize;
         Intrinsics.checkNotNullExpressionValue(hdSize, "binding.twitterHdSize");
         hdSize.setText((CharSequence)String.valueOf(this.formatSizeLabel(this.models.get(0).size)));
      }

      if (this.models.size() < 2 || Intrinsics.areEqual(this.models.get(0).size, "0")) {
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         // With fewer than two models, or a first size of "0", the SD row shows "Unavailable" and
         // its radio button is disabled, so it cannot be chosen.
         TextView sdSize = binding.twitterSdSize;
         Intrinsics.checkNotNullExpressionValue(sdSize, "binding.twitterSdSize");
         sdSize.setText((CharSequence)"Unavailable");
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         RadioButton sdButton = binding.twitterSd;
         Intrinsics.checkNotNullExpressionValue(sdButton, "binding.twitterSd");
         sdButton.setEnabled(false);
      } else {
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         TextView sdSize = binding.twitterSdSize;
         Intrinsics.checkNotNullExpressionValue(sdSize, "binding.twitterSdSize");
         // models.get(1) is safe here, because this branch runs only when at least two models
         // exist.
         sdSize.setText((CharSequence)String.valueOf(this.formatSizeLabel(this.models.get(1).size)));
      }

      // The same rule as the SD row, with a threshold of three models. When the threshold is met,
      // models.get(2) is formatted instead.
      if (this.models.size() < 3 || Intrinsics.areEqual(this.models.get(0).size, "0")) {
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         TextView lowSize = binding.twitterLowSize;
         Intrinsics.checkNotNullExpressionValue(lowSize, "binding.twitterLowSize");
         lowSize.setText((CharSequence)"Unavailable");
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         RadioButton lowButton = binding.twitterLow;
         Intrinsics.checkNotNullExpressionValue(lowButton, "binding.twitterLow");
         lowButton.setEnabled(false);
      } else {
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         TextView lowSize = binding.twitterLowSize;
         Intrinsics.checkNotNullExpressionValue(lowSize, "binding.twitterLowSize");
         lowSize.setText((CharSequence)String.valueOf(this.formatSizeLabel(this.models.get(2).size)));
      }

      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // The header always uses the first model, whichever quality is later chosen.
      TextView lengthView = binding.twitterLength;
      Intrinsics.checkNotNullExpressionValue(lengthView, "binding.twitterLength");
      lengthView.setText((CharSequence)this.models.get(0).duration);
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      TextView nameView = binding.twiterName;
      Intrinsics.checkNotNullExpressionValue(nameView, "binding.twiterName");
      nameView.setText((CharSequence)this.models.get(0).title);
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      TextView secondLengthView = binding.twitterLength;
      Intrinsics.checkNotNullExpressionValue(secondLengthView, "binding.twitterLength");
      secondLengthView.setText((CharSequence)this.models.get(0).duration);
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // Works only on API 21 and above; on older versions nothing changes colour. Each change
      // first resets all three buttons and size labels to black, then repaints only the checked
      // row in colorPrimary. An unknown id returns after the reset, leaving every row black.
      binding.twitterSelectionGroup.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            if (Build.VERSION.SDK_INT >= 21) {
               TwitterDownloadDialog dialog = TwitterDownloadDialog.this;
               TwitterBaseBinding binding = dialog.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
               }

               RadioButton button = binding.hdRadioButton;
               Context buttonContext = button.getContext();
               if (buttonContext == null) {
                  Intrinsics.throwNpe();
               }

               buttonContext = LogStrings.setButtonTintFromResource(buttonContext, android.R.color.black, button);
               if (buttonContext == null) {
                  Intrinsics.throwNpe();
               }

               LogStrings.setTextColorFromResource(buttonContext, android.R.color.black, button);
               binding = dialog.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
               }

               button = binding.twitterLow;
               buttonContext = button.getContext();
               if (buttonContext == null) {
                  Intrinsics.throwNpe();
               }

               buttonContext = LogStrings.setButtonTintFromResource(buttonContext, android.R.color.black, button);
               if (buttonContext == null) {
                  Intrinsics.throwNpe();
               }

               LogStrings.setTextColorFromResource(buttonContext, android.R.color.black, button);
               binding = dialog.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
               }

               button = binding.twitterSd;
               buttonContext = button.getContext();
               if (buttonContext == null) {
                  Intrinsics.throwNpe();
               }

               buttonContext = LogStrings.setButtonTintFromResource(buttonContext, android.R.color.black, button);
               if (buttonContext == null) {
                  Intrinsics.throwNpe();
               }

               LogStrings.setTextColorFromResource(buttonContext, android.R.color.black, button);
               binding = dialog.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
               }

               TextView sizeView = binding.twitterSdSize;
               Context dialogContext = dialog.getContext();
               if (dialogContext == null) {
                  Intrinsics.throwNpe();
               }

               sizeView.setTextColor(ContextCompat.getColor(dialogContext, android.R.color.black));
               binding = dialog.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
               }

               sizeView = binding.twitterHdSize;
               dialogContext = dialog.getContext();
               if (dialogContext == null) {
                  Intrinsics.throwNpe();
               }

               sizeView.setTextColor(ContextCompat.getColor(dialogContext, android.R.color.black));
               binding = dialog.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
               }

               sizeView = binding.twitterLowSize;
               dialogContext = dialog.getContext();
               if (dialogContext == null) {
                  Intrinsics.throwNpe();
               }

               sizeView.setTextColor(ContextCompat.getColor(dialogContext, android.R.color.black));
               // Each branch assigns sizeView and dialogContext for the checked row, and the
               // shared line after the branches uses them to colour that row's size label.
               if (checkedId != R.id.twitter_hd) {
                  if (checkedId != R.id.twitter_low) {
                     if (checkedId != R.id.twitter_sd) {
                        return;
                     }

                     binding = dialog.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                     }

                     button = binding.twitterSd;
                     buttonContext = button.getContext();
                     if (buttonContext == null) {
                        Intrinsics.throwNpe();
                     }

                     buttonContext = LogStrings.setButtonTintFromResource(buttonContext, R.color.colorPrimary, button);
                     if (buttonContext == null) {
                        Intrinsics.throwNpe();
                     }

                     LogStrings.setTextColorFromResource(buttonContext, R.color.colorPrimary, button);
                     binding = dialog.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                     }

                     sizeView = binding.twitterSdSize;
                     dialogContext = dialog.getContext();
                     if (dialogContext == null) {
                        Intrinsics.throwNpe();
                     }
                  } else {
                     binding = dialog.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                     }

                     button = binding.twitterLow;
                     buttonContext = button.getContext();
                     if (buttonContext == null) {
                        Intrinsics.throwNpe();
                     }

                     buttonContext = LogStrings.setButtonTintFromResource(buttonContext, R.color.colorPrimary, button);
                     if (buttonContext == null) {
                        Intrinsics.throwNpe();
                     }

                     LogStrings.setTextColorFromResource(buttonContext, R.color.colorPrimary, button);
                     binding = dialog.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                     }

                     sizeView = binding.twitterLowSize;
                     dialogContext = dialog.getContext();
                     if (dialogContext == null) {
                        Intrinsics.throwNpe();
                     }
                  }
               } else {
                  binding = dialog.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                  }

                  button = binding.hdRadioButton;
                  buttonContext = button.getContext();
                  if (buttonContext == null) {
                     Intrinsics.throwNpe();
                  }

                  buttonContext = LogStrings.setButtonTintFromResource(buttonContext, R.color.colorPrimary, button);
                  if (buttonContext == null) {
                     Intrinsics.throwNpe();
                  }

                  LogStrings.setTextColorFromResource(buttonContext, R.color.colorPrimary, button);
                  binding = dialog.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                  }

                  sizeView = binding.twitterHdSize;
                  dialogContext = dialog.getContext();
                  if (dialogContext == null) {
                     Intrinsics.throwNpe();
                  }
               }

               sizeView.setTextColor(ContextCompat.getColor(dialogContext, R.color.colorPrimary));
            }

         }
      }));
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // Type 0 routes the plain download button to onConfirmSelection.
      binding.downloadButton.setOnClickListener((View.OnClickListener)(new DialogClickListener(0, this)));
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // The fast download button first goes through NativeAdManager.showConfirm. Its callback runs
      // onConfirmSelection, so both buttons end in startDownload with the action "download".
      binding.fastDownloadButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            NativeAdManager.Companion adManager = NativeAdManager.Companion;
            Context context = TwitterDownloadDialog.this.getContext();
            if (context == null) {
               Intrinsics.throwNpe();
            }

            Intrinsics.checkNotNullExpressionValue(context, "context!!");

            // Function0 wrapper handed to showConfirm; it returns Unit, and calling it starts the
            // same selection-to-download path as the plain button.
            final class ConfirmAction extends Lambda<Unit> implements Function0<Unit> {
               @Override
               public Unit invoke() {
                  TwitterDownloadDialog.onConfirmSelection(TwitterDownloadDialog.this);
                  return Unit.INSTANCE;
               }

               public ConfirmAction() {
                  super(0);
               }
            }

            adManager.showConfirm(context, false, (new ConfirmAction()));
         }
      });
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // Type 1 routes the close control to dismiss.
      binding.twitterCross.setOnClickListener((View.OnClickListener)(new DialogClickListener(1, this)));
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // Opens a rename prompt prefilled with the first model's title. The result replaces the
      // shown name and the title of every model, so whichever quality is downloaded afterwards
      // carries the new name.
      binding.renameButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ImageLoader.Companion imageLoader = ImageLoader.Companion;
            Context context = TwitterDownloadDialog.this.getContext();
            if (context == null) {
               Intrinsics.throwNpe();
            }

            Intrinsics.checkNotNullExpressionValue(context, "context!!");

            final class RenameAction extends Lambda<Unit> implements Function1<String, Unit> {
               @Override
               public Unit invoke(String name) {
                  Intrinsics.checkNotNullParameter(name, "name");
                  TwitterBaseBinding binding = TwitterDownloadDialog.this.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                  }

                  binding.twiterName.setText((CharSequence)name);
                  Iterator<MediaItem> iterator = TwitterDownloadDialog.this.models.iterator();

                  // Every model is renamed, not just the first one, because the download index is
                  // not known until a quality is confirmed.
                  while(iterator.hasNext()) {
                     iterator.next().title = name;
                  }

                  return Unit.INSTANCE;
               }

               public RenameAction() {
                  super(1);
               }
            }

            imageLoader.showRenameDialog(context, TwitterDownloadDialog.this.models.get(0).title, new RenameAction());
         }
      });
      // The thumbnail comes from the first model's url and is loaded with the same cookie; cookie
      // was assigned earlier in this method, so its check passes.
      ImageLoader.Companion imageLoader = ImageLoader.Companion;
      String url = this.models.get(0).url;
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      ImageView imageView = binding.twitterImage;
      Intrinsics.checkNotNullExpressionValue(imageView, "binding.twitterImage");
      cookieArgument = this.cookie;
      if (cookieArgument == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cookie");
      }

      imageLoader.loadImage(url, imageView, cookieArgument);
   }

   @Override
   public void onDismissed() {
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   /**
    * Static entry point used by the Runnable posted from startDownload.
    */
   public static final void dismissDialog(TwitterDownloadDialog dialog) {
      dialog.dismiss();
   }

   /**
    * Maps the checked button to a models index: HD to 0, SD to 1, low to 2. When no button is
    * checked, getCheckedRadioButtonId returns -1, which hits the default case and returns without
    * downloading.
    */
   public static final void onConfirmSelection(TwitterDownloadDialog dialog) {
      TwitterBaseBinding binding = dialog.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      RadioGroup group = binding.twitterSelectionGroup;
      Intrinsics.checkNotNullExpressionValue(group, "binding.twitterSelectionGroup");
      int quality;
      switch(group.getCheckedRadioButtonId()) {
      case R.id.twitter_hd:
         quality = 0;
         break;
      case R.id.twitter_low:
         quality = 2;
         break;
      case R.id.twitter_sd:
         quality = 1;
         break;
      default:
         return;
      }

      dialog.startDownload("download", quality);
   }

   public static final class TwitterDialogFactory {
      /**
       * Writes every item under indexed keys; for example, the second item's url goes under
       * "url-1". All items are stored, but onViewCreated reads at most the first three. "size"
       * holds the item count that drives that loop.
       */
      public final TwitterDownloadDialog newInstance(List<MediaItem> downloadModel, String cookie) {
         Intrinsics.checkNotNullParameter(downloadModel, "downloadModel");
         Intrinsics.checkNotNullParameter(cookie, "cookie");
         TwitterDownloadDialog dialog = new TwitterDownloadDialog();
         int index = 0;
         // Style 0 is DialogFragment.STYLE_NORMAL, combined with the app's DialogTheme.
         dialog.setStyle(0, R.style.DialogTheme);
         Bundle arguments = new Bundle();
         Iterator<MediaItem> iterator = downloadModel.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            int nextIndex = index + 1;
            // index becomes negative only after int overflow, which needs more than
            // Integer.MAX_VALUE items; this keeps the keys from wrapping to negative numbers.
            if (index < 0) {
               throw new ArithmeticException("Index overflow has happened.");
            }

            MediaItem item = (MediaItem)element;
            arguments.putString(LogStrings.concatStringInt("url-", index), item.url);
            arguments.putString("title-" + index, item.title);
            arguments.putString("size-" + index, item.size);
            arguments.putString("duration-" + index, item.duration);
            arguments.putString("web_url-" + index, item.webUrl);
            index = nextIndex;
         }

         arguments.putString("cookie", cookie);
         arguments.putInt("size", downloadModel.size());
         dialog.setArguments(arguments);
         return dialog;
      }
   }
}
