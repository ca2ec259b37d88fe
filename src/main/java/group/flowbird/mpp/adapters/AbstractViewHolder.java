/*
 * Base class for list row holders, where each holder fills one row's views from a content item.
 * The caller hands over the row's root view with setRootView, then calls setContent with the
 * resources, the row position and the item. Views are looked up through one ViewHelper, created
 * lazily around the current root and kept when the root changes, so lookups always search the
 * latest root. getContext returns null until a root view has been set.
 */
package group.flowbird.mpp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import group.flowbird.mpp.helpers.ViewHelper;
import group.flowbird.mpp.views.util.ViewWrapper;

/**
 * Classe de base de tout holder de liste. Ce sont ces classes qui vont remplir les vues.
 */
public abstract class AbstractViewHolder<TContent>
{
	/* ****************************************************************************************** */
	/* Propriétés                                                                                 */
	/* ****************************************************************************************** */

	private View       rootView;
	private ViewHelper viewHelper;

	protected View findViewById(final int viewId)
	{
		return getViewHelper().findViewById(viewId);
	}

	protected ViewWrapper get(final int viewId)
	{
		return getViewHelper().get(viewId);
	}

	protected Context getContext()
	{
		return rootView != null ? rootView.getContext() : null;
	}

	protected View getRootView()
	{
		return rootView;
	}

	/**
	 * If this runs before setRootView, the helper is built around a null root; a later setRootView
	 * repoints that same helper.
	 */
	protected ViewHelper getViewHelper()
	{
		if (viewHelper == null)
		{
			viewHelper = new ViewHelper(rootView);
		}

		return viewHelper;
	}

	/**
	 * Reuses the existing helper instead of building a new one, so any state the helper holds
	 * survives when the holder is recycled onto another row.
	 */
	public void setRootView(final View root)
	{
		rootView = root;

		if (viewHelper == null)
		{
			viewHelper = new ViewHelper(rootView);
		}
		else
		{
			viewHelper.setRootView(root);
		}
	}

	/* ****************************************************************************************** */
	/* Affichage de la liste                                                                      */
	/* ****************************************************************************************** */

	public abstract void setContent(Resources resources, int positionInList, TContent content);

	/**
	 * Returns 0 unless a subclass overrides it with the layout resource to inflate for the row.
	 */
	public int getRootLayoutInflate()
	{
		return 0;
	}

	/**
	 * Returns 0 unless a subclass overrides it.
	 */
	protected int getSizeList()
	{
		return 0;
	}
}
