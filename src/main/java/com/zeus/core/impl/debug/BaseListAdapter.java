/*
 * Keeps a list of rows for a ListView, changes it under a private lock and redraws the view after
 * each change, leaving row creation and binding to subclasses. getView builds a row view and its
 * holder only when no recycled view is given, and stores the holder as the view's tag. It then
 * rebinds the holder on every call. A null list reads as zero rows, and the add and remove calls
 * skip a null list or a null item.
 */
package com.zeus.core.impl.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    /**
     * Only the four mutators take this lock; getCount, getItem and getView read the list without
     * it.
     */
    private final Object lock = new Object();

    public BaseListAdapter(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     */
    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        // Built once from the context given here, so subclasses can reuse it in createItemView.
        this.inflater = LayoutInflater.from(this.context);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 添加列表项
     */
    public void addItem(T item) {
        synchronized (lock) {
            if (items != null && item != null) {
                items.add(item);
            }
        }
        // Called outside the lock and also when nothing was added, so the view refreshes either
        // way.
        notifyDataSetChanged();
    }

    /**
     * 插入列表项
     */
    public void addItem(T item, int position) {
        synchronized (lock) {
            if (items != null && item != null) {
                // Position must lie in 0..size; otherwise List.add throws
                // IndexOutOfBoundsException.
                items.add(position, item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置列表项
     */
    public void setItems(List<T> items) {
        synchronized (lock) {
            // The list is kept by reference, so later add and remove calls change the caller's
            // list too.
            this.items = items;
        }
        notifyDataSetChanged();
    }

    /**
     * 删除列表项
     */
    public void removeItem(T appInfo) {
        synchronized (lock) {
            if (items != null && appInfo != null) {
                // List.remove matches with equals and drops only the first equal element.
                items.remove(appInfo);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<T> viewHolder;
        if (convertView == null) {
            convertView = createItemView(context, position, parent);
            viewHolder = createViewHolder(position, convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder<T>) convertView.getTag();
        // getItem returns Object, so the item is cast back to T for the holder.
        viewHolder.bind(convertView, (T) getItem(position));

        return convertView;
    }

    /**
     * 描述：创建列表项视图
     * <p>
     *
     * @param context  的Context对象
     * @param position 列表项（从0开始）
     * @param parent   视图容器
     * @return 列表项视图
     */
    public abstract View createItemView(Context context, int position, ViewGroup parent);

    /**
     * 描述：创建视图持有者
     *
     * @param position  列表项（从0开始）
     * @param convertView 列表项视图
     * @return 视图持有者对象
     */
    public abstract ViewHolder<T> createViewHolder(int position, View convertView);

    /**
     * 视图持有者类
     *
     */
    public static abstract class ViewHolder<T> {
        /**
         * 构造函数
         *
         * @param view View
         */
        public ViewHolder(View view) {
        }

        /**
         * 描述：填充视图
         * <p>
         *
         * @param view View
         * @param data 数据对象
         */
        public abstract void bind(View view, T data);
    }
}
