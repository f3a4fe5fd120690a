/*
 * Shows a list of ten sample Status items. Even positions render as single text rows and odd
 * positions as a nested vertical list. initView fills data before setting the adapter, and every
 * holder reads that list: single rows take the item at their position, while nested rows take the
 * whole list and copy a slice into their own inner adapter. Tapping a row or a nested item toasts
 * its position, and tapping the title closes the screen.
 */
package com.app.bywindow.ui.activity.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bywindow.R;
import com.app.bywindow.entity.DataServer;
import com.app.bywindow.entity.Status;
import com.app.bywindow.util.BaseHolder;
import com.app.library.ui.activity.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MyPingJiaActivity extends BaseFragmentActivity {
    @Bind(R.id.rv_pingjia)
    RecyclerView mRecycleView;
    private List<Status> data;
    @Bind(R.id.left_title)
    TextView tvTitle;

    private int screenWidth;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_ping_jia;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的评价");
        tvTitle.setVisibility(View.VISIBLE);
        basicParamInit();
        // data must be filled before the adapter is set, because getItemCount reads data.size().
        data = DataServer.getSampleData(10);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycleView.setAdapter(new RecyclerViewAdapter());
    }

    @OnClick({R.id.left_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title:
                finish();
                break;
        }
    }

    private void basicParamInit() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
    }

    /**
     * Outer adapter. getItemViewType picks which holder class and layout onCreateViewHolder builds
     * for each position.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<BaseHolder> {
        private final int VERTICAL_VIEW = 1001;
        private final int GRID_VIEW = 1002;

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseHolder holder = null;
            // getItemViewType returns only these two codes, so one case always matches.
            switch (viewType) {
                case VERTICAL_VIEW:
                    holder = new ItemViewHolder(R.layout.item_share_text, parent, viewType);
                    break;
                case GRID_VIEW:
                    holder = new GridViewHolder(R.layout.item_pingjia_recyclerview, parent, viewType);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            // A nested row receives the whole list because it selects its own slice. A single row
            // receives only its own item.
            if (holder instanceof GridViewHolder) {
                holder.refreshData(data, position);
            } else if (holder instanceof ItemViewHolder) {
                holder.refreshData(data.get(position), position);
            }
        }

        @Override
        public void onViewAttachedToWindow(BaseHolder holder) {
            Log.i("tester", "onViewAttachedToWindow:" + holder.getClass().toString());
        }

        @Override
        public void onViewDetachedFromWindow(BaseHolder holder) {
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        // Odd rows show a nested list, even rows a single item
        @Override
        public int getItemViewType(int position) {
            // For example, position 3 gives 3 % 2 == 1, a nested list, and position 4 gives a
            // single row. With 10 items, positions 1, 3, 5, 7 and 9 are nested.
            if (position % 2 == 1) {
                return GRID_VIEW;
            } else {
                return VERTICAL_VIEW;
            }
        }
    }

    private class ItemViewHolder extends BaseHolder<Status> {
        /**
         * Field initializers run after the BaseHolder constructor returns, and only then does
         * itemView exist for findViewById.
         */
        private TextView imageview_item = (TextView) itemView.findViewById(R.id.imageview_item);

        public ItemViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);
        }

        @Override
        public void refreshData(Status data, int position) {
            // Each bind replaces the listener, so a recycled view toasts the position of its
            // latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MyPingJiaActivity.this, "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Holder whose row contains its own RecyclerView. Its data field shadows the activity's, so
     * here and in GridAdapter, data means the copied slice.
     */
    private class GridViewHolder extends BaseHolder<List<Status>> {
        private RecyclerView item_recyclerview = (RecyclerView) itemView.findViewById(R.id.item_recyclerview);
        private List<Status> data = new ArrayList<>();

        public GridViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);
        }

        @Override
        public void refreshData(List<Status> data, int position) {
            super.refreshData(data, position);
            // Clearing first stops a recycled holder from keeping entries from its previous bind.
            this.data.clear();
            // Copies the first size minus 9 entries. The 10 sample items give one entry, and 9 or
            // fewer give none, because the bound is then zero or negative.
            for (int i = 0; i < data.size() - 9; i++) {
                this.data.add(data.get(i));
            }
            // A new layout manager and adapter are built on every bind, so the inner list always
            // shows the fresh copy.
            item_recyclerview.setLayoutManager(new LinearLayoutManager(MyPingJiaActivity.this, LinearLayoutManager.VERTICAL, false));
            item_recyclerview.setAdapter(new GridAdapter());
        }

        private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {
            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ImageItemViewHolder(R.layout.item_pingjia_secondtext, parent, viewType);
            }

            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                holder.refreshData(data.get(position), position);
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        }
    }

    /**
     * Holder for each nested entry. The position it toasts is the index inside the nested list,
     * not in the outer one.
     */
    private class ImageItemViewHolder extends BaseHolder<Status> {
        private TextView titleTV = (TextView) itemView.findViewById(R.id.tv_title);

        public ImageItemViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);
        }

        @Override
        public void refreshData(Status data, int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MyPingJiaActivity.this, "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
