/*
 * Comment input row: it inflates its layout into itself and exposes the icon, send button, text
 * field and counter as public fields. CharCountWatcher reads the input and writes the counter to
 * hold the text within 140 characters.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ActionView;

//  评论输入视图
public final class CommentInputView
   extends LinearLayout
 {
   public CommentInputView( ActionView view, Context context )
   {
     super( context );
     inflate( context, R.layout.item_view_comment_input, this);
     icon =     ( (ImageView)findViewById( R.id.item_icon ) );
     sendButton =    ( (Button)findViewById( R.id.item_send ) );
     input =    ( (EditText)findViewById( R.id.item_content ) );
     counter =  ( (TextView)findViewById( R.id.item_content_limit ) );
   }
   
   public ImageView icon;
   public Button sendButton;
   public EditText input;
   public TextView counter;
 }
