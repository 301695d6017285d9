package com.norromex.noonedie;

/**
 * A tile on the board: its cell and value.
 */
public class Tile {
	public Rhythm position;
	int value;

	public Tile(int segments, int slot) {
		position = new Rhythm(segments, slot);
	}

	public void setValue(int value) {
		this.value = value;
	}
}
