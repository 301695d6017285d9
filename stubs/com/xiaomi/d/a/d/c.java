// Stand-in for the Xiaomi push SDK's logger: logs each line and keeps it in lines.
package com.xiaomi.d.a.d;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c {
	public static final List<String> lines = Collections.synchronizedList(new ArrayList<String>());

	public static void b(String line) {
		lines.add(line);
		Log.d("MiPush", line);
	}
}
