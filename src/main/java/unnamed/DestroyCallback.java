package unnamed;

/** A page's view lets go of what it holds: BaseActivity calls it when it is destroyed. */
public interface DestroyCallback {
	void onDestroy();
}
