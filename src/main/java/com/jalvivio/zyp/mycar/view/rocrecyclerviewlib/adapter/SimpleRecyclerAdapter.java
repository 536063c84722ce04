/*
 * Single-layout adapter: every position reports view type 0 and every type maps to the
 * constructor's layout id, so subclasses only implement the typed two-argument bind.
 */
package com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class SimpleRecyclerAdapter<T> extends BaseRecyclerAdapter
{
	protected int mLayoutId;

	public SimpleRecyclerAdapter(Context context, ArrayList<T> datas, int layoutId)
	{
		super(context, datas);
		mLayoutId = layoutId;
	}

	@Override
	public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Only delegates to the base, which inflates mLayoutId whatever the type.
		return super.onCreateViewHolder(parent, viewType);
	}

	/** 返回item loyoutId */
	@Override
	protected int getLayoutIdByType(int itemType)
	{
		return mLayoutId;
	}

	/**
	 * 适配器显示不同的视图，父类方法，由子类绑定CommonViewHolder的数据
	 * 
	 * @param viewHolder
	 *            ViewHolder
	 * @param itemType
	 *            视图类型
	 * @param t
	 *            子类对象
	 */
	@Override
	protected void onBindViewHolder(CommonViewHolder viewHolder, int itemType, Object t)
	{
		// The cast to T is unchecked at runtime; a list holding other types fails inside the
		// subclass's bind.
		onBindViewHolder(viewHolder, (T) t);
	}

	protected abstract void onBindViewHolder(CommonViewHolder viewHolder, T t);

	/**
	 * 获取当前位置上子View的viewType
	 */
	@Override
	public int getItemViewType(int position)
	{
		// 一般使用简单适配器不需要进行viewType的区分，统一返回0即可
		return 0;
	}

}
