/*
 * Keeps a comment input within 140 characters. On each change it shows the current length followed
 * by the limit string. Past 140 it cuts the text back, moves the cursor to the end and turns the
 * counter red.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ActionView;

// 字数限制监视器
public final class CharCountWatcher
  implements TextWatcher
{
	public CharCountWatcher( ActionView actionView, CommentInputView holder )
	{
		this.actionView = actionView;
		this.holder = holder;
	}
    
	public final void afterTextChanged( Editable editable )
	{
	}

	public final void beforeTextChanged( CharSequence s, int start, int count, int after )
	{
	}

	public final void onTextChanged( CharSequence s, int start, int before, int count )
	{
		holder.counter.setText( holder.input.getText( ).length( ) + actionView.getResources( ).getString( R.string.content_limit ) );
		if ( holder.input.getText( ).length( ) > 140 )
		{
			// setText re-enters this watcher, which writes the counter as 140 and resets the
			// normal colour. The red set right after is what stays: pasting up to 150 characters
			// ends at 140, in red.
			holder.input.setText( holder.input.getText( ).subSequence( 0, 140 ) );
			holder.input.setSelection( 140 );
			holder.counter.setTextColor( Color.RED  );
		}
		else
		{
	        holder.counter.setTextColor( actionView.getResources( ).getColor( R.color.btn_action_text ) );
		}
	}
	
	private CommentInputView holder;
	private ActionView actionView;
}
