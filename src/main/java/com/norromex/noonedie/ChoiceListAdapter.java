package com.norromex.noonedie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of a choice popup: the header first when there is one, then one row per item. With a sign,
 * each item is shown after the currency symbol.
 */
class ChoiceListAdapter extends BaseAdapter {
	final Context context;
	final String header;
	final String[] items;
	final String sign;
	final String symbol;

	ChoiceListAdapter(Context context, String header, String[] items, String sign, String symbol) {
		this.context = context;
		this.header = header;
		this.items = items;
		this.sign = sign;
		this.symbol = symbol;
	}

	private int headerRows() {
		return header != null && !header.equals("") ? 1 : 0;
	}

	@Override
	public int getCount() {
		return items.length + headerRows();
	}

	@Override
	public Object getItem(int position) {
		return position < headerRows() ? header : items[position - headerRows()];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.choice_item, parent, false);
		String text = (String) getItem(position);
		if (sign != null && position >= headerRows())
			text = symbol + text;
		((TextView) convertView.findViewById(R.id.choice_item_text)).setText(text);
		return convertView;
	}
}
