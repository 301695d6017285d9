package com.norromex.noonedie;

/**
 * Stores values, not references, for undo: the board is copied cell by cell, so later moves leave
 * it unchanged. rank, resumed and moved are not captured.
 */
public class GameSnapshot {
    public int[][] board;
    int score, level, mergeScore, spawnScore;
    boolean gameOver, continued;
    
    public GameSnapshot(GameModel model) {
        board = new int[GameConfig.ROW_COUNT][GameConfig.COLUMN_COUNT];
        
        for (int a = 0; a < GameConfig.ROW_COUNT; a += 1) {
            for (int b = 0; b < GameConfig.COLUMN_COUNT; b += 1) {
                board[a][b] = model.getValueAt(a, b);
            }
        }

        score = model.getScore();
        level = model.getLevel();
        mergeScore = model.getMergeScore();
        spawnScore = model.getSpawnScore();
        gameOver = model.isGameOver();
        continued = model.isContinued();
    }
}
