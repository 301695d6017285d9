/*
 * Lazily created singleton that maps channel names to NotificationChannel lists of
 * java.util.Observer. subscribe creates a channel on first use, and post delivers to that
 * channel's observers, ignoring channels nobody subscribed to.
 */
package com.norromex.noonedie;

import java.util.HashMap;
import java.util.Observer;

public class NotificationCenter {
	private static NotificationCenter instance = null;
	private HashMap observers = new HashMap();
	
	public static NotificationCenter getInstance() {
		if (instance == null)
			instance = new NotificationCenter();
		return instance;
	}
	
	public void subscribe(String channel, Observer observer) {
		NotificationChannel n = (NotificationChannel)observers.get(channel);
		if (n == null) {
			n = new NotificationChannel(this, channel);
			observers.put(channel, n);
		}
		n.addObserver(observer);
	}
	
	public void unsubscribe(String channel, Observer observer) {
		NotificationChannel n = (NotificationChannel)observers.get(channel);
		if (n != null) 
			n.removeObserver(observer);
	}
	
	public void post(String channel, Object object) {
		NotificationChannel n = (NotificationChannel)observers.get(channel);
		if (n != null) {
			// A null payload goes through fire, which passes null on, so observers see null either
			// way.
			if (object == null)
				n.fire();
			else
				n.fireWith(object);
		}
	}
}
