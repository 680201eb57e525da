package unnamed;

import android.os.Bundle;

/** A page's view keeps its state: BaseActivity calls it when its own state is saved. */
public interface SaveStateCallback {
	void onSaveInstanceState(Bundle outState);
}
