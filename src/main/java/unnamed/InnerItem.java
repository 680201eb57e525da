package unnamed;

import java.io.Serializable;

/** The inner item that the launch tasks hand on as the "InnerItem" extra. */
public class InnerItem implements Serializable {
	private static final long serialVersionUID = 1L;
}
