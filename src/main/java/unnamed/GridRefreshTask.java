/*
 * Merges the page just loaded into the grid view's lists, clearing them first when resetList is
 * set. Gallery items take precedence: if the page has any, only they are appended and bound
 * through GridImageAdapter; otherwise feed items go through GridPhotoAdapter. Page 1 gets a new
 * adapter, while later pages update the existing adapter's list and notify it. Finally it clears
 * the loading flag, passes the page to the activity and closes the progress dialog.
 */
package unnamed;

import cn.zhui.client2965108.view.CListGridView;


public final class GridRefreshTask implements Runnable {
	private CListGridView view;
	
	public GridRefreshTask(CListGridView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		if (CListGridView.isResetList(view)) {
			CListGridView.getGalleryItems(view).clear();
			CListGridView.getFeedItems(view).clear();
		}
		
		// Items already present mean this page continues a list, so page info is updated rather
		// than initialized.
		if (CListGridView.getGalleryItems(view).size() > 0 || CListGridView.getFeedItems(view).size() > 0) {
			CListGridView.updatePageInfo(view, CListGridView.getPageData(view).pageInfo);
		} else {
			view.initPageInfo(CListGridView.getPageData(view).pageInfo);
		}
		if (CListGridView.getPageData(view).galleryItems.size() > 0) {
			for (GalleryItem galleryitem : CListGridView.getPageData(view).galleryItems) {
				CListGridView.getGalleryItems(view).add(galleryitem);
			}

			if (CListGridView.getPageIndex(view) > 1) {
				try {
					// Later pages expect the grid's current adapter to be of this type; if the
					// cast fails, the grid keeps its old data.
					GridImageAdapter adap = (GridImageAdapter) CListGridView.getGridView(view).getAdapter();
					adap.items = CListGridView.getGalleryItems(view);
					adap.notifyDataSetChanged();
				} catch (Exception ee) {
	
				}
			} else {
				CListGridView.getGridView(view).setAdapter(new GridImageAdapter(view, CListGridView.getActivity(view)));
			}
		} else if (CListGridView.getPageData(view).feedItems.size() > 0) {
			for (FeedData photo : CListGridView.getPageData(view).feedItems) {
				CListGridView.getFeedItems(view).add(photo);
			}

			if (CListGridView.getPageIndex(view) > 1) {
				try {
					GridPhotoAdapter adap = (GridPhotoAdapter) CListGridView.getGridView(view).getAdapter();
					adap.photos = CListGridView.getFeedItems(view);
					adap.notifyDataSetChanged();
				} catch (Exception ee) {
	
				}
			} else {
				CListGridView.getGridView(view).setAdapter(new GridPhotoAdapter(view, CListGridView.getActivity(view)));
			}
		}
	
		CListGridView.setLoading(view, false);
	
		CListGridView.getActivity(view).applyPageData(CListGridView.getPageData(view));
		CListGridView.getProgressDialog(view).dismiss();
	}
}
