/*
 * Runs the game screen. onCreate loads the sounds, looks up the views and binds each to a listener
 * object, prepares GameManager and initializes the analytics and ad SDKs. onResume and onPause
 * start and stop the game, save the model and subscribe or unsubscribe the rank observer. The
 * GameModel in game holds the board values, score, rank and bomb use that the drawing and dialog
 * methods read. Tile views live in tileViews under "Tile_" plus segments × COLUMN_COUNT + slot, a
 * key shared by getTileView, showHint and playTileAnimation. selectMode is flipped by onPropClick
 * and selectTile and decides whether tapping a tile bombs it.
 */
package com.norromex.noonedie;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import com.umeng.analytics.MobclickAgent;

import net.youmi.android.AdManager;
import net.youmi.android.spot.SpotManager;

public class MainActivity extends Activity implements Checker
{
	/**
	 * Created in onCreate, so it is null until then; onResume still checks it before use.
	 */
	GameModel game;

	Button menuButton;
	Button undoButton;
	Button rankOnButton;

	SurfaceView boardSurface;
	View loadingView;
	View gameOverView;
	private TextView recordText;
	private TextView modeText;
	private TextView bestText;
	private TextView scoreText;

	private ToggleButton soundToggle;

	View touchArea;

	private View rankOffView;

	private StrokeTextView scoreView;
	private StrokeTextView rankView;
	private StrokeTextView timeView;

	private View bombView;
	private ImageView selectIcon;
	private TextView bombCountText;

	ArrayList tileList = new ArrayList();

	SurfaceHolder surfaceHolder = null;

	boolean surfaceReady = false;

	View reviveView;

	boolean loaded = false;

	/**
	 * While true, getTileView attaches a TileClickListener to each tile so the next tap picks the
	 * bomb target; resetGame clears it.
	 */
	private boolean selectMode = false;

	boolean hasUndone = false;

	/**
	 * Plays up to 10 streams at once on the music stream; released in onDestroy.
	 */
	private SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

	/**
	 * onCreate fills slots 0 to 6; slots 7 to 9 keep the default 0.
	 */
	private int[] soundIds = new int[10];

	/**
	 * Last time passed to showResult.
	 */
	float currentScore = 0;

	BombShopDialog bombDialog = null;

	GameOverDialog gameOverDialog = null;

	MenuDialog menuDialog = null;

	int rankGap = 1;

	/**
	 * True from onResume until onPause; check() reports it to Checker callers.
	 */
	private boolean resumed = false;

	/**
	 * Cache of inflated tile views keyed by "Tile_" plus the cell index; a view is created on
	 * first request and reused after that.
	 */
	private Map tileViews = new HashMap();

	private void hideFirstRunHint()
	{
		ViewGroup hint = (ViewGroup) this.findViewById(R.id.first_run_hint);
		hint.setVisibility(View.GONE);
	}

	/**
	 * getIdentifier resolves the name at run time: value 8 looks up drawable "tile_anim_8", and a
	 * value with no such drawable yields 0.
	 */
	public int getTileResource(int value)
	{
		// An animation-list per tile value, so a bombed tile can play its frames.
		return getResources().getIdentifier("tile_anim_" + value, "drawable", getPackageName());
	}

	/**
	 * Builds one NoteTrack per level, each as wide as the screen and sharing the height left after
	 * the top and bottom bands. It registers the tracks with GameManager, starts it and switches
	 * from the loading view to the board.
	 */
	public void initBoard(int level)
	{
		int cellHeight = (int) (40 * UIApplication.getInstance().density);
		int endHeight = (int) (20 * UIApplication.getInstance().density);
		// With density 2, screenHeight 1280 and level 4: cellHeight is 80 and endHeight is 40, so
		// each track is (1280 - 80 - 40) / 4 = 290 px high.
		int noteHeight = (int) ((UIApplication.getInstance().screenHeight
				- cellHeight - endHeight) / level);

		// 按难度创建对应行数的NoteTrack
		for (int line = 0; line < level; line++)
		{
			// Tracks are added with indices counting down: level 4 gives 3, 2, 1, 0 in that order.
			NoteTrack track = new NoteTrack(this, level - line - 1);
			track.setSize((int) UIApplication.getInstance().screenWidth, noteHeight);

			GameManager.getInstance().addTrack(track);
		}

		// Starts only after every track has been added.
		GameManager.getInstance().start(level);

		boardSurface.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		gameOverView.setVisibility(View.GONE);

		refreshStatus();
	}

