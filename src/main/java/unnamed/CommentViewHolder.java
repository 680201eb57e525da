/*
 * Holds the child views of one comment row so a list adapter can fill them without looking each
 * one up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.component.LayoutImageView;
import cn.zhui.client2965108.view.WeShopCommentListView;

/**
 * 显示评论的列表Adapter中的ViewHolder,每一个显示评论区域中的子项，都会包含这些View控件
 */
public final class CommentViewHolder {
    ImageView avatarImage;  //用户头像
    TextView nameText;      //用户昵称
    ImageView badgeImage;   //用户徽章
    TextView contentText;   //评论内容
    TextView approveText;   //有用数目文本
    ImageView replyIcon;    //回复图标
    TextView deleteText;    //删除按钮
    LinearLayout approveLayout; //有用按钮容器
    TextView timeText;      //评论发布时间
    LayoutImageView photoView;

    /**
     * The constructor takes the list view but keeps nothing. All fields start null and must be
     * assigned before use.
     */
    CommentViewHolder(WeShopCommentListView view) {}
}
