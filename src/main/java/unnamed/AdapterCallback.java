package unnamed;

/** What a list's adapter asks of its list: whether it is being scrolled (0: at rest). */
public interface AdapterCallback {
	int getScrollState();
}
