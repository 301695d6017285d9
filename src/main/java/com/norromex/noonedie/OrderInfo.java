package com.norromex.noonedie;

/**
 * One bomb order; its number comes from BombShopDialog.generateOrderNo.
 */
class OrderInfo {
	final String orderNo;

	OrderInfo(String orderNo) {
		this.orderNo = orderNo;
	}
}
