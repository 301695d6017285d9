/*
 * Three states a game can be in: IDLE, RUNNING or DEAD.
 */
package com.norromex.noonedie;

public enum GameState {
	IDLE, RUNNING, DEAD
}