	/**
	 * Shows the time-mode result screen, stores a new record per level, submits the score and logs
	 * an analytics event.
	 */
	public void showResult(float time)
	{
		currentScore = time;

		int level = GameManager.getInstance().getLevel();
		// Read before any save, so bestText shows the previous best even when this run sets a new
		// record.
		float best = GameManager.getInstance().loadRecord(level);

		boardSurface.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		gameOverView.setVisibility(View.VISIBLE);

		modeText.setText(GameManager.getModeName(level));

		// 新纪录
		if (time > best)
		{
			// Only a strictly greater time replaces the record; an equal time keeps the old one
			// and hides recordText.
			GameManager.getInstance().saveRecord(level, time);
			recordText.setVisibility(View.VISIBLE);
		} else
		{
			recordText.setVisibility(View.GONE);
		}

		scoreText.setText(String.format("%.3f", time) + "秒");
		bestText.setText("最佳" + String.format("%.3f", best) + "秒");

		// Submitted in whole milliseconds: 12.3456 seconds becomes 12345.
		RankHelper.submitScore((int) (1000 * time), level);

		// The analytics text uses the time truncated to whole seconds.
		String msg = GameConfig.formatScore((int) time);

		Map map = new HashMap();
		map.put("难度" + level, msg);
		map.put("时长", GameConfig.formatPlayTime());

		MobclickAgent.onEvent(UIApplication.getInstance(), "user_score", map);
	}

