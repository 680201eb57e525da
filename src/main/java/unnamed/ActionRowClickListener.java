/*
 * Click listener for an action row. It performs only the first action of its own group, but passes
 * the fields of the view's action group, not those of the row's group.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.ActionView;

//  动作响应监听器
public final class ActionRowClickListener
   implements View.OnClickListener
 {
   private ActionView actionView;
   private ActionGroup group;
   
   public ActionRowClickListener( ActionView view, ActionGroup actionGroup )
   {
	   this.actionView =  view;
	   group = actionGroup;
   }

   public final void onClick( View v )
   {
	   ActionView.performAction( actionView, ActionView.getActivity( actionView ), this.group.actions.get( 0 ), ActionView.getActionGroup( actionView ).fields );
   }
 }
