/*
 * Feeds one ranking list (day, week or jiong, chosen by mode) to the rank dialog's ListView, with
 * one rank_item row per ScoreEntry. In day mode, when the dialog's RankData has showSelf set, two
 * extra rows follow: an ellipsis row and a red row with the player's own rank and score.
 */
package com.norromex.noonedie;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class RankAdapter extends BaseAdapter {
	private List items;
	private int mode;
	final RankDialog dialog;
	
	public RankAdapter(RankDialog dialog, List items, int mode) {
		this.dialog = dialog;
		this.items = items;
		this.mode = mode;
	}
	
	public String getItemLabel(int index) {
		// getItem returns this index text rather than the ScoreEntry.
		return "" + index;
	}
	
	@Override
	public int getCount() {
		int offset = 0;
		if (dialog.result.showSelf && mode == GameConfig.RANK_DAY)
			offset = 2;
		return items.size() + offset;
	}
	
	@Override
	public Object getItem(int index) {
		return getItemLabel(index);
	}
	
	@Override
	public long getItemId(int index) {
		return index;
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)dialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
			convertView = inflater.inflate(R.layout.rank_item, null);  
		} 
		
		TextView label1 = (TextView)convertView.findViewById(R.id.rankRatio);
		TextView label2 = (TextView)convertView.findViewById(R.id.rankName);		
		TextView label3 = (TextView)convertView.findViewById(R.id.rankScore);
		
		// Colours are reset on every call because a recycled row may have been the red self row.
		label1.setTextColor(0xff7b7cd3);
		label2.setTextColor(0xff7b7cd3);
		label3.setTextColor(0xff7b7cd3);
		
		// Scores are in milliseconds and shown as seconds: 12345 gives 12.345. rank is
		// zero-based and shown plus one.
		if (index < items.size()) {
			ScoreEntry info = (ScoreEntry)items.get(index);
			// Jiong rows use a different rank suffix from the other modes.
			label1.setText(String.format("第 %d %s", index+1, (mode == GameConfig.RANK_JIONG ? "囧" : "名")));  
			label2.setText(info.name);
			label3.setText(String.format("%.3f秒", (float)info.score / 1000));
		} else if (index == items.size()) {
			label1.setText("");  
			label2.setText("……");
			label3.setText("");
		} else if (index == items.size() + 1) {
			label1.setText("第 " + (dialog.result.rank+1) + " 名");
			label2.setText("我");
			label3.setText(String.format("%.3f秒", (float)dialog.result.selfScore / 1000));
			
			label1.setTextColor(Color.RED);
			label2.setTextColor(Color.RED);
			label3.setTextColor(Color.RED);
		}
		return convertView;
	}
}
