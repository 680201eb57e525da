package unnamed;

/** A coupon offered for a cart's shop, and whether it is chosen (couponId -1: none). */
public class CouponSelection {
	public boolean selected;
	public int couponId = -1;
	public int couponType;
	public double amount;
}
