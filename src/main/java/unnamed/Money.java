package unnamed;

import java.io.Serializable;

/** An amount of money as the server writes it, a plain number such as "5.00" ("" when there is none). */
public class Money implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String value;

	public Money(String value) {
		this.value = value;
	}
}
