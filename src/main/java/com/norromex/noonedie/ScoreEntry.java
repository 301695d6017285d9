/*
 * Holds one player name with its score, as built by RankHelper.handleParse.
 */
package com.norromex.noonedie;

public class ScoreEntry {
	String name;
	int score;
	
	public ScoreEntry(String name, int score) {
		this.name = name;
		this.score = score;
	}
}
