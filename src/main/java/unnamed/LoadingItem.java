package unnamed;

/** The row at the end of a gallery list that stands for its next page while that loads. */
public class LoadingItem extends GalleryItem {
}
