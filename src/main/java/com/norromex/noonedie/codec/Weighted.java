package com.norromex.noonedie.codec;

public class Weighted {
	public double weight;
	public int index;
	public Weighted(int index, double weight) {
		this.index = index;
		this.weight = weight;
	}
}
