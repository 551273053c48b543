package com.jalvedex.jsbridge;

import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for the client library's registry of a page's native views, by type and id. */
public class ViewManager
{
	/** Views by "type:id". */
	final HashMap<String, Object> views = new HashMap<String, Object>();

	public void addView(int type, String viewId, Object view)
	{
		views.put(type + ":" + viewId, view);
	}

	public Object findView(int type, String viewId)
	{
		return views.get(type + ":" + viewId);
	}

	/** Forgets the view and takes it off the screen. */
	public void removeView(int type, String viewId)
	{
		ViewUtils.removeFromSuperView(views.remove(type + ":" + viewId));
	}

	public void clear()
	{
		for (Object view : views.values())
			ViewUtils.removeFromSuperView(view);
		views.clear();
	}

	/** Gives every view the visibility (View.VISIBLE, INVISIBLE or GONE). */
	public void updateViewsVisibility(int visibility)
	{
		ArrayList<Object> all = new ArrayList<Object>(views.values());
		ViewUtils.runInHandlerThread(() -> {
			for (Object view : all)
				if (view instanceof View)
					((View) view).setVisibility(visibility);
		});
	}

	/** Hides the activity indicators. */
	public void hideLoadingViews()
	{
		for (Object view : views.values())
			if (view instanceof ProgressBar)
				((View) view).setVisibility(View.GONE);
	}
}