	/**
	 * Plays the selecting fade on the cached view of the model's current tile; the view must
	 * already be in tileViews from drawBoard.
	 */
	public void showHint()
	{
		Tile current = game.getCurrentTile();

		if (current != null)
		{
			Rhythm hint = current.position;
			int index = hint.segments * GameConfig.COLUMN_COUNT + hint.slot;
			View view = (View) tileViews.get("Tile_" + index);

			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.tween_alpha_selecting);

			animation.setAnimationListener(new AnimationEndListener(this, view));

			view.startAnimation(animation);
		}
	}

	public void showShareDialog(int hash)
	{
		// The two lists are filled in step, so the position of the chosen name is also the
		// position of its action for ItemListListener.
		List nameList = new ArrayList();
		List actionList = new ArrayList();

		nameList.add("微信好友");
		actionList.add(new ShareToFriendsAction(this));

		nameList.add("微信朋友圈");
		actionList.add(new ShareToMomentsAction(this));

		String[] items = new String[nameList.size()];

		nameList.toArray(items);

		ChoiceDialogs.showChoiceDialog(this, "分享到", items, null, new ItemListListener(this, actionList));
	}

	/**
	 * Plays soundIds[index] once, at priority 1 and normal rate, and only when GameManager has
	 * sound enabled.
	 */
	public void playSound(int index)
	{
		if (GameManager.getInstance().isSoundOn())
			soundPool.play(soundIds[index], 100, 100, 1, 0, 1);
	}

	/**
	 * Ends a round: updates round stats, flags the model so the next onResume resets it, and saves
	 * it. It then submits the score when the model reports it balanced, may show an interstitial,
	 * logs an analytics event and opens the game-over dialog.
	 */
	public void onGameOver()
	{
		GameConfig.recordRound();

		game.setContinued(false);

		// onResume calls resetGame when isResumed is true, so this makes the next return to the
		// screen start a new game.
		game.markResumed();

		// Saved here, so the flags set above are stored before the dialog is even shown.
		game.save();

		// 提交分数
		if (game.isScoreBalanced())
		{
			int level = GameManager.getInstance().getLevel();

			RankHelper.submitScore(game.getScore(), level);
		}

		// Shown only when the remote config enables spots and the SDK version is 24 or higher.
		if (AppConfig.getInstance().isShowSpot()
				&& GameConfig.getSdkVersion() >= 24)
			SpotManager.getInstance(this).showSpotAds(this,
					new SpotDialogNoopListener(this));

		String msg = GameConfig.formatScore(game.getScore());

		Map map = new HashMap();
		// Both keys carry the same score text; only the key names change with the move and
		// purchase flags.
		map.put(game.isMoved() ? "使用过" : "没使用过", msg);
		map.put(GameConfig.hasPurchased() ? "购买过" : "没购买过", msg);
		map.put("时长", GameConfig.formatPlayTime());
		map.put("游戏次数", GameConfig.getPlayCount());

		MobclickAgent.onEvent(UIApplication.getInstance(), "user_score", map);

		GameOverShareListener listener = new GameOverShareListener(
				this);

		gameOverDialog = new GameOverDialog(this, game.getScore(),
				game.getLevel(), listener);

		gameOverDialog.setOnDismissListener(new GameOverDismissListener(this));

		gameOverDialog.show();
	}

	/**
	 * With no bombs left it opens the shop. Otherwise it toggles select mode, swaps the select
	 * icon and redraws so the tile click listeners match the new mode.
	 */
	public void onPropClick()
	{
		if (UIApplication.getBombCount() <= 0)
		{
			showBombDialog();
		} else
		{
			selectMode = !selectMode;

			selectIcon.setBackgroundResource(selectMode ? R.drawable.select_cross_ex
					: R.drawable.select_cross);

			// Redrawing is what attaches or removes the tile listeners, since getTileView sets
			// them from selectMode.
			this.drawBoard();

			if (selectMode)
			{
				Toast.makeText(this, "请选择一个方块", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Setup order matters: the activity is registered with UIApplication before the layout is set,
	 * and with GameManager before prepare(). The board starts hidden behind the loading view until
	 * initBoard runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 注册全局
		UIApplication.getInstance().setActivity(this);

		setContentView(R.layout.main);

		// Slot order fixes the index callers pass to playSound: 0 hit, 1 landed, 2 start_up, 3
		// flip, 4 shuffle, 5 menu, 6 back.
		soundIds[0] = soundPool.load(this, R.raw.hit, 0);
		soundIds[1] = soundPool.load(this, R.raw.landed, 0);
		soundIds[2] = soundPool.load(this, R.raw.start_up, 0);
		soundIds[3] = soundPool.load(this, R.raw.flip, 0);
		soundIds[4] = soundPool.load(this, R.raw.shuffle, 0);
		soundIds[5] = soundPool.load(this, R.raw.menu, 0);
		soundIds[6] = soundPool.load(this, R.raw.back, 0);

		// 引擎
		game = new GameModel(this);

		// 从xml加载至内存
		recordText = (TextView) findViewById(R.id.recordText);
		modeText = (TextView) findViewById(R.id.modeText);
		scoreText = (TextView) findViewById(R.id.scoreText);
		bestText = (TextView) findViewById(R.id.bestText);

		boardSurface = (SurfaceView) findViewById(R.id.keyBox);
		surfaceHolder = boardSurface.getHolder();

		// The callback object receives the surface's create, change and destroy events.
		surfaceHolder.addCallback(new SurfaceStateCallback(this));

		loadingView = findViewById(R.id.loadingView);
		gameOverView = findViewById(R.id.gameOverView);

		GameManager.getInstance().setActivity(this);

		GameManager.getInstance().prepare();

		// 自定义初始化界面
		boardSurface.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		gameOverView.setVisibility(View.GONE);

		findViewById(R.id.shareButton)
				.setOnClickListener(new ShareClickListener(this));

		findViewById(R.id.homeButton).setOnClickListener(
				new BackToHomeClickListener(this));

		findViewById(R.id.retryButton).setOnClickListener(
				new RetryClickListener(this));

		findViewById(R.id.rateButton).setOnClickListener(
				new RateClickListener(this));

		findViewById(R.id.list_button).setOnClickListener(
				new RankBoardClickListener(this));

		soundToggle = (ToggleButton) findViewById(R.id.menu_music);

		soundToggle.setChecked(GameManager.getInstance().isSoundOn());

		soundToggle.setOnCheckedChangeListener(new SoundSwitchListener(this));

		LevelRankClickListener itemListener = new LevelRankClickListener(this);

		// Each group of four level buttons shares one listener, and the buttons differ only by
		// their tags, 2 to 5 in order.
		findViewById(R.id.sub_level_one).setTag(2);

		findViewById(R.id.sub_level_one).setOnClickListener(itemListener);

		findViewById(R.id.sub_level_two).setTag(3);

		findViewById(R.id.sub_level_two).setOnClickListener(itemListener);

		findViewById(R.id.sub_level_three).setTag(4);

		findViewById(R.id.sub_level_three).setOnClickListener(itemListener);

		findViewById(R.id.sub_level_four).setTag(5);

		findViewById(R.id.sub_level_four).setOnClickListener(itemListener);

		LevelClickListener tagListener = new LevelClickListener(this);

		findViewById(R.id.level_one).setTag(2);

		findViewById(R.id.level_one).setOnClickListener(tagListener);

		findViewById(R.id.level_two).setTag(3);

		findViewById(R.id.level_two)
				.setOnClickListener(tagListener);

		findViewById(R.id.level_three).setTag(4);

		findViewById(R.id.level_three)
				.setOnClickListener(tagListener);

		findViewById(R.id.level_four).setTag(5);

		findViewById(R.id.level_four)
				.setOnClickListener(tagListener);

		touchArea = findViewById(R.id.touchArea);

		// Touches on the board surface go to TrackTouchListener; touchArea is only looked up.
		boardSurface.setOnTouchListener(new TrackTouchListener(this));

		rankOffView = findViewById(R.id.gameContinueView);

		rankOffView.setOnClickListener(new RankOffClickListener(this));

		bombView = findViewById(R.id.ICON);

		bombView.setOnClickListener(new BombClickListener(this));

		selectIcon = (ImageView) findViewById(R.id.ICON_SELECT);
		bombCountText = (TextView) findViewById(R.id.bombCountText);

		undoButton = (Button) findViewById(R.id.btn_undo);
		menuButton = (Button) findViewById(R.id.btn_hammer);

		undoButton.setOnClickListener(new UndoClickListener(this));
		menuButton.setOnClickListener(new MenuClickListener(this));

		scoreView = (StrokeTextView) findViewById(R.id.gameScoreText);

		scoreView.setStrokeColor(-11894873);

		rankView = (StrokeTextView) findViewById(R.id.levelText);

		rankView.setStrokeColor(-3075836);

		timeView = (StrokeTextView) findViewById(R.id.timeText);

		timeView.setStrokeColor(-16667672);

		rankOnButton = (Button) findViewById(R.id.refreshButton);

		rankOnButton.setOnClickListener(new RankOnClickListener(this));

		Bootstrap.init();

		com.ablegates.g.a(this, "YOUR_ABLEGATES_APP_KEY");
		com.ablegates.g.b("com.ablegates.ItenqjGoogleActivity");
		com.ablegates.g.a("com.ablegates.ItenqjGoogleService");

		// ----------------------------- 有米 -------------------

		// 判断包名，初始化广告
		if (getPackageName().compareTo("com.norromex.noonediemario") == 0)
		{
			// Reached only when the package name equals the mario package exactly, as compareTo
			// returns 0 only for equal strings; each package initializes the ad SDK with its own
			// credentials.
			Log.w("Youmi", "noonediemario");
			AdManager.getInstance(this).init("YOUR_MARIO_YOUMI_APP_ID",
					"YOUR_MARIO_YOUMI_APP_SECRET", false);
		}
		else
		{
			Log.w("Youmi", "noonedie");
			AdManager.getInstance(this).init("YOUR_YOUMI_APP_ID",
					"YOUR_YOUMI_APP_SECRET", false);
		}
	}

	/**
	 * Defaults to true until the "isFirstUpdate" preference has been written.
	 */
	public boolean isFirstUpdate()
	{
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		return sp.getBoolean("isFirstUpdate", true);
	}

	/**
	 * Visits each of the ROW_COUNT × COLUMN_COUNT cells so every cached tile view gets the model's
	 * current value, visibility and click state.
	 */
	public void drawBoard()
	{
		for (int i = 0; i < GameConfig.ROW_COUNT; i++)
			for (int j = 0; j < GameConfig.COLUMN_COUNT; j++)
				this.getTileView(new Rhythm(i, j));
	}

	/**
	 * Kept as one instance so onPause can unsubscribe the same object that onResume subscribed.
	 */
	private Observer responseObserver = new RankObserver(this);

	/**
	 * Gets or inflates the cached view for a cell and updates it: the image comes from the cell
	 * value, the view is hidden when the value is 0, and the click listener is set only in select
	 * mode.
	 */
	public View getTileView(Rhythm pos)
	{
		// Row-major index: if COLUMN_COUNT were 4, segments 2 and slot 1 would give 2 × 4 + 1 = 9.
		int index = pos.segments * GameConfig.COLUMN_COUNT + pos.slot;
		int cellValue = game.getValueAt(pos);

		// 缓存视图
		View view = (View) tileViews.get("Tile_" + index);

		if (view == null)
		{
			view = getLayoutInflater().inflate(R.layout.tile, null);

			tileViews.put("Tile_" + index, view);
		}

		ImageView tileImage = (ImageView) view.findViewById(R.id.tileImage);

		// Built on every call but attached only while selectMode is on.
		TileClickListener listener = new TileClickListener(this, cellValue, pos);

		// 如果是空，隐藏
		if (cellValue == 0)
		{
			view.setVisibility(View.GONE);
		} else
		{
			tileImage.setImageResource(getTileResource(cellValue));
			view.setVisibility(View.VISIBLE);
		}

		int x = (int) (pos.slot * 0);
		int y = (int) (pos.segments * 0);

		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view
				.getLayoutParams();

		// A freshly inflated view has no layout params yet, so new ones are made; a reused view
		// has its existing params moved.
		if (params == null)
			params = new AbsoluteLayout.LayoutParams(0, 0, x, y);
		else
		{
			params.x = x;
			params.y = y;
		}

		view.setLayoutParams(params);

		// setClickable must follow setOnClickListener: setting a listener makes the view
		// clickable, so the next line is what turns clicks off again outside select mode.
		view.setOnClickListener(selectMode ? listener : null);
		view.setClickable(selectMode);

		return view;
	}

	/**
	 * Called with the tapped cell. It flips selectMode back, spends a bomb on the cell through the
	 * model, plays the blast animation and refreshes the counters.
	 */
	public void selectTile(Rhythm pos)
	{
		selectMode = !selectMode;

		selectIcon.setBackgroundResource(selectMode ? R.drawable.select_cross_ex
				: R.drawable.select_cross);

		// 炸掉
		game.useBomb(pos);

		// Runs after useBomb on a view that has not been redrawn, so the frames shown are those of
		// the bombed tile's old value.
		playTileAnimation(pos);

		refreshStatus();
	}
	
	/**
	 * Starts the frame animation of the tile's drawable and a fade tween at the same time; the
	 * cast needs the image to be an AnimationDrawable, as the tile_anim drawables from
	 * getTileResource are.
	 */
	public void playTileAnimation(Rhythm pos)
	{
		int index = pos.segments * GameConfig.COLUMN_COUNT + pos.slot;
		View view = (View) tileViews.get("Tile_" + index);

		ImageView tileImage = (ImageView) view.findViewById(R.id.tileImage);
		// 动画

		AnimationDrawable animationDrawable = (AnimationDrawable) tileImage
				.getDrawable();

		animationDrawable.start();

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.tween_alpha);

		animation.setAnimationListener(new DrawableAnimationListener(this,
				view, animationDrawable));

		view.startAnimation(animation);
	}

	/**
	 * Pauses the manager, saves the model and drops the rank subscription. resumed goes false, so
	 * check() fails until the next onResume.
	 */
	@Override
	public void onPause()
	{
		super.onPause();

		MobclickAgent.onPause(this);

		GameManager.getInstance().pause();

		game.save();

		NotificationCenter.getInstance()
				.unsubscribe("response", responseObserver);

		resumed = false;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		soundPool.release();
	}

	/**
	 * Each view is null-checked, so this can run before onCreate has looked the views up.
	 */
	public void refreshStatus()
	{
		if (rankOffView != null && rankOnButton != null
				&& scoreView != null && rankView != null)
		{
			scoreView.setText(game.getScore() + "");

			if (game.isLiveRank())
			{
				rankOffView.setVisibility(View.VISIBLE);
				rankOnButton.setVisibility(View.GONE);
				// The rank is shown 1-based, so 0 displays as "1". A negative rank shows the
				// loading text instead.
				String val = (game.getRank() + 1) + "";

				rankView.setText(game.getRank() < 0 ? "加载中..." : val);
			} else
			{
				rankOffView.setVisibility(View.GONE);
				rankOnButton.setVisibility(View.VISIBLE);
			}
		}

		if (bombCountText != null)
			bombCountText.setText(UIApplication.getBombCount() + "");

		// 设置按钮的可用性
		if (undoButton != null)
			undoButton.setBackgroundResource(game.hasUndo() ? R.drawable.undo
					: R.drawable.undo_disable);

		// bombDialog is set only by showBombDialog, so this update happens only after the shop has
		// been opened once.
		if (bombDialog != null)
			bombDialog.refreshRemaining();
	}

	/**
	 * Asks for the rank of the current score at the active level; sends no request when live rank
	 * is off.
	 */
	public void loadRank()
	{
		// 检索当前排名
		if (game.isLiveRank())
		{
			int level = GameManager.getInstance().getLevel();
			RankHelper.fetchCurRank(game.getScore(), level);
		}
	}

	@Override
	public boolean check()
	{
		return resumed;
	}

	/**
	 * Resume order: mark resumed, resume the manager, reload bombs, set live rank from the network
	 * and refresh. Then it either restarts a finished game or offers to continue a stuck one. A
	 * delayed UpdateRunnable and the rank subscription follow.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		resumed = true;

		GameManager.getInstance().resume();

		MobclickAgent.onResume(this);

		hideFirstRunHint();

		hasUndone = false;

		AppConfig.getInstance().init(this);

		// 几枚炸弹重新设置
		UIApplication.refreshBombs();

		if (game != null)
		{
			// Live rank follows network availability on every resume.
			game.setLiveRank(GameConfig.isNetworkReady());

			refreshStatus();

			// isResumed was set by onGameOver, so returning after a game over restarts; otherwise
			// a continued game may get the buy-bomb prompt.
			if (game.isResumed())
				resetGame();
			else if (game.isContinued())
				showBuyBombDialog();
		}

		if (GameConfig.isNetworkReady() && AppConfig.getInstance().isShowSpot()
				&& GameConfig.getSdkVersion() >= 24)
			SpotManager.getInstance(this).loadSpotAds();

		if (GameConfig.isNetworkReady() && AppConfig.getInstance().isShowSpot()
				&& GameConfig.getSdkVersion() >= 24)
			SpotManager.getInstance(this).showSpotAds(this,
					new SpotListener(this));

		// Runs UpdateRunnable one second later on the thread running onResume, the main thread.
		new Handler().postDelayed(new UpdateRunnable(this), 1000);

		// Paired with the unsubscribe in onPause, so the observer only gets "response" notices
		// while the activity is resumed.
		NotificationCenter.getInstance()
				.subscribe("response", responseObserver);
	}

	/**
	 * Starts a new round: leaves select mode, resets the model, then refreshes the counters,
	 * redraws every tile and fetches the new rank, in that order.
	 */
	public void resetGame()
	{// 重新开始之前
		// Select mode is left here, as onPropClick would open the shop when no bombs are left.
		selectMode = false;
		selectIcon.setBackgroundResource(R.drawable.select_cross);

		hasUndone = false;

		game.reset();

		refreshStatus();

		drawBoard();

		loadRank();
	}

	public void showBombDialog()
	{
		// The shop dialog is built only when the remote config allows Alipay; otherwise bombDialog
		// keeps its previous value.
		if (AppConfig.getInstance().isShowAlipay())
		{
			bombDialog = new BombShopDialog(this, game);
			bombDialog.setOnShowListener(new ShopShowListener(this));
			bombDialog.setOnDismissListener(new BombDialogDismissListener(this));
			bombDialog.show();
		} else
			com.ablegates.g.a(this);
	}

	public void showUndoDialog()
	{
		// The cancel button is given no listener.
		ReviveClickListener clickListener = new ReviveClickListener(
				this);

		new ConfirmDialog(this, "是否进行撤销操作?（消耗1个炸弹）", "确定", clickListener,
				"取消", null).show();
	}

	public void showBuyBombDialog()
	{
		// Offered only when the board is stuck (an empty board never is). The two branches
		// differ by whether bombs remain.
		if (game.isStuck())
		{
			if (UIApplication.getBombCount() > 0)
			{
				// Bombs left: the positive button continues with them, and cancel runs
				// ExitClickListener.
				ContinueWithBombsListener continueListener = new ContinueWithBombsListener(
						this);

				ExitClickListener exitListener = new ExitClickListener(this);

				ConfirmDialog hintDialog = new ConfirmDialog(this,
						this.getString(R.string.gainHint_ex), "确定",
						continueListener, "取消", exitListener);

				hintDialog.setOnShowListener(new ContinueDialogShowListener(this));

				hintDialog.show();
			} else
			{
				// No bombs: the positive button reads "获取炸弹" and goes to ContinueWithAdListener,
				// and cancel goes to ExitDialogListener.
				ContinueWithAdListener continueListener = new ContinueWithAdListener(
						this);

				ExitDialogListener exitListener = new ExitDialogListener(this);

				ConfirmDialog hintDialog = new ConfirmDialog(this,
						this.getString(R.string.gainHint_ex), "获取炸弹",
						continueListener, "取消", exitListener);

				hintDialog.setOnShowListener(new GetBombsDialogShowListener(this));

				hintDialog.show();
			}
		}
	}
}
