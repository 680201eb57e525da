package unnamed;

/** The row at the end of a thumbnail list that stands for its next page while that loads. */
public class LoadingFooter extends FeedData {
}
