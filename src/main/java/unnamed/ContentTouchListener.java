/*
 * Watches touches on the content page's view. Unless the item's toolbar mode is 1, it swaps the
 * toolbar for the menu and back buttons, and it keeps focus on the touched view. It lets the
 * enclosing sliding layout take a swipe only when the swipe starts at the left edge and goes
 * right.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2965108.view.ContentShowView;

public final class ContentTouchListener
    implements android.view.View.OnTouchListener
{

    public ContentTouchListener(ContentShowView contentshowview, ActionItem actionitem)
    {
        contentView = contentshowview;
        item = actionitem;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if(item.toolbarMode != 1)
        {
            contentView.toolbar.setVisibility(View.GONE);
            contentView.menu.setVisibility(View.VISIBLE);
            contentView.goback.setVisibility(View.VISIBLE);
        }
        switch(motionevent.getAction())
        {
        default:
            break;

        case MotionEvent.ACTION_DOWN:
            // The down X is stored so that later move events can measure the swipe direction
            // against it.
            contentView.downX = motionevent.getX();
            // fall through

        case MotionEvent.ACTION_UP:
            if(!view.hasFocus())
                view.requestFocus();
            break;

        case MotionEvent.ACTION_MOVE:
            contentView.moveX = motionevent.getX();
            // swiping right at the left edge lets the outer layout take the touch
            if(view.getScrollX() == 0 && contentView.downX - contentView.moveX < 0.0F)
                contentView.context.slidingLayout.setTouchable(true);
            else
                contentView.context.slidingLayout.setTouchable(false);
            break;
        }
        // Returning false leaves the event to the view's own handling, so scrolling and taps still
        // work.
        return false;
    }

    private ContentShowView contentView;
    private ActionItem item;
}
