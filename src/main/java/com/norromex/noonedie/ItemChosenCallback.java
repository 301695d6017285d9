/*
 * Receives the zero-based index of the item the user picked.
 */
package com.norromex.noonedie;

public interface ItemChosenCallback {
	public void onItemChosen(int which);
}
