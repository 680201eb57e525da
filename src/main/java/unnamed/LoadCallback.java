package unnamed;

/** A page's view loads its page again: BaseActivity calls it when it is asked to reload. */
public interface LoadCallback {
	void onReload();
}
