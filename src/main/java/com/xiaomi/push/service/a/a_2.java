/*
 * Keeps at most one pending wake-up alarm for the push service. a(Intent, long) registers it only
 * when none is held, a() cancels and forgets it, a(boolean) builds a broadcast for this package
 * and schedules it now or at the next interval boundary, and b() reports whether one is pending.
 * Each method locks the instance.
 */
package com.xiaomi.push.service.a;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.xiaomi.d.a.d.c;
import com.xiaomi.e.t;
import com.xiaomi.push.service.am;

public class a_2 {
	private PendingIntent a = null;
	private Context b = null;

	public a_2(Context context) {
		this.b = context;
	}

	// next multiple of the interval on the elapsed-realtime clock
	private long a(long interval) {
		// Example: interval 300000 at elapsed time 1000000 gives 1000000 / 300000 = 3, so the
		// result is 4 × 300000 = 1200000; a zero interval throws ArithmeticException.
		return interval * (1L + SystemClock.elapsedRealtime() / interval);
	}

	public void a() {
		synchronized (this) {
			if (this.a != null) {
				((AlarmManager) this.b.getSystemService(Context.ALARM_SERVICE)).cancel(this.a);
				this.a = null;
				c.b("unregister timer");
			}
		}
	}

	public void a(Intent intent, long triggerAtTime) {
		synchronized (this) {
			// A call while an alarm is held does nothing, so rescheduling needs a() first.
			if (this.a == null) {
				AlarmManager alarmManager = (AlarmManager) this.b.getSystemService(Context.ALARM_SERVICE);
				this.a = PendingIntent.getBroadcast(this.b, 0, intent, 0);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					// The elapsed-realtime clock, as in a(long). From KitKat, set() may be
					// deferred, so setExact keeps the time.
					alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, this.a);
				} else {
					alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, this.a);
				}

				c.b("register timer");
			}
		}
	}

	public void a(boolean immediate) {
		synchronized (this) {
			Intent intent = new Intent(am.k);
			// setPackage limits delivery to receivers in this app.
			intent.setPackage(this.b.getPackageName());
			if (immediate) {
				a(intent, SystemClock.elapsedRealtime());
			} else {
				a(intent, a(t.d()));
			}
		}
	}

	public boolean b() {
		synchronized (this) {
			return this.a != null;
		}
	}
}
