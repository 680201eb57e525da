package unnamed;

/** What a link of a page stands for: one of the page's actions, or a group of actions. */
public enum ActionType {
	ACTION, ACTIONGROUP
}
