package com.jalvedex.jsbridge;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the client library's registry of the views that outlive a page: those of a controller
 * ("___c" ids) and of the app ("___a" ids). When a page goes, its views leave the screen but stay
 * registered, so that a later page can show them again.
 */
public final class UIHelper extends ViewManager
{
	public void removeNonPersistFromSuperview()
	{
		for (Object view : views.values())
			ViewUtils.removeFromSuperView(view);
	}

	public void removeNonPersistentFromSuperviewInSet(Set viewIds)
	{
		for (Map.Entry<String, Object> e : views.entrySet())
			if (viewIds.contains(e.getKey().substring(e.getKey().indexOf(':') + 1)))
				ViewUtils.removeFromSuperView(e.getValue());
	}
}
