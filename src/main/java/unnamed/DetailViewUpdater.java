/*
 * Runnable that fills the commodity detail page from a PageData. It stores the goods, link, extra
 * and card actions, the pictures and the image items on the view, then sets texts, visibility,
 * button backgrounds and click listeners section by section. The listeners it attaches keep this
 * updater and, when clicked, read the view's stored actions or this object's data. Whatever the
 * data, the run ends by asking the activity to update the page with the view's current page
 * result. It changes widgets directly, so it has to run on the thread that owns the views.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CommodityDetailPageView;

public final class DetailViewUpdater implements Runnable
{
    /**
     * view, data and activity are package-visible so that the click listeners created in run can
     * reach them.
     */
    final CommodityDetailPageView view;
    final PageData data;
    final Activity activity;

    public DetailViewUpdater(CommodityDetailPageView commoditydetailpageview, PageData pagedata, Activity activity)
    {
        view = commoditydetailpageview;
        data = pagedata;
        this.activity = activity;
    }

    public final void run()
    {
        // With null data all filling is skipped, and only the final page update runs.
        if(data != null)
        {
            // These are stored first because the button and section checks below read them back
            // through the getters, and the listeners read them at click time.
            CommodityDetailPageView.setMainAction(view, data.goods.action);
            CommodityDetailPageView.setLinkAction(view, data.link.action);
            CommodityDetailPageView.setPictures(view, data.goods.pictures);
            CommodityDetailPageView.setExtraAction(view, data.extra.action);
            CommodityDetailPageView.setCardAction(view, data.card.action);
            CommodityDetailPageView.setImageItems(view, data.images);
            if(data.goods != null)
            {
                // Only the first picture is shown. An empty first entry leaves the picture view
                // untouched and without an album listener.
                if(!CommodityDetailPageView.getPictures(view)[0].equals(""))
                {
                    // The picture is a square 95% of the screen width in integer math. For
                    // example, a 1080-pixel screen gives 1080*95/100 = 1026 pixels a side, and the
                    // same size goes into the image URL and the loader.
                    int pictureSide = (CommodityDetailPageView.getActivity(view).screenWidth * 95) / 100;
                    CommodityDetailPageView.getPictureView(view).getLayoutParams().width = pictureSide;
                    CommodityDetailPageView.getPictureView(view).getLayoutParams().height = pictureSide;
                    CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, Api.getImageUrl(activity, CommodityDetailPageView.getPictures(view)[0], pictureSide, pictureSide), CommodityDetailPageView.getPictureView(view), CommodityDetailPageView.getActivity(view).defaultImage, pictureSide, pictureSide, null, 0);
                    CommodityDetailPageView.getPictureView(view).setOnClickListener(new AlbumOpenListener(this));
                }
                // An empty title, subtitle or price leaves that view showing whatever it had
                // before. The fields further down are hidden when empty instead.
                if(!data.goods.title.equals(""))
                    CommodityDetailPageView.getTitleView(view).setText(data.goods.title);
                if(!data.goods.subtitle.equals(""))
                    CommodityDetailPageView.getSubtitleView(view).setText(data.goods.subtitle);
                if(!data.goods.price.equals(""))
                    CommodityDetailPageView.getPriceView(view).setText(data.goods.price);
                // The original price is shown struck through only when present. Otherwise its view
                // is set to GONE and takes no space.
                if(!data.goods.originalPrice.equals(""))
                {
                    CommodityDetailPageView.getOriginalPriceView(view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getOriginalPriceView(view).setText(data.goods.originalPrice);
                    // 16 is the strike-through paint flag
                    CommodityDetailPageView.getOriginalPriceView(view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else
                {
                    CommodityDetailPageView.getOriginalPriceView(view).setVisibility(View.GONE);
                }
                if(!data.goods.extraText.equals(""))
                {
                    CommodityDetailPageView.getExtraTextView(view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getExtraTextView(view).setText(data.goods.extraText);
                } else
                {
                    CommodityDetailPageView.getExtraTextView(view).setVisibility(View.GONE);
                }
                if(!data.goods.note.equals(""))
                {
                    CommodityDetailPageView.getNoteView(view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getNoteView(view).setText(data.goods.note);
                } else
                {
                    CommodityDetailPageView.getNoteView(view).setVisibility(View.GONE);
                }
                if(!data.goods.remark.equals(""))
                {
                    CommodityDetailPageView.getRemarkView(view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getRemarkView(view).setText(data.goods.remark);
                } else
                {
                    CommodityDetailPageView.getRemarkView(view).setVisibility(View.GONE);
                }
                // The main button shows only when the data has a button, a main action was stored,
                // and the button is marked visible. Every other case hides it.
                if(data.goods.button != null && CommodityDetailPageView.getMainAction(view) != null)
                    if(data.goods.button.visible)
                    {
                        CommodityDetailPageView.getMainButton(view).setVisibility(View.VISIBLE);
                        CommodityDetailPageView.getMainButton(view).setClickable(true);
                        CommodityDetailPageView.getMainButtonText(view).setText(data.goods.button.text);
                        // A disabled button stays visible with the gray background and gets no
                        // click listener. Style 0, 1 and 2 pick gray, red and orange; any other
                        // style keeps the current background.
                        if(!data.goods.button.disabled)
                        {
                            switch(data.goods.button.style)
                            {
                            case 0:
                                CommodityDetailPageView.getMainButton(view).setBackgroundResource(R.drawable.detail_btn_gray);
                                break;

                            case 1:
                                CommodityDetailPageView.getMainButton(view).setBackgroundResource(R.drawable.detail_btn_red);
                                break;

                            case 2:
                                CommodityDetailPageView.getMainButton(view).setBackgroundResource(R.drawable.detail_btn_orange);
                                break;
                            }
                            // The listener dispatches the main action stored on the view, not
                            // anything from the button data.
                            CommodityDetailPageView.getMainButton(view).setOnClickListener(new PrimaryActionClickListener(this));
                        } else
                        {
                            CommodityDetailPageView.getMainButton(view).setBackgroundResource(R.drawable.detail_btn_gray);
                        }
                    } else
                    {
                        CommodityDetailPageView.getMainButton(view).setVisibility(View.GONE);
                    }
                else
                {
                    CommodityDetailPageView.getMainButton(view).setVisibility(View.GONE);
                }
                // The link row is hidden when its title is empty. When it is shown, an empty text
                // or detail leaves those views as they were, and without a link action the row
                // gets no click listener.
                if(data.link.title.equals(""))
                {
                    CommodityDetailPageView.getLinkLayout(view).setVisibility(View.GONE);
                } else
                {
                    CommodityDetailPageView.getLinkLayout(view).setVisibility(View.VISIBLE);
                    if(!data.link.title.equals(""))
                        CommodityDetailPageView.getLinkTitleView(view).setText(data.link.title);
                    if(!data.link.text.equals(""))
                        CommodityDetailPageView.getLinkTextView(view).setText(data.link.text);
                    if(!data.link.detail.equals(""))
                        CommodityDetailPageView.getLinkDetailView(view).setText(data.link.detail);
                    if(CommodityDetailPageView.getLinkAction(view) != null)
                        CommodityDetailPageView.getLinkLayout(view).setOnClickListener(new SecondaryActionClickListener(this));
                }
                // The extra button follows the same rules as the main button, using the extra
                // action and TertiaryActionClickListener.
                if(data.extra.button != null && CommodityDetailPageView.getExtraAction(view) != null)
                    if(data.extra.button.visible)
                    {
                        CommodityDetailPageView.getExtraButton(view).setVisibility(View.VISIBLE);
                        CommodityDetailPageView.getExtraButton(view).setClickable(true);
                        CommodityDetailPageView.getExtraButtonText(view).setText(data.extra.button.text);
                        if(!data.extra.button.disabled)
                        {
                            switch(data.extra.button.style)
                            {
                            case 0:
                                CommodityDetailPageView.getExtraButton(view).setBackgroundResource(R.drawable.detail_btn_gray);
                                break;

                            case 1:
                                CommodityDetailPageView.getExtraButton(view).setBackgroundResource(R.drawable.detail_btn_red);
                                break;

                            case 2:
                                CommodityDetailPageView.getExtraButton(view).setBackgroundResource(R.drawable.detail_btn_orange);
                                break;
                            }
                            CommodityDetailPageView.getExtraButton(view).setOnClickListener(new TertiaryActionClickListener(this));
                        } else
                        {
                            CommodityDetailPageView.getExtraButton(view).setBackgroundResource(R.drawable.detail_btn_gray);
                        }
                    } else
                    {
                        CommodityDetailPageView.getExtraButton(view).setVisibility(View.GONE);
                    }
                else
                {
                    CommodityDetailPageView.getExtraButton(view).setVisibility(View.GONE);
                }
                // The card section follows the link row's pattern, keyed on the card title.
                if(data.card.title.equals(""))
                {
                    CommodityDetailPageView.getCardSection(view).setVisibility(View.GONE);
                } else
                {
                    CommodityDetailPageView.getCardSection(view).setVisibility(View.VISIBLE);
                    if(!data.card.imageUrl.equals(""))
                    {
                        // The card image view's current width, already in pixels, is used for both
                        // sides of a square request.
                        int cardSide = CommodityDetailPageView.getCardImage(view).getWidth();
                        // If the card image has not been laid out yet, getWidth returns 0 and that
                        // zero goes into the request.
                        CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, Api.getImageUrl(activity, data.card.imageUrl, cardSide, cardSide), CommodityDetailPageView.getCardImage(view), CommodityDetailPageView.getActivity(view).defaultImage, cardSide, cardSide, null, 0);
                    }
                    if(!data.card.title.equals(""))
                        CommodityDetailPageView.getCardTitleView(view).setText(data.card.title);
                    if(!data.card.icon.equals(""))
                    {
                        // a bundled drawable is used when one matches, else the icon is loaded
                        int drawableId = DisplayUtil.getDrawableId(CommodityDetailPageView.getActivity(view), data.card.icon);
                        // A result of 0 means no bundled resource matched. The icon string is then
                        // loaded directly as the image address, without getImageUrl, at the icon
                        // view's current width and height.
                        if(drawableId == 0)
                            CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, data.card.icon, CommodityDetailPageView.getCardIcon(view), CommodityDetailPageView.getActivity(view).defaultImage, CommodityDetailPageView.getCardIcon(view).getWidth(), CommodityDetailPageView.getCardIcon(view).getHeight(), "png", 1);
                        else
                            CommodityDetailPageView.getCardIcon(view).setImageResource(drawableId);
                    }
                    if(CommodityDetailPageView.getCardAction(view) != null)
                        CommodityDetailPageView.getCardLayout(view).setOnClickListener(new ActionItemClickListener(this));
                }
                // The image list shows only when there is at least one image and the first has a
                // URL. The adapter reads the items stored on the view by setImageItems above.
                if(data.images != null && data.images.size() != 0 && !data.images.get(0).imageUrl.equals(""))
                {
                    CommodityDetailPageView.getImageSection(view).setVisibility(View.VISIBLE);
                    // A new adapter is set on every run, so running the updater again rebuilds the
                    // list from the stored items.
                    ImageListAdapter imagelistadapter = new ImageListAdapter(view, CommodityDetailPageView.getActivity(view));
                    CommodityDetailPageView.getImageList(view).setAdapter(imagelistadapter);
                } else
                {
                    CommodityDetailPageView.getImageSection(view).setVisibility(View.GONE);
                }
                // The share button is set up whenever goods exist, and its listener sends the
                // goods title and first picture.
                CommodityDetailPageView.getShareButton(view).setImageResource(R.drawable.detail_share);
                CommodityDetailPageView.getShareButton(view).setOnClickListener(new ShareClickListener(this));
            }
        }
        // This also runs for null data, so the activity's page is updated even when nothing was
        // filled.
        CommodityDetailPageView.getActivity(view).updatePage(CommodityDetailPageView.getPageResult(view));
    }
}
