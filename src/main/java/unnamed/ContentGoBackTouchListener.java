/*
 * DOWN records the finger's screen Y and arms dragging, MOVE shifts the button and the view's menu
 * by the change in Y, and UP either goes back or ends the drag. The drag state lives in
 * ContentShowView fields (webviewtool_y, canscroll, change), so the events must come as DOWN, then
 * MOVEs, then UP.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2965108.view.ContentShowView;

/**
 * Lets the back button be dragged vertically, with its menu following. A tap without dragging goes
 * back.
 */
public final class ContentGoBackTouchListener implements View.OnTouchListener{

	private ContentShowView contentShowView;
	
	public ContentGoBackTouchListener(ContentShowView owner)
	{
		contentShowView = owner;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch(event.getAction()){
		  case MotionEvent.ACTION_DOWN:
			  // Raw Y is relative to the screen, so the delta stays right while the button itself
			  // moves.
			  contentShowView.webviewtool_y= (int)event.getRawY();
			  contentShowView.canscroll = true;
			  contentShowView.change = false;
		    break;
		  case MotionEvent.ACTION_UP:
			  // a tap without dragging acts as the back button
			  if (!contentShowView.change)
			  {
			    	if (contentShowView.historyback.size()>1) 
			    		contentShowView.back();
			    	else
			    		contentShowView.context.finish();
			  }
			  contentShowView.canscroll = false;
			break;
		  case MotionEvent.ACTION_MOVE: 
			    // Change since the last recorded Y, e.g. moving from 400 to 412 gives dy 12, so
			    // both edges shift down 12px.
			    int dy = (int)event.getRawY() - contentShowView.webviewtool_y;
			    int left = view.getLeft();
			    int menuLeft = contentShowView.menu.getLeft();
			    int top = view.getTop() + dy;
			    int right = view.getRight();
			    int menuRight = contentShowView.menu.getRight();
			    int bottom = view.getBottom() + dy;
			    // top minus getTop() is just dy, so moves of 5px or less are ignored and a
			    // slightly shaky tap still counts as a tap.
			    if ( contentShowView.canscroll && (Math.abs(top - view.getTop())>5 || Math.abs(bottom-view.getBottom())>5) ) {
				      // keep the back button and its menu inside the screen
				      if (top < 0) { 
					        top = 0; bottom = top + view.getHeight(); 
				      }
				      if (bottom > contentShowView.screenHeight) { 
					        // Example: screenHeight 800, height 60 and bottom 830 become bottom
					        // 800, top 740.
					        bottom = contentShowView.screenHeight; top = bottom-view.getHeight(); 
				      }
			         
			      view.layout(left, top, right, bottom);
			      contentShowView.menu.layout(menuLeft, top, menuRight, bottom);
			      // Resetting the reference Y makes each MOVE apply only the movement since the
			      // previous one.
			      contentShowView.webviewtool_y = (int)event.getRawY();
			      contentShowView.change = true;
			    }
			  break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
