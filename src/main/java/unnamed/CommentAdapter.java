/*
 * Binds each comment of a shared list to a row view and reuses recycled rows through a holder kept
 * in the view's tag. Each field is shown or hidden by whether its value is empty. The list view's
 * action type, read at bind time, decides whether a row shows an approval count or a reply icon.
 * Every bind attaches new click listeners that carry the comment, and for reply and delete its
 * position. When CommentListAppender builds this adapter, the list is the list view's own comment
 * list, so entries removed there disappear here after notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.component.LayoutImageView;
import cn.zhui.client2965108.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseListAdapter {

    private LayoutInflater inflater;
    /**
     * Elements are cast to CommentItem at bind time, and getCount and getItem read this list
     * directly, so its size bounds every position.
     */
    ArrayList comments;
    BaseActivity activity;
    final WeShopCommentListView listView;
    /**
     * 40dp in pixels, computed once in the constructor. It is used both as the width and height
     * asked of the image URL and as the loader's target size.
     */
    private int avatarSize;

    public CommentAdapter(WeShopCommentListView listView, BaseActivity activity, AdapterCallback callback, ArrayList comments) {
        super(activity, callback, comments);
        this.listView = listView;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.comments = comments;
        this.avatarSize = DisplayUtil.dipToPx(activity, 40.0f);
    }

    public final int getCount() {
        return comments.size();
    }

    public final Object getItem(int position) {
        return comments.get(position);
    }

    public final long getItemId(int position) {
        // The ID is the position, so IDs follow positions: after the first of three comments is
        // removed, the former second one reports ID 0.
        return position;
    }

    @Override
    public final View createItemView(int position, View view, ViewGroup parent) {
        CommentItem comment = (CommentItem) comments.get(position);
        // Rows are filled only when both the comment and its avatar URL are non-null, because the
        // avatar check below calls equals on that URL.
        if ((comment != null) && (comment.avatarUrl != null)) {
            CommentViewHolder viewHolder;
            // A view without a holder tag is replaced by a new inflation whose holder is stored in
            // the tag, so later recycling skips the view lookups.
            if ((view == null) || (view.getTag() == null)) {
                view = this.inflater.inflate(2130903183, null);
                viewHolder = new CommentViewHolder(listView);
                viewHolder.avatarImage = ((ImageView) view.findViewById(2131361890));
                viewHolder.nameText = ((TextView) view.findViewById(2131361826));
                viewHolder.badgeImage = ((ImageView) view.findViewById(2131361976));
                viewHolder.timeText = ((TextView) view.findViewById(2131361891));
                viewHolder.contentText = ((TextView) view.findViewById(2131361825));
                viewHolder.replyIcon = ((ImageView) view.findViewById(2131361999));
                viewHolder.deleteText = ((TextView) view.findViewById(2131362394));
                viewHolder.photoView = ((LayoutImageView) view.findViewById(2131361830));
                viewHolder.approveText = ((TextView) view.findViewById(2131362396));
                viewHolder.approveLayout = ((LinearLayout) view.findViewById(2131362395));
                view.setTag(viewHolder);
            } else {
                viewHolder = (CommentViewHolder) view.getTag();
            }

            // Type 222 rows show the approval layout with the resource label plus the count, e.g.
            // "<label> 4", and hide the reply icon.
            if (WeShopCommentListView.getActionItem(listView).type == 222) {
                viewHolder.approveLayout.setVisibility(View.VISIBLE);
                viewHolder.replyIcon.setVisibility(View.GONE);
                viewHolder.approveText.setText(activity.getResources().getString(2131165653) + " " + comment.approvalCount);
            } else {
                viewHolder.replyIcon.setVisibility(View.VISIBLE);
                viewHolder.approveLayout.setVisibility(View.GONE);
            }

            // Each field sets its visibility in both branches because a recycled row keeps its
            // previous state; for example, a row that showed photos must hide them for a comment
            // without images.
            if ((comment.images != null) && (comment.images.size() > 0)) {
                viewHolder.photoView.setVisibility(View.VISIBLE);
                viewHolder.photoView.setImageResource(this.activity, comment.images);
            }else
                viewHolder.photoView.setVisibility(View.GONE);

            if (!comment.avatarUrl.equals("")) {
                viewHolder.avatarImage.setVisibility(View.VISIBLE);
                activity.imageLoader.loadImage(this.activity, Api.getImageUrl(activity, comment.avatarUrl, this.avatarSize, this.avatarSize), viewHolder.avatarImage, activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
            }else {
                viewHolder.avatarImage.setVisibility(View.GONE);
            }

            if (!comment.userName.equals("")) {
                viewHolder.nameText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText(comment.userName);
            }else {
                viewHolder.nameText.setVisibility(View.GONE);
            }

            // Zero hides the badge, 1 selects one drawable, and any other nonzero value selects
            // the other.
            if(comment.badgeType != 0){
                viewHolder.badgeImage.setVisibility(View.VISIBLE);
                if (comment.badgeType == 1)
                    viewHolder.badgeImage.setImageResource(2130837738);
                else
                    viewHolder.badgeImage.setImageResource(2130837680);
            }else {
                viewHolder.badgeImage.setVisibility(View.GONE);
            }

            if (!comment.time.equals("")) {
                viewHolder.timeText.setVisibility(View.VISIBLE);
                viewHolder.timeText.setText(comment.time);
            }else {
                viewHolder.timeText.setVisibility(View.GONE);
            }

            if (!comment.content.equals("")) {
                viewHolder.contentText.setVisibility(View.VISIBLE);
                viewHolder.contentText.setText(comment.content);
            }else {
                viewHolder.contentText.setVisibility(View.GONE);
            }

            if(comment.deletable){
                viewHolder.deleteText.setVisibility(View.VISIBLE);
                viewHolder.deleteText.setOnClickListener(new CommentDeleteClickListener(this, comment, position));
            }else {
                viewHolder.deleteText.setVisibility(View.GONE);
            }

            // These three listeners are replaced on every bind, so they never act on the comment a
            // recycled row showed before. Reply and approve are bound in both modes, even though
            // only one of them is visible.
            viewHolder.replyIcon.setOnClickListener(new CommentReplyClickListener(this, comment, position));
            viewHolder.approveLayout.setOnClickListener(new CommentApproveClickListener(this, comment, viewHolder));
            viewHolder.avatarImage.setOnClickListener(new CommentUserClickListener(this, comment));
        }

        return view;
    }
}
