// Stand-in for the Alipay payment SDK: records the order and answers unpaid unless a test set paid.
package com.alipay.standin;

import android.util.Log;

public class Payment {
	public static final int PAID = 9000, UNPAID = 6001;

	public static volatile String lastOrder;
	/** Only a test sets this. */
	public static volatile boolean paid;

	public static int pay(String signedOrder) {
		lastOrder = signedOrder;
		int status = paid ? PAID : UNPAID;
		Log.i("Payment", "order answered " + status);
		return status;
	}
}
