/*
 * An offer in the shop: how many bombs, at what price.
 */
package com.norromex.noonedie.codec;

public class ShopItem {
	public double price;
	public int count;
	public ShopItem(int count, double price) {
		this.count = count;
		this.price = price;
	}
}
