/*
 * ListView adapter for a feedback conversation in which each AskBean row can carry a question and
 * an answer, each in its own block with time, name, text and an avatar loaded through ImageLoader.
 * Views are looked up once per inflated row and cached in a HolderView tag. Every bind then hides
 * both blocks and shows again only those whose text is present.
 */
package com.app.bywindow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.bean.AskBean;
import com.app.library.application.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FeedBackAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount and getView read it directly, so changes to the caller's list
     * appear after notifyDataSetChanged.
     */
    private List<AskBean> asks;
    private Context mContext;
    private LayoutInflater inflater;

    public FeedBackAdapter(Context context, List<AskBean> asks) {
        this.mContext = context;
        this.asks = asks;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return asks.size();
    }

    @Override
    public Object getItem(int position) {
        return asks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AskBean askBean = asks.get(position);
        final HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            convertView = inflater.inflate(R.layout.item_feed_back, null);
            //问
            holder.askTime = (TextView) convertView.findViewById(R.id.ask_time);
            holder.askName = (TextView) convertView.findViewById(R.id.ask_name);
            holder.askContent = (TextView) convertView.findViewById(R.id.ask_content);
            holder.askTouxiang = (ImageView) convertView.findViewById(R.id.ask_touxiang);
            holder.askView = convertView.findViewById(R.id.layout_right);
            //答
            holder.answerTime = (TextView) convertView
                    .findViewById(R.id.answer_time);
            holder.answerName = (TextView) convertView.findViewById(R.id.answer_name);
            holder.answerContent = (TextView) convertView.findViewById(R.id.answer_content);
            holder.answerTouxiang = (ImageView) convertView.findViewById(R.id.answer_touxiang);
            holder.answerView= convertView.findViewById(R.id.layout_left);


            // Storing the holder as the tag lets recycled views take the else branch and skip
            // every findViewById lookup.
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Both blocks and both time views are reset to hidden because a recycled view may still
        // show the previous row; for example, an AskBean with a question and a null answer ends up
        // with only the ask block visible.
        holder.askView.setVisibility(View.GONE);
        holder.askTime.setVisibility(View.GONE);
        holder.answerTime.setVisibility(View.GONE);
        holder.answerView.setVisibility(View.GONE);
        // TextUtils.isEmpty is true for both null and "", so a missing question hides the whole
        // ask block, including its name and avatar.
        if (!TextUtils.isEmpty(askBean.getAsk())) {
            holder.askView.setVisibility(View.VISIBLE);
            holder.askTime.setVisibility(View.VISIBLE);
            holder.askTime.setText(askBean.getAsk_time());
            holder.askName.setText(askBean.getAsk_name());
            holder.askContent.setText(askBean.getAsk());
            ImageLoader.getInstance().displayImage(askBean.getAsk_image(),
                    holder.askTouxiang,
                    BaseApplication.options(R.drawable.touxiang,
                            R.drawable.touxiang, R.drawable.touxiang));
        }
        if (!TextUtils.isEmpty(askBean.getAnswer())) {
            holder.answerView.setVisibility(View.VISIBLE);
            holder.answerTime.setVisibility(View.VISIBLE);
            holder.answerTime.setText(askBean.getAnswer_time());
            holder.answerName.setText(askBean.getAnswer_name());
            holder.answerContent.setText(askBean.getAnswer());
            ImageLoader.getInstance().displayImage(askBean.getAnswer_image(),
                    holder.answerTouxiang,
                    BaseApplication.options(R.drawable.touxiang,
                            R.drawable.touxiang, R.drawable.touxiang));
        }
        return convertView;
    }

    /**
     * Caches one row's views: the ask fields sit inside the layout_right block, the answer fields
     * inside layout_left.
     */
    class HolderView {
        private TextView askTime,
                askName, askContent;
        private ImageView askTouxiang;
        private View askView;
        private TextView answerTime,
                answerName, answerContent;
        private ImageView answerTouxiang;
        private View answerView;
    }
}
