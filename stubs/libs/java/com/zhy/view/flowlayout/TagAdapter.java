// Stand-in for hongyangAndroid's TagAdapter (com.zhy.view.flowlayout): the tags of a
// TagFlowLayout, one view per item made by getView.
package com.zhy.view.flowlayout;

import android.view.View;

public abstract class TagAdapter<T> {
    private final T[] mTagDatas;

    public TagAdapter(T[] datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas.length;
    }

    public T getItem(int position) {
        return mTagDatas[position];
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
