/*
 * Inflates the card header layout and passes its image view, text views and dial layout to
 * MapCardActivity through static setters.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2965108.MapCardActivity;
import cn.zhui.client2965108.R;

public final class MapCardHeaderLayout extends LinearLayout {
	public MapCardHeaderLayout(MapCardActivity activity, final Context context){
		super(context);
		inflate(context, R.layout.analysis_add_title, this);
		MapCardActivity.setCardImage(activity, (ImageView)findViewById(R.id.title_img));
		MapCardActivity.setNameView(activity, (TextView)findViewById(R.id.title));
		MapCardActivity.setSummaryView(activity, (TextView)findViewById(R.id.map_card_summary));
		MapCardActivity.setDetailView(activity, (TextView)findViewById(R.id.phone));
		MapCardActivity.setPhoneNumberView(activity, (TextView)findViewById(R.id.address));
		MapCardActivity.setDialLayout(activity, (RelativeLayout)findViewById(R.id.not_login_layout));
		// loadCard runs only after every view has been registered, so anything it does with the
		// card finds those views already set.
		MapCardActivity.loadCard(activity);
	}
}
