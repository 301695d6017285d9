/*
 * Full-screen dialog that sells bomb packs listed by AppConfig.getShopItems. Clicks on views whose
 * tag is a ShopItem start a PurchaseTask for that item; the buy button, hidden in special-only
 * mode, goes to OfferWallClickListener, and close goes to ShopCloseClickListener. The order-string
 * and order-number helpers are package-visible for that task, and DialogHandler calls
 * buildRemainingMessage to refresh the bomb count on its what-1 message.
 */
package com.norromex.noonedie;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norromex.noonedie.codec.ShopItem;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class BombShopDialog extends Dialog implements android.view.View.OnClickListener {
	Context context;
	GameModel game;
	/**
	 * Created with the dialog, so it binds to the Looper of the thread that constructs the dialog,
	 * normally the UI thread.
	 */
	Handler handler = new DialogHandler(this);
	ListView listView;
	TextView remainingText;
	
	Button buyButton;
	
	/**
	 * Each value is quoted: every append opens with the quote that closes the previous value, and
	 * the final append closes the last one. For an item with count 10 and price 3.0, subject and
	 * body read 购买10个炸弹 and total_fee is "3.0".
	 */
	final String buildOrderString(ShopItem item, OrderInfo info) {
		StringBuilder sb = new StringBuilder();
		
		String partner = "YOUR_ALIPAY_PARTNER_ID";
		// 商户UID
		sb.append("partner=\"").append(partner);
		// 订单号
		sb.append("\"&out_trade_no=\"").append(info.orderNo);
		// 商品名称
		sb.append("\"&subject=\"").append("购买" + item.count + "个炸弹");
        // 商品详情
		sb.append("\"&body=\"").append("购买" + item.count + "个炸弹");
        // 总金额
		sb.append("\"&total_fee=\"").append("" + item.price);
        // 服务器异步通知页面路径
		sb.append("\"&notify_url=\"").append(URLEncoder.encode("http://gamehub.example/service/alipay/notify_url"));
        // 接口名称，固定值
		sb.append("\"&service=\"mobile.securitypay.pay");
        // 参数编码，固定值
		sb.append("\"&_input_charset=\"UTF-8");
        // 支付完成后跳转页面
        sb.append("\"&return_url=\"").append(URLEncoder.encode("http://m.alipay.com"));
        // 支付类型，固定值
		sb.append("\"&payment_type=\"1");
		
		String seller = "seller@gamehub.example";
        // 签约卖家支付宝账号
		sb.append("\"&seller_id=\"").append(seller);
		
		sb.append("\"&it_b_pay=\"1m");
        sb.append("\"");
        
        return new String(sb);
	}
	
	/**
	 * The sign-type pair is kept out of buildOrderString and is not appended there.
	 */
	@SuppressWarnings("unused")
	final String getSignTypeParam() {
        return "sign_type=\"RSA\"";
	}

	public BombShopDialog(Context context, GameModel game) {
		super(context);
		this.context = context;
		this.game = game;
	}

	final String generateOrderNo() {
		// Ten digits of month, day, hour, minute and second plus five zero-padded random digits,
		// e.g. random 427 becomes "00427", so the joined string is exactly 15 characters and
		// substring keeps all of it.
		SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");
		String prefix = sdf.format(new Date());
		String postfix = String.format("%05d", new Random().nextInt(100000));
		return (prefix + postfix).substring(0, 15);
	}
	
	/**
	 * Special-only mode drops the hint about buying or getting free bombs, which matches the buy
	 * button being hidden in that mode.
	 */
	final String buildRemainingMessage() {
		AppConfig config = AppConfig.getInstance();
		if (config.isMarketOnlySpecial()) {
			return String.format("提示:  您还剩 %d 个炸弹", UIApplication.getBombCount());
		}
		return String.format("提示:  您还剩 %d 个炸弹，可选择支付宝购买或点击右上角免费获取炸弹哦~", UIApplication.getBombCount());
	}
	
	public void refreshRemaining() {
		// remainingText is assigned only in onCreate, so a call before the dialog is shown does
		// nothing.
		if (remainingText != null) {
			remainingText.setText(buildRemainingMessage());
		}
	}
	
	public void purchase(ShopItem item) {
		// Any failure creating or starting the task is logged and ignored, so a purchase click
		// cannot crash the dialog.
		try {
			PurchaseTask task = new PurchaseTask(this, item);
			task.start();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof ShopItem) {
			purchase((ShopItem)tag);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires requestWindowFeature before setContentView and throws if it comes
		// after.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bomb_shop);
		
		// A transparent background and fill-parent size let the layout cover the whole screen.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
		getWindow().getAttributes().windowAnimations = R.style.DialogFullNoTitle;
		
		listView = (ListView)findViewById(R.id.bomb_shop_list);
		// The item list is read once at creation, so a config fetch that finishes later shows up
		// only in a newly created dialog.
		listView.setAdapter(new ShopAdapter(this, AppConfig.getInstance().getShopItems()));
		
		remainingText = (TextView)findViewById(R.id.bomb_shop_remaining);
		remainingText.setText(buildRemainingMessage());
		
		buyButton = (Button)findViewById(R.id.bomb_shop_buy);
		buyButton.setVisibility(AppConfig.getInstance().isMarketOnlySpecial() ? View.GONE : View.VISIBLE);
		
		buyButton.setOnClickListener(new OfferWallClickListener(this));
		
		Button closeButton = (Button)findViewById(R.id.bomb_shop_close);
		closeButton.setOnClickListener(new ShopCloseClickListener(this));
	}
}
