/*
 * Click handler for the coupon-code dialog. It starts a draw with the typed text as the key, then
 * closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client2965108.MyCouponActivity;

public final class CouponSubmitListener implements View.OnClickListener {
	private Dialog dialog;
	private MyCouponActivity activity;
	private EditText text;

	public CouponSubmitListener(MyCouponActivity activity, EditText edittext,
			Dialog dialog1) {
		this.activity = activity;
		text = edittext;
		dialog = dialog1;
	}

	@Override
	public final void onClick(View view) {
		// Only a non-empty entry starts a draw. An empty field just closes the dialog.
		if (text.getText().length() > 0
				&& !text.getText()
						.equals(""))
			MyCouponActivity.drawCoupon(
					activity, text.getText()
							.toString());
		dialog.dismiss();

	}
}
