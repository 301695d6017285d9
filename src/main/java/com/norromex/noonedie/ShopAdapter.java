/*
 * Feeds the shop list with one row per ShopItem. A recycled row keeps its label view in an
 * ItemViewHolder stored as the row's tag. Each bind rewrites the label and rebinds the buy button
 * to that row's item, and the dialog handles every buy click.
 */
package com.norromex.noonedie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norromex.noonedie.codec.ShopItem;

import java.util.List;

/**
 * One row per shop item (index bombs for weight yuan); the buy button carries the item as its tag
 * and the dialog as its listener.
 */
class ShopAdapter extends BaseAdapter {
	final BombShopDialog dialog;
	final List<ShopItem> items;

	ShopAdapter(BombShopDialog dialog, List<ShopItem> items) {
		this.dialog = dialog;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an id changes if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(dialog.context).inflate(R.layout.shop_item, parent, false);
			holder = new ItemViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.shop_item_label);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		ShopItem item = items.get(position);
		holder.count = item.count;
		// For ShopItem(5, 6.0) this shows 5个炸弹 and two spaces, then the currency symbol and 6.0,
		// since a double prints with a decimal.
		holder.label.setText(item.count + "个炸弹  " + dialog.context.getString(R.string.currency_symbol)
				+ item.price);

		View buy = convertView.findViewById(R.id.shop_item_buy);
		// The tag and listener are set again on every bind, so a recycled row never keeps the
		// previous item.
		buy.setTag(item);
		buy.setOnClickListener(dialog);
		return convertView;
	}
}
