/*
 * Search screen that shows a cloud of preset keyword tags. Tapping a tag copies its keyword into
 * the search box. Tapping the search button hides the tag area and shows a result area. initView
 * needs the bound fields to be set, because it fills the flow layout and hooks up its tap handler.
 * onClick receives the back title and search button clicks wired up by the binder.
 */
package com.app.bywindow.ui.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bywindow.R;
import com.app.library.ui.activity.BaseFragmentActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity extends BaseFragmentActivity {

    @Bind(R.id.flowlayout)
    TagFlowLayout mFlowLayout;

    @Bind(R.id.et_search)
    EditText etSearch;

    @Bind(R.id.tv_search)
    TextView tvSearch;

    @Bind(R.id.iv_none)
    ImageView ivNone;

    @Bind(R.id.lineay1)
    LinearLayout linearLayout;

    @Bind(R.id.relative2)
    RelativeLayout relativeLayout;

    @Bind(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Keyword tags shown in array order. Duplicates are kept, so a tag is identified by its
     * position, not its text. The adapter and the tap handler read this same array, so their
     * indexes line up.
     */
    private String[] mVals = new String[]
            {"窗帘", "通竿", "纱窗Hi ", "奥迪窗帘", "窗帘"
                    , "通竿", "纱窗Hi ", "奥迪窗帘", "窗帘", "通竿", "纱窗Hi ", "奥迪窗帘"};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Forces the search controls visible, whatever visibility the layout gives them at start.
        tvSearch.setVisibility(View.VISIBLE);
        etSearch.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag inflates its own TextView from search_tag with attachToRoot false, so
                // the flow layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_tag,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Copies the tapped keyword, for example position 3 gives the fourth array entry,
                // then places the cursor after its last character.
                etSearch.setText(mVals[position]);
                etSearch.setSelection(mVals[position].length());

                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    @OnClick({R.id.left_title,R.id.tv_search})
    public void onClick(View view) {
        // Only the two ids registered for this method are handled; any other id falls through with
        // no effect.
        switch (view.getId()) {
            case R.id.tv_search:
                // Hides the tag area and shows the result area on a white background; the search
                // text is not read here.
                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));

                break;
            case R.id.left_title:
                finish();

                break;
        }
    }

}
