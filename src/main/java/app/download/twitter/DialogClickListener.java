/*
 * Sends a click to one of two actions on the TwitterDownloadDialog held as target. Type 0 runs the
 * dialog's quality confirmation and download, type 1 dismisses it, and any other type throws a
 * NullPointerException.
 */
package app.download.twitter;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
   public final Object target;
   public final int type;

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         TwitterDownloadDialog.onConfirmSelection((TwitterDownloadDialog)this.target);
         break;
      case 1:
         ((TwitterDownloadDialog)this.target).dismiss();
         break;
      default:
         throw null;
      }

   }

   public DialogClickListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }
}
