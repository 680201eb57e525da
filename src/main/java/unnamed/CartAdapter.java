/*
 * Supplies the rows of an order cart list from a list of cart entries and from the owning cart
 * view's per-group item infos and order items. An entry with a section title gets a section row
 * with a title, a price and an editable quantity field. Any other entry gets an item row with
 * name, quantity, detail, extra price, an optional promotion block, a note and a tag. Rows are
 * recycled through a holder stored as the view's tag, and a recycled row is re-inflated when its
 * holder lacks the fields its entry needs. The quantity field to refocus after a redraw is tracked
 * by position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopOrderCartView;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public final class CartAdapter extends BaseAdapter {
	/**
	 * Owning cart view. The promotion click listener reaches the group item infos and order items
	 * through it, and the currency symbol and selected item id are read from it or written to it.
	 */
	final WeShopOrderCartView view;
	private BaseActivity activity;
	/**
	 * Holds the caller's list itself, not a copy, so the adapter and the caller see the same
	 * entries; every element is cast to CartEntry when a row is bound.
	 */
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	/**
	 * Position of the row whose quantity field should hold focus after binding; -1 means no row.
	 * It is only read in this file.
	 */
	int focusedPosition = -1;

	@SuppressWarnings("rawtypes")
	public CartAdapter(WeShopOrderCartView view, ArrayList items,
			BaseActivity activity) {
		this.view = view;
		this.activity = activity;
		this.items = items;
		// The inflater comes from the activity, so rows are inflated with its theme and resources.
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot and not the entry when the
		// list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CartItemViewHolder holder;

		// Entries with a section title use the section row layout, all others the item row layout
		if (convertView == null) {
			// On a fresh inflation the holder gets only the fields of the chosen layout and the
			// rest stay null; the recycling branch below relies on those nulls to tell which kind
			// of row a view holds.
			if (((CartEntry) items.get(position)).sectionTitle != null
					&& !equals(((CartEntry) items.get(position)).sectionTitle)) {
				holder = new CartItemViewHolder(view);
				convertView = inflater.inflate(
						R.layout.listrow_add_regular_detail_no_data, null);

				holder.titleView = (TextView) convertView
						.findViewById(R.id.text_view_cart_section_title);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.text_view_cart_section_price);

				// Quantity field of a section row; its touch listener and text watcher are
				// replaced on each bind below.
				holder.editText = (EditText) convertView
						.findViewById(R.id.edit_text_cart_quantity);
			} else {
				// Item row: also caches the promotion header, promotion block, actions layout,
				// note and tag views that the bind step shows or hides.
				holder = new CartItemViewHolder(view);
				convertView = inflater.inflate(R.layout.listrow_order_cart,
						null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.text_view_menu_name);
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.textview_subtitle);
				holder.detailView = (TextView) convertView
						.findViewById(R.id.text);
				holder.extraView = (TextView) convertView
						.findViewById(R.id.view_extra_price);

				convertView.findViewById(R.id.image_view_options);
				convertView.findViewById(R.id.image_view_options_expanded);

				holder.tagView = (TextView) convertView
						.findViewById(R.id.text_view_cart_tag);
				holder.noteView = (TextView) convertView
						.findViewById(R.id.text_view_cart_note);

				holder.actionsLayout = (LinearLayout) convertView
						.findViewById(R.id.layout_actions);
				holder.promoLayout = (RelativeLayout) convertView
						.findViewById(R.id.layout_promotion);
				holder.promoHeaderLayout = (RelativeLayout) convertView
						.findViewById(R.id.header_promotion);
				holder.promoText = (TextView) convertView
						.findViewById(R.id.value);
				holder.promoDetail = (TextView) convertView
						.findViewById(R.id.header);
			}
			// The holder is stored as the tag so a recycled view can be rebound without repeating
			// the lookups.
			convertView.setTag(holder);
		} else {
			// A recycled view is reused only if it matches the entry's kind: a null titleView
			// marks an item row and a null nameView marks a section row, and either mismatch
			// inflates a fresh row of the right kind.
			holder = (CartItemViewHolder) convertView.getTag();

			if (((CartEntry) items.get(position)).sectionTitle != null
					&& holder.titleView == null) {
				holder = new CartItemViewHolder(view);
				convertView = inflater.inflate(
						R.layout.listrow_add_regular_detail_no_data, null);

				holder.titleView = (TextView) convertView
						.findViewById(R.id.text_view_cart_section_title);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.text_view_cart_section_price);

				holder.editText = (EditText) convertView
						.findViewById(R.id.edit_text_cart_quantity);

				// The new holder replaces the tag so this view is recognised correctly the next
				// time it is recycled.
				convertView.setTag(holder);
			} else if (((CartEntry) items.get(position)).sectionTitle == null
					&& holder.nameView == null) {
				holder = new CartItemViewHolder(view);
				convertView = inflater.inflate(R.layout.listrow_order_cart,
						null);

				holder.nameView = (TextView) convertView
						.findViewById(R.id.text_view_menu_name);
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.textview_subtitle);
				holder.detailView = (TextView) convertView
						.findViewById(R.id.text);
				holder.extraView = (TextView) convertView
						.findViewById(R.id.view_extra_price);

				convertView.findViewById(R.id.image_view_options);
				convertView.findViewById(R.id.image_view_options_expanded);

				holder.tagView = (TextView) convertView
						.findViewById(R.id.text_view_cart_tag);
				holder.noteView = (TextView) convertView
						.findViewById(R.id.text_view_cart_note);

				holder.actionsLayout = (LinearLayout) convertView
						.findViewById(R.id.layout_actions);
				holder.promoLayout = (RelativeLayout) convertView
						.findViewById(R.id.layout_promotion);
				holder.promoHeaderLayout = (RelativeLayout) convertView
						.findViewById(R.id.header_promotion);
				holder.promoText = (TextView) convertView
						.findViewById(R.id.value);
				holder.promoDetail = (TextView) convertView
						.findViewById(R.id.header);

				convertView.setTag(holder);
			}
		}

		// The bind step runs for both fresh and recycled rows, so each listener and visibility set
		// below replaces what an earlier entry left on the view.
		CartEntry entry = (CartEntry) items.get(position);
		if (((CartEntry) items.get(position)).sectionTitle != null
				&& !equals(((CartEntry) items.get(position)).sectionTitle)) {
			holder.titleView.setText(entry.sectionTitle);
			// The price is the view's currency symbol followed by the price with two decimals:
			// 12.5 is shown as the symbol followed by 12.50.
			holder.priceView
					.setText(WeShopOrderCartView.getCurrencySymbol(view)
							+ String.format("%.2f", entry.price));

			// A new touch listener is bound to this position on each bind, because a recycled
			// field may last have served another row.
			holder.editText.setOnTouchListener(new CartEditTouchListener(this,
					position));
			// A recycled field drops the watcher of the line it showed before.
			holder.editText.removeTextChangedListener(holder.quantityWatcher);
			holder.quantityWatcher = new CartQuantityWatcher(this, entry);
			holder.editText.addTextChangedListener(holder.quantityWatcher);

			// Focus is cleared first and then requested only by the row in focusedPosition. With
			// focusedPosition 3, only the field at position 3 takes focus, and a recycled field
			// does not keep focus from its old row.
			holder.editText.clearFocus();
			if (focusedPosition != -1 && focusedPosition == position)
				holder.editText.requestFocus();
		} else {
			holder.nameView.setText(entry.name);
			// The quantity text is the number, the unit string and two spaces; a quantity of 2
			// shows 2, then the unit, then the padding.
			holder.subtitleView.setText(entry.quantity
					+ activity.getResources().getString(R.string.unit_no_price)
					+ "  ");
			holder.detailView.setText(entry.detail);
			holder.extraView.setText(entry.extra.getText());

			// The header shows the price of the group's first item info, so a group with options
			// needs at least one item info under entry.groupId.
			if (entry.hasOptions) {
				holder.promoHeaderLayout.setVisibility(View.VISIBLE);
				holder.promoDetail.setText(view.itemInfos
						.get(entry.groupId).get(0).price);

				holder.actionsLayout.setVisibility(View.VISIBLE);

				// Records whether a selected order item set the promotion text; if none did, the
				// fallback after the loop sets it.
				boolean promoTextSet = false;
				// Order items are looked up by the same groupId. A non-empty list shows the
				// promotion block and scans it for selected items, and an empty one hides the
				// block.
				if (view.orderItems.get(entry.groupId).size() > 0) {
					holder.promoLayout.setVisibility(View.VISIBLE);

					for (int i = 0; i < view.orderItems
							.get(entry.groupId).size(); ++i) {
						OrderItem orderItem = view.orderItems
								.get(entry.groupId).get(i);
						if (orderItem.selected) {
							// Type 0 shows the order action and the option list and clears the
							// selected id. Types 1 and 3 hide the actions, show the choice name
							// and store its id. Other types leave the text to the fallback below.
							// With several selected items, the last one wins.
							switch (orderItem.type) {
							case 0:
								holder.promoText.setText(activity
										.getResources().getString(
												R.string.action_order));
								holder.actionsLayout.setVisibility(View.VISIBLE);
								view.showItemInfos(view.itemInfos.get(entry.groupId), holder.actionsLayout);
								WeShopOrderCartView.setSelectedItemId(view, -1);
								promoTextSet = true;
								break;
							case 1:
								holder.actionsLayout.setVisibility(View.GONE);
								holder.promoText.setText(orderItem.choice.name
										+ activity.getResources().getString(
												R.string.unit_selected));
								WeShopOrderCartView.setSelectedItemId(view, orderItem.id);
								promoTextSet = true;
								break;
							case 3:
								holder.actionsLayout.setVisibility(View.GONE);

								holder.promoText.setText(orderItem.choice.name
										+ activity.getResources().getString(
												R.string.unit_input));
								WeShopOrderCartView.setSelectedItemId(view, orderItem.id);
								promoTextSet = true;
								break;
							default:
								break;
							}
						}
					}
				} else {
					holder.promoLayout.setVisibility(View.GONE);
					promoTextSet = false;
				}

				// Fallback text: a group with more than one item info shows the order action and
				// lists the infos in the actions layout, and one or none shows the select action.
				// With 3 infos the order text is used; with 1 the select text is used.
				if (!promoTextSet) {
					if (view.itemInfos.get(entry.groupId).size() > 1) {
						holder.promoText.setText(activity.getResources()
								.getString(R.string.action_order));
						view.showItemInfos(view.itemInfos.get(entry.groupId),
								holder.actionsLayout);
					} else {
						holder.promoText.setText(activity.getResources()
								.getString(R.string.action_select));
					}
				}
			} else {
				// Entries without options hide all three promotion views, so a recycled row never
				// shows the previous entry's block.
				holder.actionsLayout.setVisibility(View.GONE);
				holder.promoHeaderLayout.setVisibility(View.GONE);
				holder.promoLayout.setVisibility(View.GONE);
			}
			// The click listener is rebuilt on each bind so it opens the dialog for the entry now
			// in this row.
			holder.promoLayout
					.setOnClickListener(new CartPromoClickListener(this, entry));

			// A flag of 0 hides the note and any other value shows entry.note; the tag below
			// follows the same rule with tagFlag.
			if (entry.noteFlag == 0)
				holder.noteView.setVisibility(View.GONE);
			else {
				holder.noteView.setVisibility(View.VISIBLE);
				holder.noteView.setText(entry.note);
			}

			if (entry.tagFlag == 0) {
				holder.tagView.setVisibility(View.GONE);
			} else {
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setText(entry.tag);
			}
		}

		return convertView;
	}
}
