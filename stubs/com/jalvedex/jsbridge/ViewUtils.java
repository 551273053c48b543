package com.jalvedex.jsbridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.Toast;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the client library's view helpers. A page's script calls the bridge on its own thread,
 * and views live on the main thread: these hand the work over to the main looper.
 */
public final class ViewUtils
{
	private static final long CALL_TIMEOUT_SECONDS = 10;

	/** Runs the task at once on the main thread, else queues it there. */
	public static void runInHandlerThread(Runnable task)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
			task.run();
		else
			post(task);
	}

	/** Always queues the task on the main thread. */
	public static void post(Runnable task)
	{
		new Handler(Looper.getMainLooper()).post(task);
	}

	/** The task's answer, computed on the main thread; dflt when it fails, answers null or takes too long. */
	public static Object callInHandlerThread(Callable task, Object dflt)
	{
		FutureTask future = new FutureTask(task);
		runInHandlerThread(future);
		try
		{
			Object ret = future.get(CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS);
			return ret != null ? ret : dflt;
		}
		catch (Exception e)
		{
			Logger.w(e, "call on the main thread failed");
			return dflt;
		}
	}

	/** Absolute bounds in pixels, as given. */
	public static AbsoluteLayout.LayoutParams rawAbsoluteLayoutParams(Context context, int width, int height, int x, int y)
	{
		return new AbsoluteLayout.LayoutParams(width, height, x, y);
	}

	public static void removeFromSuperView(Object view)
	{
		if (view instanceof View)
		{
			ViewParent parent = ((View) view).getParent();
			if (parent instanceof ViewGroup)
				((ViewGroup) parent).removeView((View) view);
		}
	}

	/** Adds the view to parent unless it is already shown somewhere. */
	public static void addView(ViewGroup parent, View view)
	{
		if (parent != null && view != null && view.getParent() == null)
			parent.addView(view);
	}

	public static void showToast(String message, int duration)
	{
		runInHandlerThread(() -> Toast.makeText(Papaya.getApplicationContext(), message, duration).show());
	}

	public static void openExternalUri(Activity activity, String uri)
	{
		try
		{
			if (activity != null)
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		}
		catch (ActivityNotFoundException e)
		{
			Logger.w(e, "no app opens " + uri);
		}
	}
}
