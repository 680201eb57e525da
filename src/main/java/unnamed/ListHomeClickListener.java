/*
 * Returns from a list view to the main activity. CLEAR_TOP removes the activities above an
 * existing main instance, and SINGLE_TOP reuses that instance instead of creating another.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.main;
import cn.zhui.client2965108.view.CListView;

public final class ListHomeClickListener implements View.OnClickListener
{

    private CListView view;

    public ListHomeClickListener(CListView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(CListView.getActivity(this.view), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CListView.getActivity(this.view).startActivity(intent);
    }
}
