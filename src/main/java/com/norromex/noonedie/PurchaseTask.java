package com.norromex.noonedie;

import com.alipay.standin.Payment;
import com.norromex.noonedie.codec.ShopItem;

/**
 * Pays for one shop item off the main thread. A paid order adds its bombs and marks the player as
 * a buyer; either way the outcome is told through the dialog's handler as message 1.
 */
class PurchaseTask extends Thread {
	final BombShopDialog dialog;
	final ShopItem item;

	PurchaseTask(BombShopDialog dialog, ShopItem item) {
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void run() {
		String order = dialog.buildOrderString(item, new OrderInfo(dialog.generateOrderNo()));
		String signed = order + "&sign=\"" + GameConfig.sign(order) + "\"&" + dialog.getSignTypeParam();

		String text;
		if (Payment.pay(signed) == Payment.PAID) {
			UIApplication.addToolCount(item.count);
			GameConfig.setPurchased();
			text = "购买成功，获得" + item.count + "个炸弹";
		} else {
			text = "支付未完成，未获得炸弹";
		}
		dialog.handler.sendMessage(dialog.handler.obtainMessage(1, text));
	}
}
