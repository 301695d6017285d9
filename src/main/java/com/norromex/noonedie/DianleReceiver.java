/*
 * Handles one broadcast: when the action is this package's name plus ".action.add_score.success",
 * it shows the "app_name", "number" and "name" extras as a long toast and on stdout, then calls
 * UIApplication.refreshBombs so the bomb count is reloaded.
 */
package com.norromex.noonedie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class DianleReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals(
				context.getPackageName() + ".action.add_score.success"))
		{
			String pointName = intent.getStringExtra("name");
			String point = intent.getStringExtra("number");

			String app_name = intent.getStringExtra("app_name");

			Toast.makeText(context,
					app_name + "成功激活,赠送" + point + pointName,
					Toast.LENGTH_LONG).show();

			System.out.println(app_name + "成功激活,赠送" + point + pointName);

			UIApplication.refreshBombs();
		}
	}
}
