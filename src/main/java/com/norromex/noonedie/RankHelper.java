/*
 * Static entry points that create and execute the ranking AsyncTasks, each of which reports back
 * through a "response" notification. handleParse turns the three raw leaderboard lists from a
 * server reply into ScoreEntry lists for ScoreSubmitTask and TopListTask.
 */
package com.norromex.noonedie;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankHelper {
	
	/**
	 * The argument order differs between tasks: ScoreSubmitTask takes the score first, while
	 * CurRankTask below takes the game id first.
	 */
	public static void submitScore(int nCount, int gameId) {
		ScoreSubmitTask task = new ScoreSubmitTask(nCount, gameId);
		task.execute();
	}
	
	public static void updateName(String name, int nCount, boolean isTop, int gameId) {
		NameUpdateTask task = new NameUpdateTask(name, nCount, gameId, isTop);
		task.execute();
	}

	public static void handleParse(List items, List itemsDay, List itemsJiong,
			ArrayList<ScoreEntry> weekItems, ArrayList<ScoreEntry> dayItems,
			ArrayList<ScoreEntry> jiongItems) {
		// All three raw lists are required; if any is null the output lists are left untouched, so
		// callers get them empty.
		if (items == null || itemsDay == null || itemsJiong == null) {
			return;
		}
		
		for (int i = 0; i < items.size(); ++i) {
			Map curItem = (Map) items.get(i);
			// Null entries are skipped, while a null name is stored as it is.
			if (curItem == null)
				continue;
			
			String name = (String) curItem.get("name");
			// The score must arrive as a String, e.g. "1024" gives 1024; anything else throws to
			// the caller's catch, and entries already added stay in the output lists.
			int score = Integer.parseInt((String) curItem.get("score"));
			weekItems.add(new ScoreEntry(name, score));
		}
		
		for (int i = 0; i < itemsDay.size(); ++i) {
			Map curItem = (Map) itemsDay.get(i);
			if (curItem == null)
				continue;
			
			String name = (String) curItem.get("name");
			int score = Integer.parseInt((String) curItem.get("score"));
			dayItems.add(new ScoreEntry(name, score));
		}
		
		for (int i = 0; i < itemsJiong.size(); ++i) {
			Map curItem = (Map) itemsJiong.get(i);
			if (curItem == null)
				continue;
			
			String name = (String) curItem.get("name");
			int score = Integer.parseInt((String) curItem.get("score"));
			jiongItems.add(new ScoreEntry(name, score));
		}
	}

	public static void fetchTopList(boolean isTop, int gameId) {
		TopListTask task = new TopListTask(gameId, isTop);
		task.execute();
	}

	public static void fetchCurRank(int nCount, int gameId) {
		// Passes the game id first to match the CurRankTask constructor.
		CurRankTask task = new CurRankTask(gameId, nCount);
		task.execute();
	}
}
