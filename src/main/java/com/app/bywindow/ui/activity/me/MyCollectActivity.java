/*
 * Shows a favourites list built from ten DataServer sample items. The RecyclerView uses two row
 * types: even positions are single rows, and odd positions hold a nested two-column grid of image
 * tiles. initView reads the screen width before it creates the adapter, because grid tiles size
 * themselves from that width. Tapping a row or tile only shows a toast with its position.
 */
package com.app.bywindow.ui.activity.me;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class MyCollectActivity extends BaseFragmentActivity {

    @Bind(R.id.left_title)
    TextView tvTitle;

    @Bind(R.id.rv_collect)
    RecyclerView mRecycleView;
    private List<Status> data;

    /**
     * Set by basicParamInit and read by ImageItemViewHolder to size each tile. It stays 0 until
     * basicParamInit runs.
     */
    private int screenWidth;      //屏幕宽度(px)

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的收藏");
        tvTitle.setVisibility(View.VISIBLE);
        // Must run before setAdapter, because ImageItemViewHolder reads screenWidth in its
        // constructor.
        basicParamInit();
        data = DataServer.getSampleData(10);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));  //设置为垂直布局
        mRecycleView.setAdapter(new RecyclerViewAdapter());
    }

    @OnClick({R.id.left_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title:
                finish();
                break;
        }


    }

    private void basicParamInit() {
        //获取屏幕分辨率
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;     //屏幕宽度（像素）
    }

    private class RecyclerViewAdapter extends RecyclerView.Adapter<BaseHolder> {
        /**
         * The only view type codes getItemViewType returns, and onCreateViewHolder switches on
         * them to pick a holder.
         */
        private final int VERTICAL_VIEW = 1001;
        private final int GRID_VIEW = 1002;


        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseHolder holder = null;
            switch (viewType) {
                case VERTICAL_VIEW:
                    holder = new ItemViewHolder(R.layout.item_x2_textview, parent, viewType);
                    break;
                case GRID_VIEW:
                    holder = new GridViewHolder(R.layout.item_recyclerview, parent, viewType);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            // A grid row gets the whole list and takes its own slice from it. A single row gets
            // just the item at its position.
            if (holder instanceof GridViewHolder) {
                holder.refreshData(data, position);
            } else if (holder instanceof ItemViewHolder) {
                holder.refreshData(data.get(position), position);
            }

        }


        @Override
        public void onViewAttachedToWindow(BaseHolder holder) {
            Log.i("mengyuan", "onViewAttachedToWindow:" + holder.getClass().toString());
        }

        @Override
        public void onViewDetachedFromWindow(BaseHolder holder) {

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Odd positions become grid rows and even positions single rows. With 10 items,
            // positions 1, 3, 5, 7 and 9 are grids.
            if (position % 2 == 1) {
                return GRID_VIEW;
            }
            return VERTICAL_VIEW;
        }
    }


    private class ItemViewHolder extends BaseHolder<Status> {

        private TextView imageview_item = (TextView) itemView.findViewById(R.id.imageview_item);

        public ItemViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);
        }

        @Override
        public void refreshData(Status data, int position) {
            // The listener is set again on each bind, so the toast shows the position from the
            // latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MyCollectActivity.this, "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private class GridViewHolder extends BaseHolder<List<Status>> {
        /**
         * This holder-local list hides the activity's data field, and GridAdapter reads this one.
         */
        private List<Status> data = new ArrayList<>();
        private RecyclerView item_recyclerview = (RecyclerView) itemView.findViewById(R.id.item_recyclerview);

        public GridViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);
        }

        @Override
        public void refreshData(List<Status> data, int position) {
            super.refreshData(data, position);

            this.data.clear();
            // Copies the first size minus 8 items. With 10 items the grid gets 2 tiles, which is
            // one row of two columns, and with 8 or fewer it gets none.
            for (int i = 0; i < data.size() - 8; i++) {
                this.data.add(data.get(i));
            }

            // A new layout manager and adapter are attached on every bind, so a recycled row is
            // rebuilt from scratch.
            item_recyclerview.setLayoutManager(new GridLayoutManager(MyCollectActivity.this, 2, GridLayoutManager.VERTICAL, false));
            item_recyclerview.setAdapter(new GridAdapter());
        }


        private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {

            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ImageItemViewHolder(R.layout.item_x2_imageview, parent, viewType);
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

    private class ImageItemViewHolder extends BaseHolder<Status> {
        private ImageView imageview_item = (ImageView) itemView.findViewById(R.id.imageview_item);

        public ImageItemViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);

            //设置imageview宽高
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            // Makes each tile square at half the screen width, for example 540 by 540 px on a
            // screen 1080 px wide.
            layoutParams.width = layoutParams.height = screenWidth / 2;
            imageview_item.setLayoutParams(layoutParams);
        }

        @Override
        public void refreshData(Status data, int position) {
            imageview_item.setBackgroundResource(R.drawable.tu_pian);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MyCollectActivity.this, "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
