/*
 * Starts a shop search when the keyboard's search, next, go or done action is used: it hides the
 * keyboard and cursor, then searches the typed keyword from page 1 on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client2965108.view.WeShopAroundView;

public final class AroundSearchEditorListener implements TextView.OnEditorActionListener {
   private WeShopAroundView aroundView;

   public AroundSearchEditorListener(WeShopAroundView aroundView) {
      this.aroundView = aroundView;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
      boolean handled = false;
      // Search, next, go and done actions start a search
      if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
         // The keyboard is hidden only when some view is active in the input method; the cursor is
         // hidden with it.
         if(this.aroundView.inputManager.isActive()) {
            this.aroundView.inputManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
            if(WeShopAroundView.getSearchInput(this.aroundView).getText().toString().equals("")) {
               WeShopAroundView.getSearchInput(this.aroundView).setHint(2131165702);
               WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.VISIBLE);
            }

            WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(false);
         }

         WeShopAroundView.setKeyword(this.aroundView, WeShopAroundView.getSearchInput(this.aroundView).getText().toString());
         // An empty keyword starts no load here but still consumes the action; the cleared text is
         // reloaded by the text watcher.
         if(!WeShopAroundView.getKeyword(this.aroundView).equals("")) {
            WeShopAroundView.setPageIndex(this.aroundView, 1);
            WeShopAroundView.getShops(this.aroundView).clear();
            (new Thread(WeShopAroundView.getLoadTask(this.aroundView))).start();
            handled = true;
         } else {
            handled = true;
         }
      }

      // Other actions return false so the text view handles them as usual.
      return handled;
   }
}
