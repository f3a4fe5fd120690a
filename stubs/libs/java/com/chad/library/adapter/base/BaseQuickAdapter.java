// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.adapter.base):
// a RecyclerView adapter over a list, one row layout, convert() binds a row; item clicks;
// an alpha-in animation; load-more (onLoadMoreRequested once the list's last row is shown,
// again only after loadMoreComplete, never after loadMoreEnd until setNewData).
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_END = 2;

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private int mLoadState = LOAD_IDLE;
    private boolean mOpenAnimation;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    @Override
    public int getItemCount() {
        // Counts only the data rows; the library also counts header, footer and load-more rows,
        // and shows a load-more footer that loadMoreEnd turns into a no-more-data view.
        return mData.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Always builds a plain BaseViewHolder and only casts it to K, unlike the library, which
        // creates an instance of the K subclass itself, so a K with its own members is never
        // really built here.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, getItem(position));
        if (position == mData.size() - 1 && mRecyclerView != null)
            mRecyclerView.post(this::requestLoadMoreIfAtEnd);
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (mOpenAnimation && holder.getLayoutPosition() > mLastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            mLastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadState = LOAD_IDLE;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void openLoadAnimation() {
        mOpenAnimation = true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                requestLoadMoreIfAtEnd();
            }
        });
    }

    /** 这一页加载完了，还可能有下一页 */
    public void loadMoreComplete() {
        mLoadState = LOAD_IDLE;
    }

    /** 没有更多数据了 */
    public void loadMoreEnd() {
        mLoadState = LOAD_END;
    }

    private void requestLoadMoreIfAtEnd() {
        LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (mLoadState != LOAD_IDLE || mData.isEmpty() || lm.findLastVisibleItemPosition() < mData.size() - 1) return;
        mLoadState = LOAD_LOADING;
        mLoadMoreListener.onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
