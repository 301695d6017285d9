/*
 * Records the latest push results in fields and forwards every message and command callback to
 * UIApplication's handler, as a Message whose obj is the callback's toString().
 */
package com.norromex.noonedie;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver
{
	private String mRegId;
	/**
	 * Stays -1 until the first command result arrives.
	 */
	private long mResultCode = -1;
	private String mReason;
	private String mCommand;
	private String mMessage;
	private String mAlias;
	private String mTopic;
	private String mStartTime;
	private String mEndTime;

	@Override
	public void onReceiveMessage(Context context,
			com.xiaomi.mipush.sdk.h message)
	{
		Log.v("NoOneDie",
				"onReceiveMessage is called. " + message.toString());
		mMessage = message.c();
		// The topic is checked first: the alias is stored only when the topic value is empty.
		if (!TextUtils.isEmpty(message.f()))
		{
			mTopic = message.f();
		} else if (!TextUtils.isEmpty(message.a()))
		{
			mAlias = message.a();
		}

		// Only obj is set, so the handler can tell messages apart by their text alone.
		Message msg = Message.obtain();

		msg.obj = message.toString();

		UIApplication.getHandler().sendMessage(msg);
	}

	@Override
	public void onCommandResult(Context context,
			com.xiaomi.mipush.sdk.g message)
	{
		Log.v("NoOneDie", "onCommandResult is called. " + message.toString());
		String command = message.b();
		List arguments = message
				.c();
		// A null argument list skips all the fields but still records the result code and reason.
		if (arguments != null)
		{
			if ("register".equals(command))
			{
				// Each argument count is checked before get, so a reply with a different count
				// leaves the field unchanged.
				if (arguments.size() == 1)
				{
					mRegId = (String) arguments.get(0);
				}
			} else if ("set-alias".equals(command)
					|| "unset-alias".equals(command))
			{
				if (arguments.size() == 1)
				{
					mAlias = (String) arguments.get(0);
				}
			} else if (com.xiaomi.mipush.sdk.e.a.equals(command)
					|| com.xiaomi.mipush.sdk.e.b.equals(command))
			{
				if (arguments.size() == 1)
				{
					mTopic = (String) arguments.get(0);
				}
			} else if ("accept-time".equals(command))
			{
				// accept-time needs exactly two arguments: the start time, then the end time.
				if (arguments.size() == 2)
				{
					mStartTime = (String) arguments.get(0);
					mEndTime = (String) arguments.get(1);
				}
			}
		}
		mResultCode = message.e();
		mReason = message.d();

		Message msg = Message.obtain();

		msg.obj = message.toString();

		UIApplication.getHandler().sendMessage(msg);
	}
}
