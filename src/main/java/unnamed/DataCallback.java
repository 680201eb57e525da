package unnamed;

/** A page's view hands its page to the screen: BaseActivity calls it on each resume. */
public interface DataCallback {
	void onComplete();
}
