package com.norromex.noonedie;

import java.util.List;

/**
 * The three ranking lists and, when showSelf is set, the player's own rank (zero-based), score and
 * the number of players.
 */
public class RankData {
	List weekRanks;
	List dayRanks;
	List jiongRanks;
	boolean showSelf = false;
	int rank;
	int selfScore;
	int totalPlayers;

	public RankData(List weekRanks, List dayRanks, List jiongRanks) {
		this.weekRanks = weekRanks;
		this.dayRanks = dayRanks;
		this.jiongRanks = jiongRanks;
	}

	public RankData(List weekRanks, List dayRanks, List jiongRanks, int curRank, int score,
			int gameTimes) {
		this(weekRanks, dayRanks, jiongRanks);
		showSelf = true;
		rank = curRank;
		selfScore = score;
		totalPlayers = gameTimes;
	}
}
