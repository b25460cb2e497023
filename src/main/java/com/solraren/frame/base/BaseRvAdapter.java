/*
 * Adapter base for one data binding item layout. onCreateViewHolder inflates a binding per holder
 * and wraps it in MyViewHolder, and onBindViewHolder passes the holder, position and item to the
 * subclass's onBind. The list is held by reference, so setData swaps it whole and refreshes
 * everything.
 */
package com.solraren.frame.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表适配器基类：每一项用 layoutId 的 data binding 布局，子类在 onBind 中绑定数据
 */
public abstract class BaseRvAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<MyViewHolder<B>> {

    /**
     * Not copied: getData returns this same list, and edits made elsewhere show only after a
     * notify call.
     */
    private List<T> data;
    @LayoutRes
    private final int layoutId;
    private Context context;

    public BaseRvAdapter(List<T> data, @LayoutRes int layoutId) {
        this.data = data;
        this.layoutId = layoutId;
    }

    public abstract void onBind(@NonNull MyViewHolder<B> holder, int position, T data);

    @NonNull
    @Override
    public MyViewHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for subclasses that need it in onBind, e.g. for image loading.
        context = parent.getContext();
        // attachToParent is false since RecyclerView adds item views itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        return new MyViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder<B> holder, int position) {
        onBind(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    /** 换成新的数据并刷新列表 */
    public void setData(List<T> list) {
        data = list;
        // Full refresh: every visible item rebinds and no item animations run.
        notifyDataSetChanged();
    }

    /** 列表所在页面的 Context，创建第一项之后才有值 */
    public Context getContext() {
        return context;
    }
}
