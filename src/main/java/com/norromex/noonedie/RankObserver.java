/*
 * Observer that turns ranking messages into UI on MainActivity. Each message is a HashMap whose
 * marker key picks the action: name entry for top or bottom ranks, rank info on the game-over
 * dialog, the leaderboard dialog, live rank updates, a list refetch or a status refresh. Keys are
 * tested in a fixed order, so the first marker present wins.
 */
package com.norromex.noonedie;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

class RankObserver implements Observer {
    final MainActivity activity;
    
    RankObserver(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void update(Observable o, Object arg) {
        // Any argument other than a HashMap is ignored.
        if (arg instanceof HashMap) {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) arg;
            int score;
            if (hashMap.containsKey("topRank")) {
                // The value under "score" becomes the dialog's rank argument. isTop is true here
                // and false in the bottomRank branch.
                score = ((Integer) hashMap.get("score")).intValue();
                (new NameInputDialog(activity, score, true)).show();
            } else if (hashMap.containsKey("bottomRank")) {
                score = ((Integer) hashMap.get("score")).intValue();
                (new NameInputDialog(activity, score, false)).show();
            } else if (hashMap.containsKey("notiRank")) {
                if (hashMap.containsKey("rankElements")) {
                    RankData data = (RankData) hashMap.get("rankElements");
                    // Rank 0 and a missing game-over dialog are skipped; showRankInfo then
                    // displays rank + 1.
                    if (data.rank > 0 && activity.gameOverDialog != null) {
                        activity.gameOverDialog.showRankInfo(data);
                    }
                }
            } else if (hashMap.containsKey("topList")) {
                // All four keys must be present, otherwise nothing is shown.
                if (hashMap.containsKey("weekItems") &&
                        hashMap.containsKey("dayItems") &&
                        hashMap.containsKey("jiongItems") &&
                        hashMap.containsKey("isTop")) {
                    List weekItems = (List) hashMap.get("weekItems");
                    List dayItems = (List) hashMap.get("dayItems");
                    List jiongItems = (List) hashMap.get("jiongItems");
                    boolean flag = ((Boolean) hashMap.get("isTop"))
                            .booleanValue();
                    RankData data = new RankData(weekItems, dayItems, jiongItems);
                    new RankDialog(activity, data, flag).show();
                }
            } else if (hashMap.containsKey("showRank")) {
                if (hashMap.containsKey("curRank")
                        && hashMap.containsKey("gap")) {
                    int curRank = ((Integer) hashMap.get("curRank"))
                            .intValue();
                    // gameTimes is read without a containsKey check, so the message must carry it.
                    int gameTimes = ((Integer) hashMap.get("gameTimes"))
                            .intValue();
                    int gap = ((Integer) hashMap.get("gap"))
                            .intValue();
                    // Applied only for a non-negative rank with live rank on. gap goes to
                    // activity.rankGap, curRank to the game\'s rank and gameTimes to its total players.
                    if (curRank >= 0 && activity.game.isLiveRank()) {
                        activity.rankGap = gap;
                        activity.game.updateRank(curRank);
                        activity.game.setTotalPlayers(gameTimes);
                        activity.refreshStatus();
                    }
                }
            } else if (hashMap.containsKey("updateList")) {
                if (hashMap.containsKey("isTop")) {
                    boolean flag = ((Boolean) hashMap.get("isTop"))
                            .booleanValue();
                    // Fetches the list again for the current level with the received flag.
                    RankHelper.fetchTopList(flag, GameManager.getInstance()
                            .getLevel());
                }
            } else if (hashMap.containsKey("updateBomb")) {
                // Only triggers a status refresh on the activity.
                activity.refreshStatus();
            }
        }
    }
}
