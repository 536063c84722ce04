/*
 * Base for RecyclerView adapters over a raw ArrayList. The subclass supplies a layout id per view
 * type, from which a CommonViewHolder is built. On binding, the item and view type at that
 * position are handed to the subclass's three-argument onBindViewHolder. Item count comes straight
 * from the list, so the list must not be null.
 */
package com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<CommonViewHolder>
{
	protected Context mContext;

	/**
	 * 根据不同的ItemType在适配器中需要不同的布局文件
	 * 
	 * @param itemType
	 *            视图类型
	 * @return 视图对应的布局文件的id
	 */
	protected abstract int getLayoutIdByType(int itemType);

	/**
	 * 获取当前位置上子View的viewType
	 */
	@Override
	public abstract int getItemViewType(int position);

	/**
	 * 以位置作为条目id
	 */
	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so an item's id changes when items before it are inserted or removed.
		return position;
	}

	/**
	 * 
	 * @param viewHolder view holder
	 * @param itemType 视图类型
	 * @param t 子类对象
	 */
	protected abstract void onBindViewHolder(CommonViewHolder viewHolder, int itemType, Object t);

	// 数据源
	protected ArrayList mDatas;
	// tag
	protected String TAG;

	public BaseRecyclerAdapter(Context context, ArrayList objects)
	{
		mContext = context;
		// The list is kept by reference, so the caller's later changes show up once the adapter is
		// notified.
		mDatas = objects;
		TAG = getClass().getSimpleName();
	}

	/**
	 * 需要返回在不同viewType情况下加载的不同布局，通过onCreateViewHolder方法中的viewType来加载不同的布局。
	 */
	@Override
	public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		int layoutId = getLayoutIdByType(viewType);
		return CommonViewHolder.create(mContext, parent, layoutId);
	}

	@Override
	public void onBindViewHolder(CommonViewHolder viewHolder, int i)
	{
		onBindViewHolder(viewHolder, getItemViewType(i), mDatas.get(i));
	}

	@Override
	public int getItemCount()
	{
		return mDatas.size();
	}

}
