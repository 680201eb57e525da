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
    ImageView picImage;     //评论图片
    TextView contentText;   //评论内容
    TextView replyText;     //商家回复
    ImageView likeIcon;     //点赞图标
    TextView likeCountText; //点赞数目文本
    LinearLayout picLayout; //评论图片容器
    TextView timeText;      //评论发布时间
    LayoutImageView photoView;

    /**
     * The constructor takes the list view but sets no fields, so every view reference stays null
     * until the adapter assigns it.
     */
    CommentViewHolder(WeShopCommentListView view) {}
}
