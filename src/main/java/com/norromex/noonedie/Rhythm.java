/*
 * Small mutable value holder: obstacles use widthRatio as the square size and offset as the stack
 * height, while a track's sprite uses them as its x fraction and height.
 */
package com.norromex.noonedie;

public class Rhythm {
	public float widthRatio; 
	public float offset;
	public int segments;
	public int slot;
	
	public Rhythm() {
		widthRatio = 0;
		offset = 0;
	}
	
	public Rhythm(float widthRatio, float offset) {
		this.widthRatio = widthRatio;
		this.offset = offset;
	}

	/**
	 * A board cell: row (segments) and column (slot).
	 */
	public Rhythm(int segments, int slot) {
		this.segments = segments;
		this.slot = slot;
	}
}
