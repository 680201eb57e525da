package unnamed;

/** The row at the end of a feed list that stands for its next page while that loads. */
public class FeedEntry extends FeedData {
}
