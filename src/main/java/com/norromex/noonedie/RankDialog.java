/*
 * Full-screen leaderboard dialog with day, week and jiong tabs over a single ListView. onCreate
 * builds one RankAdapter per list in RankData and wires each tab to a listener. Each listener
 * calls switchTab, which highlights that tab, resets the other two and swaps the list's adapter,
 * and then calls showHint. switchTab uses the views found in onCreate, so it can only run after
 * the dialog has been created.
 */
package com.norromex.noonedie;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

public class RankDialog extends Dialog {
	ListView list;
	RankAdapter weekAdapter = null ;
	RankAdapter dayAdapter = null ;
	RankAdapter jiongAdapter = null ;
	Button weekTab, dayTab, jiongTab;
	
	RankData result;
	/**
	 * Picks the tab opened first: day when true, jiong otherwise.
	 */
	boolean dayMode;
	Context context;

	
	public RankDialog(Context context, RankData result, boolean dayMode) {
		super(context);
		this.context = context; 
		this.result = result;
		this.dayMode = dayMode;
	}
	
	/**
	 * An index matching none of the three constants changes nothing.
	 */
	public void switchTab(int index) {
		if (index == GameConfig.RANK_DAY) {
			dayTab.setBackgroundResource(R.drawable.rank_day_selected);
			weekTab.setBackgroundResource(R.drawable.rank_week_normal);
			jiongTab.setBackgroundResource(R.drawable.rank_jiong_normal);
			list.setAdapter(dayAdapter);
		} else if (index == GameConfig.RANK_WEEK) {
			weekTab.setBackgroundResource(R.drawable.rank_week_selected);
			dayTab.setBackgroundResource(R.drawable.rank_day_normal);
			jiongTab.setBackgroundResource(R.drawable.rank_jiong_normal);
			list.setAdapter(weekAdapter);
		}
		else if (index == GameConfig.RANK_JIONG) {
			jiongTab.setBackgroundResource(R.drawable.rank_jiong_selected);
			dayTab.setBackgroundResource(R.drawable.rank_day_normal);
			weekTab.setBackgroundResource(R.drawable.rank_week_normal);
			list.setAdapter(jiongAdapter);
		}
	}
	
	public void showHint(int type) {
		// The day hint is the default, so an unknown type shows the day text.
		String key = "rank_hint_day";
		int id = R.string.rank_hint_day;
		if (type == GameConfig.RANK_DAY) {
			key = "rank_hint_day";
		}
		else if (type == GameConfig.RANK_WEEK) {
			key = "rank_hint_week";
			id = R.string.rank_hint_week;
		}
		else if (type == GameConfig.RANK_JIONG) {
			key = "rank_hint_jiong";
			id = R.string.rank_hint_jiong;
		}
		
		long current = System.currentTimeMillis();
		// GameConfig.shouldShowHint decides whether to show for this key, and each shown hint
		// saves the current time under that key.
		if (GameConfig.shouldShowHint(key)) {
			GameConfig.saveHintTime(key, current);
			Toast toast = Toast.makeText(context, id, Toast.LENGTH_LONG);
			toast.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must precede setContentView, because window features cannot be requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(lp);

		setContentView(R.layout.rank_dialog);
		getWindow().setBackgroundDrawable(
	            new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
		
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		
		// The adapters read dialog.result and dialog.context, which the constructor has already
		// set.
		weekAdapter = new RankAdapter(this, result.weekRanks, GameConfig.RANK_WEEK);
		dayAdapter = new RankAdapter(this, result.dayRanks, GameConfig.RANK_DAY);
		jiongAdapter = new RankAdapter(this, result.jiongRanks, GameConfig.RANK_JIONG);
		
        list = (ListView)findViewById(R.id.rankInfoList);
        
        Button closeButton = (Button)findViewById(R.id.rankClose);
        closeButton.setOnClickListener(new RankDismissListener(this));
        
        dayTab = (Button)findViewById(R.id.rankDayTab);
        dayTab.setOnClickListener(new DayTabListener(this));
        
        weekTab = (Button)findViewById(R.id.rankWeekTab);
        weekTab.setOnClickListener(new WeekTabListener(this));
        
        jiongTab = (Button)findViewById(R.id.rankJiongTab);
        jiongTab.setOnClickListener(new JiongTabListener(this));
        
        switchTab(dayMode ? GameConfig.RANK_DAY : GameConfig.RANK_JIONG);
        // The selection uses the day adapter's count, whose last row under showSelf is the
        // player's own row.
        if (result.showSelf)
        	list.setSelection(dayAdapter.getCount()-1);
	}	
}
