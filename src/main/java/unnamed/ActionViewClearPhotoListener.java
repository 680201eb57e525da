/*
 * Removes the chosen photo: clears the view's photo URI, empties the preview image and hides its
 * delete button.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.ActionView;

public final class ActionViewClearPhotoListener implements View.OnClickListener{

	public ActionViewClearPhotoListener(ActionView actionView) {
		this.view = actionView;
	}
	private ActionView view;
	
	@Override
	public final void onClick(View v) {
		ActionView.setPhotoUri(view, null);
		ActionView.getPhotoHolder(view).imageView.setImageBitmap(null);
		ActionView.getPhotoHolder(view).deleteButton.setVisibility(View.GONE);
	}
}
