package unnamed;

import android.content.Intent;

/** A page's view takes the result of a screen it opened: BaseActivity hands on every result. */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
