/*
 * Holds the state of a tile-merging game on a grid: cell values, score counters, flags, an undo
 * history and rank info. spawnTile adds a 2 or a 4 to a random empty cell and adds its weighted
 * value to spawnScore. useBomb empties a cell and adds the removed weighted value to mergeScore,
 * and isScoreBalanced checks these totals against a full board. useBomb and undo change tool
 * counts through UIApplication and log analytics events. save writes the counters, flags and board
 * to the default shared preferences.
 */
package com.norromex.noonedie;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class GameModel {
    /**
     * Default shared preferences of the application context; save writes here, and setLiveRank and
     * isLiveRank use the same default file.
     */
    SharedPreferences prefs = null;
    
    private boolean gameOver = false;
    private int score = 0, level = 0, pendingBombs = 0;
    /**
     * Rows are indexed first; the literal is 4 by 4, so ROW_COUNT and COLUMN_COUNT must not exceed
     * 4.
     */
    private int board[][] = {{0, 0, 0, 0},
                             {0, 0, 0, 0},
                             {0, 0, 0, 0},
                             {0, 0, 0, 0}};
    private ArrayList tempList = new ArrayList();
    private Tile currentTile;
    
    /**
     * Running totals of weighted values: spawnScore for tiles added by spawnTile, mergeScore for
     * tiles removed by useBomb.
     */
    private int mergeScore = 0, spawnScore = 0;
    private boolean continued = false;
    private boolean resumed = false;
    /**
     * Snapshots, newest at index 0, at most 20.
     */
    private ArrayList undoStack = new ArrayList();
    /**
     * Both start at -1, and reset puts rank back to -1 until updateRank supplies one.
     */
    private int rank = -1, totalPlayers = -1;
    private int rankDelta = 0;
    private boolean moved = false;
    
    public GameModel(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
    
    /**
     * Only upper bounds are checked, and a negative index throws. An index past the last row or
     * column gives -1, which isStuck relies on for edge neighbours.
     */
    public int getValueAt(int a, int b) {
        if (a < GameConfig.ROW_COUNT && b < GameConfig.COLUMN_COUNT)
            return board[a][b];
        return -1;
    }
    
    public int getValueAt(Rhythm rhythm) {
        if (rhythm.segments < GameConfig.ROW_COUNT && rhythm.slot < GameConfig.COLUMN_COUNT)
            return board[rhythm.segments][rhythm.slot];
        return -1;
    }
    
    /**
     * Clears only per-game state. level, totalPlayers, pendingBombs and rankDelta carry over,
     * and exactly one tile is spawned.
     */
    public void reset() {
        for (int a = 0; a < GameConfig.ROW_COUNT; a += 1) {
            for (int b = 0; b < GameConfig.COLUMN_COUNT; b += 1) {
                board[a][b] = 0;
            }
        }
        
        continued = false;
        resumed = false;
        gameOver = false;
        score = 0;
        mergeScore = 0;
        spawnScore = 0;
        rank = -1;
        moved = false;
        undoStack.clear();
        spawnTile();
    }
    
    /**
     * rankDelta is the old rank minus the new one. Straight after reset the old value is -1, so
     * newRank 30 gives -31.
     */
    public void updateRank(int newRank) {
        rankDelta = rank - newRank;
        rank = newRank;
    }
    
    /**
     * No bounds check is done here, and rhythm must not be null.
     */
    public void setValueAt(Rhythm rhythm, int value) {
        board[rhythm.segments][rhythm.slot] = value;
    }
    
    /**
     * The newest snapshot goes to the front; when a 21st is pushed, the oldest one, at the end, is
     * dropped.
     */
    public void pushHistory(GameSnapshot snap) {
        undoStack.add(0, snap);
        if (undoStack.size() > 20) {
            undoStack.remove(undoStack.size() - 1);
        }
    }
    
    public void setContinued(boolean flag) {
        continued = flag;
    }
    
    public void setTotalPlayers(int players) {
        totalPlayers = players;
    }
    
    public void useBomb(Rhythm rhythm) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fromWhere", gameOver ? "GameOver" : "HomeView");
        params.put("score", GameConfig.scoreRange(score));
        MobclickAgent.onEvent(UIApplication.getInstance(), "bomb_use", params);
        
        // The snapshot is taken before any change, so undo restores the bombed tile and the old
        // score counters.
        pushHistory(new GameSnapshot(this));
        // The value is read before the cell is cleared; a bombed 8 adds 8 times tileWeight(8) to
        // mergeScore.
        mergeScore += getValueAt(rhythm) * GameConfig.tileWeight(getValueAt(rhythm));
        UIApplication.addToolCount(-1);
        setValueAt(rhythm, 0);
        // Emptying a cell gives room to move again, so the game-over flag is cleared.
        gameOver = false;
        moved = true;
    }
    
    public void setLiveRank(boolean flag) {
        Context context = UIApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // commit() writes synchronously; isLiveRank reads the same key and defaults to false.
        preferences.edit().putBoolean(GameConfig.KEY_LIVE_RANK, flag).commit();
    }
    
    public boolean isEmpty() {
        for (int a = 0; a < GameConfig.ROW_COUNT; a += 1) {
            for (int b = 0; b < GameConfig.COLUMN_COUNT; b += 1) {
                if (board[a][b] != 0) {
                    return false;
                }
            }
        }
        return true;
    }
    
    public Rhythm pickEmptyCell() {
        ArrayList cells = new ArrayList();
        
        for (int a = 0; a < GameConfig.ROW_COUNT; a += 1) {
            for (int b = 0; b < GameConfig.COLUMN_COUNT; b += 1) {
                if (getValueAt(a, b) == 0) {
                    cells.add(new Rhythm(a, b));
                }
            }
        }
        
        int size = cells.size();
        
        // A full board yields null and leaves gameOver as it was.
        if (size == 0) {
            return null;
        }
        
        // Filling the last free cell may end the game.
        gameOver = size == 1;
        
        // Each empty cell is equally likely: with 5 free cells, nextInt(5) picks index 0 to 4 in
        // row-major order.
        Random rand = new Random();
        int index = rand.nextInt(size);
        
        return (Rhythm) cells.get(index);
    }
    
    public Tile spawnTile() {
        Random rand = new Random();
        // nextInt(10) gives 0 to 9, so one value in ten, namely 1, yields a 4 and the rest yield a
        // 2.
        int val = rand.nextInt(10) == 1 ? 4 : 2;
        spawnScore += GameConfig.tileWeight(val) * val;
        
        // Callers need at least one empty cell, because on a full board this returns null and
        // setValueAt then throws.
        Rhythm rhythm = pickEmptyCell();
        setValueAt(rhythm, val);
        
        Tile tile = new Tile(rhythm.segments, rhythm.slot);
        tile.setValue(val);
        currentTile = tile;
        return tile;
    }
    
    public boolean isStuck() {
        for (int a = 0; a < GameConfig.ROW_COUNT; a += 1) {
            for (int b = 0; b < GameConfig.COLUMN_COUNT; b += 1) {
                // Read as value >= MAX or (differs from the lower neighbour and differs from the
                // right one); such a cell offers no merge. Past the edges getValueAt gives -1,
                // which matches no tile.
                if (getValueAt(a, b) >= GameConfig.MAX_TILE_VALUE || 
                        getValueAt(a, b) != getValueAt(a + 1, b) && getValueAt(a, b) != getValueAt(a, b + 1)) {
                    continue;
                }
                // A cell below the maximum that equals its right or lower neighbour, such as two
                // adjacent 2s or two adjacent empty cells, ends the check with false.
                return false;
            }
        }
        
        return true;
    }
    
    public boolean isGameOver() {
        return gameOver;
    }
    
    public int getScore() {
        return score;
    }
    
    /**
     * The board is saved row by row with a comma after every value, e.g. "2,0,4,...,". The rank
     * and undo history are not saved.
     */
    public void save() {
        String boards = "";
        
        for (int a = 0; a < GameConfig.ROW_COUNT; a += 1) {
            for (int b = 0; b < GameConfig.COLUMN_COUNT; b += 1) {
                boards = boards + board[a][b] + ",";
            }
        }
        
        // commit() writes synchronously. pendingBombs, totalPlayers and rankDelta are not stored
        // either.
        prefs
            .edit()
            .putInt(GameConfig.KEY_SCORE, score)
            .putInt(GameConfig.KEY_LEVEL, level)
            .putInt(GameConfig.KEY_MERGE_SCORE, mergeScore)
            .putInt(GameConfig.KEY_SPAWN_SCORE, spawnScore)
            .putString(GameConfig.KEY_BOARD, boards)
            .putBoolean(GameConfig.KEY_GAME_OVER, gameOver)
            .putBoolean(GameConfig.KEY_RESUMED, resumed)
            .putBoolean(GameConfig.KEY_CONTINUED, continued)
            .putBoolean(GameConfig.KEY_MOVED, moved)
            .commit();
    }
    
    public int getLevel() {
        return level;
    }
    
    public Tile getCurrentTile() {
        return currentTile;
    }
    
    public int getPendingBombs() {
        return pendingBombs;
    }
    
    /**
     * Moves all pending bombs into the tool count and zeroes them, so a second call adds nothing.
     */
    public void grantPendingBombs() {
        UIApplication.addToolCount(pendingBombs);
        pendingBombs = 0;
    }
    
    public boolean isScoreBalanced() {
        int total = 0;
        
        for (int a = 0; a < GameConfig.ROW_COUNT; a += 1) {
            for (int b = 0; b < GameConfig.COLUMN_COUNT; b += 1) {
                if (board[a][b] > 0) {
                    total += board[a][b] * GameConfig.tileWeight(board[a][b]);
                } else {
                    // Any empty cell makes the check fail, so only a full board can balance.
                    return false;
                }
            }
        }
        
        // Example: board total 100, mergeScore 20, score 40 and spawnScore 80 give 120 on each
        // side, so the result is true.
        if (mergeScore + total == score + spawnScore) {
            return true;
        }
        return false;
    }
    
    public int getMergeScore() {
        return mergeScore;
    }
    
    public int getSpawnScore() {
        return spawnScore;
    }
    
    public boolean isContinued() {
        return continued;
    }
    
    public boolean hasUndo() {
        return undoStack.size() > 0;
    }
    
    /**
     * Needs hasUndo() to be true, since remove(0) throws on an empty stack. The tool is charged
     * before the state is restored. rank and resumed are not restored.
     */
    public void undo() {
        UIApplication.addToolCount(-1);
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("score", GameConfig.scoreRange(score));
        MobclickAgent.onEvent(UIApplication.getInstance(), "undo_use", params);
        
        // Takes the newest snapshot off the stack, so repeated undos walk back one snapshot at a
        // time.
        GameSnapshot snap = (GameSnapshot) undoStack.remove(0);
        for (int a = 0; a < GameConfig.ROW_COUNT; a += 1) {
            for (int b = 0; b < GameConfig.COLUMN_COUNT; b += 1) {
                board[a][b] = snap.board[a][b];
            }
        }
        
        score = snap.score;
        level = snap.level;
        mergeScore = snap.mergeScore;
        spawnScore = snap.spawnScore;
        gameOver = snap.gameOver;
        continued = snap.continued;
        // moved is set rather than restored, which marks that the board changed.
        moved = true;
    }
    
    public int getRank() {
        return rank;
    }
    
    public void markResumed() {
        resumed = true;
    }
    
    public boolean isResumed() {
        return resumed;
    }
    
    public boolean isLiveRank() {
        Context context = UIApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        return preferences.getBoolean(GameConfig.KEY_LIVE_RANK, false);
    }
    
    public boolean isMoved() {
        return moved;
    }
}
