/*
 * Shows the dialog at the end of a game. onCreate fills in the score, a percentile message and the
 * button row. onClick sends the buttons to a new game, the leaderboard, the market page or the
 * caller's listener, and logs each click to analytics. showRankInfo can be called later with
 * ranking data to change the title, show the rank image and give the rank button a new listener.
 */
package com.norromex.noonedie;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class GameOverDialog extends Dialog implements View.OnClickListener {
    TextView titleText;
    ImageView rankImage;
    /**
     * Called by the share button with this dialog and which = 0.
     */
    DialogInterface.OnClickListener listener;
    Context context;
    
    Button newGameButton;
    Button shareButton;
    Button rankButton;
    Button rateButton;
    int score;
    int fromWhere;
    
    public GameOverDialog(Context ctx, int score, int fromWhere, DialogInterface.OnClickListener listener) {
        super(ctx);
        context = ctx;
        this.score = score;
        fromWhere = fromWhere;
        this.listener = listener;
    }
    
    /**
     * Each view is null-checked because views stay null until onCreate binds them; in that case
     * the call changes nothing. The stored rank is shown plus one, so rank 0 reads as place 1.
     */
    public void showRankInfo(RankData data) {
        if (titleText != null) {
            String str = String.format("您在 %d 位玩家中排 %d 名", data.totalPlayers, data.rank + 1);
            titleText.setText(str);
        }
        
        if (rankImage != null) {
            rankImage.setVisibility(View.VISIBLE);
        }
        
        if (rankButton != null && context != null) {
            // This replaces the dialog itself as the rank button's listener, so later taps open
            // RankDialog instead of running onClick's rank case.
            rankButton.setOnClickListener(new RankClickListener(this, data));
        }
    }
    
    @Override
    public void onClick(View view) {
        Intent intent;
        String str;
        
        switch (view.getId()) {
        case R.id.newGameButton:
            str = "新游戏";
            HashMap<String, String> params1 = new HashMap<String, String>();
            params1.put("click", str);
            MobclickAgent.onEvent(UIApplication.getInstance(), "click_gameover", params1);
            // Only the new-game case and unknown ids dismiss the dialog; the rank, rate and share
            // cases leave it open.
            dismiss();
            break;

        case R.id.rankButton:
            // Requests the top list for the current level with true as the flag, and the dialog
            // stays up.
            RankHelper.fetchTopList(true, GameManager.getInstance().getLevel());
            str = "排行榜";
            HashMap<String, String> params2 = new HashMap<String, String>();
            params2.put("click", str);
            MobclickAgent.onEvent(UIApplication.getInstance(), "click_gameover", params2);
            break;
            
        case R.id.rateButton:
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                // Opens the app's market page with "#rate". When no activity can handle it,
                // ActivityNotFoundException is thrown and handled below with a toast.
                String url = "market://details?id=" + context.getPackageName() + "#rate";
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                
                HashMap<String, String> params3 = new HashMap<String, String>();
                params3.put("market", "installed");
                MobclickAgent.onEvent(UIApplication.getInstance(), "rating", params3);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "没有安装市场!", Toast.LENGTH_SHORT).show();
                
                HashMap<String, String> params4 = new HashMap<String, String>();
                params4.put("market", "unInstalled");
                MobclickAgent.onEvent(UIApplication.getInstance(), "rating", params4);
                e.printStackTrace();
            }
            // The game is marked as rated whether or not a market app opened, so hasRated() keeps
            // the rate button from being offered again.
            GameConfig.setRated();
            str = "评价";
            HashMap<String, String> params5 = new HashMap<String, String>();
            params5.put("click", str);
            MobclickAgent.onEvent(UIApplication.getInstance(), "click_gameover", params5);
            break;

        case R.id.shareButton:
            if (listener != null) {
                listener.onClick(this, 0);
            }
            str = "分享";
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("click", str);
            MobclickAgent.onEvent(UIApplication.getInstance(), "click_gameover", params);
            break;
            
        default:
            dismiss();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android requires window features to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gameover_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getAttributes().windowAnimations = R.style.dialogSlideAnim;
        
        // Views exist only after setContentView, so these lookups must follow it.
        newGameButton = (Button) findViewById(R.id.newGameButton);
        shareButton = (Button) findViewById(R.id.shareButton);
        rankButton = (Button) findViewById(R.id.rankButton);
        rateButton = (Button) findViewById(R.id.rateButton);
        titleText = (TextView) findViewById(R.id.messageText);
        rankImage = (ImageView) findViewById(R.id.rankImage);
        
        newGameButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rankButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        // The rate button replaces share only when not yet rated and the "show_rating" interval
        // has passed. Saving the time restarts that interval.
        boolean notRated = !GameConfig.hasRated();
        boolean showRating = notRated && GameConfig.isTimeToShow("show_rating");
        
        if (showRating) {
            GameConfig.saveShowTime("show_rating", System.currentTimeMillis());
            shareButton.setVisibility(View.GONE);
            rateButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            rateButton.setVisibility(View.GONE);
        }
        
        TextView scoreText = (TextView) findViewById(R.id.scoreText);
        scoreText.setText(score + "");
        
        // From a score of 6000 up, the log curve is used: 6000 gives ln(8000)/11.5, about 78.15%.
        // Below that the power curve is used: 3000 gives 0.5^1.2 × 0.78, about 33.95%, and just
        // under 6000 it nears 78%, so the two curves nearly meet.
        double percentage = score >= 6000 ? Math.log(score + 2000) / 11.5 * 100
                : Math.pow(score / 6000.0, 1.2) * 0.78 * 100;
        // At 50% or more the first message shows the percentage. Below 50% the second shows 100
        // minus it, e.g. 66.05 for a score of 3000. Both are capped at 99.99, so 100% never
        // appears.
        String msg = percentage >= 50 ? String.format("^_^, 您击败了%.2f%%的玩家", Math.min(percentage, 99.99d))
                : String.format("T_T, 您被%.2f%%的玩家击败了", Math.min(100 - percentage, 99.99d));
        titleText.setText(msg);
    }
}
