package unnamed;

/** The row at the end of a topic list that stands for its next page while that loads. */
public class TopicEntry extends GalleryItem {
}
