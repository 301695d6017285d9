/*
 * Holds the observers of one named channel and calls update(null, payload) on each, so observers
 * receive no Observable argument.
 */
package com.norromex.noonedie;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;

class NotificationChannel {
	final NotificationCenter center;
	private List observers;
	private String name;
	
	NotificationChannel(NotificationCenter center, String name) {
		this.center = center;
		observers = new ArrayList();
		this.name = name;
	}
	
	public void fire() {
		fireWith(null);
	}
	
	public void fireWith(Object object) {
		// Dispatch walks a copy so that observers can subscribe or unsubscribe during update
		// without disturbing the loop; null entries are removed from the live list.
		List clone = new ArrayList(observers);
		for (Iterator iterator = clone.iterator(); iterator.hasNext();) {
			Observer observer = (Observer) iterator.next();
			if (observer == null) {
				observers.remove(observer);
				Log.i("NotificationCenter", name + ":WeakReference deleted by GC");
				continue;
			}
			observer.update(null, object);
		}
	}
	
	public void addObserver(Observer observer) {
		observers.add(observer);
	}
	
	public void removeObserver(Observer observer) {
		observers.remove(observer);
	}
}
