package unnamed;

/** Hears the value of a MyRange change. */
public interface OnRangeChangeListener {
	void onRangeChange(int value);
}
