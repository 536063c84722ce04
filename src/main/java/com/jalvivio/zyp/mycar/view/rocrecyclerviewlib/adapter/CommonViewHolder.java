/*
 * Wraps one inflated item view and caches child lookups by id in a sparse array, so repeated binds
 * of a recycled holder skip walking the view tree. Holders are made through create.
 */
package com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommonViewHolder extends RecyclerView.ViewHolder
{
	// item的view
	private View itemView;
	private Context context;
	/** 缓存findViewById的结果，这里用support包的SparseArrayCompat，可以用SparseArray代替 */
	private SparseArrayCompat<View> views;

	public CommonViewHolder(Context context, View itemView, ViewGroup parent)
	{
		super(itemView);
		this.context = context;
		this.itemView = itemView;
		views = new SparseArrayCompat<>();
	}

	/**
	 * 创建ViewHolder
	 *
	 * @param context
	 *            上下文
	 * @param parent
	 *            RecyclerView
	 * @param layoutId
	 *            item的layout布局
	 * @return ViewHolder
	 */
	public static CommonViewHolder create(Context context, ViewGroup parent, int layoutId)
	{
		// Passing parent with attachToRoot false applies the layout's own params while leaving
		// attachment to RecyclerView.
		View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		return new CommonViewHolder(context, itemView, parent);
	}

	/**
	 * 根据控件id查找View对象
	 * 
	 * @param viewId
	 *            控件Id
	 * @return 控件View对象
	 */
	public <T extends View> T findView(int viewId)
	{
		View view = views.get(viewId);
		if (view == null)
		{
			view = itemView.findViewById(viewId);
			// An id that is not found is stored as null, so it is searched again on every call.
			views.put(viewId, view);
		}
		// Unchecked cast: a wrong target type fails with ClassCastException where the caller
		// assigns the result.
		return (T) view;
	}

}
