/*
 * Closes whichever dialog it is attached to when any of its buttons is pressed, whatever the
 * button index is.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.WeShopCommentListView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(WeShopCommentListView listView) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
