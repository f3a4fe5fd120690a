/*
 * Builds a title bar in code from XML attributes, with three TextViews: a left text with a back
 * icon, a centered title and a right text. Each constructor leads into initView, which reads the
 * styled attributes, recycles the TypedArray and adds the children with RelativeLayout rules.
 * Clicks on the left and right views go to onClick, which forwards them by id to an
 * OnTopbarClickListener if one is set. The center title changes only through setCenterTitle.
 */
package com.app.bywindow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.library.util.DisplayUtil;

public class TopBar extends RelativeLayout implements View.OnClickListener {

    private TextView leftTextView;
    private TextView centerTextView;
    public OnTopbarClickListener onTopbarClickListener;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // Every attribute read must happen before the recycle call below, because the TypedArray
        // cannot be used after it.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TopBar);

        //左侧文本的左内边距
        int leftPadding = (int) typedArray.getDimension(R.styleable.TopBar_leftPadding, 0);
        String centerTitle = typedArray.getString(R.styleable.TopBar_centerTitle);
        String leftTextViewTitle = typedArray.getString(R.styleable.TopBar_leftTitle);
        String rightTextViewTitle = typedArray.getString(R.styleable.TopBar_rightTitle);

        // 0 means unset. Sizes are applied only when non-zero.
        float centerTextViewTextSize = typedArray.getDimension(R.styleable.TopBar_centerTextSize, 0);
        float rightTextViewTextSize = typedArray.getDimension(R.styleable.TopBar_rightTextSize, 0);
        float leftTextViewTextSize = typedArray.getDimension(R.styleable.TopBar_leftTextSize, 0);

        // A color of 0 counts as unset, so color value 0 cannot be chosen and the right text keeps
        // its default color.
        int rightTextViewTextColor = typedArray.getColor(R.styleable.TopBar_rightTextColor, 0);

        typedArray.recycle();

        leftTextView = new TextView(context);
        leftTextView.setText(leftTextViewTitle);

        leftTextView.setGravity(Gravity.CENTER);
        // getDimension returns pixels but setTextSize(float) takes scaled pixels, so the size is
        // converted back through DisplayUtil.px2dip.
        if (leftTextViewTextSize != 0)
            leftTextView.setTextSize(DisplayUtil.px2dip(context, leftTextViewTextSize));
        leftTextView.setCompoundDrawablePadding(DisplayUtil.dip2px(context, 10));
        leftTextView.setTextColor(getResources().getColor(android.R.color.white));
        Drawable drawable = context.getResources().getDrawable(R.drawable.yhyw_fh);
        // Bounds are required because setCompoundDrawables draws with the drawable's own bounds,
        // which start empty, so without them the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftTextView.setCompoundDrawables(drawable, null, null, null);
        // onClick and callers such as setViewGone find the left view by this id.
        leftTextView.setId(R.id.left_title);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        layoutParams.setMargins(DisplayUtil.dip2px(context, 15), 0, 0, 0);
        // leftPadding pads inside the view, on top of the fixed 15dp outer margin set above.
        leftTextView.setPadding(leftPadding, 0, 0, 0);
        addView(leftTextView, layoutParams);

        centerTextView = new TextView(context);
        centerTextView.setText(centerTitle);
        centerTextView.setTextColor(getResources().getColor(android.R.color.black));

        if (centerTextViewTextSize != 0)
            centerTextView.setTextSize(DisplayUtil.px2dip(context, centerTextViewTextSize));
        // Centered in both directions, regardless of how wide the side views are.
        LayoutParams centerTextViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerTextViewParams.addRule(CENTER_IN_PARENT, TRUE);
        addView(centerTextView, centerTextViewParams);

        // Kept only as a local variable; later code reaches it through its id, right_button.
        TextView rightTextView = new TextView(context);
        rightTextView.setId(R.id.right_button);
        LayoutParams rightTextViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightTextViewParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        rightTextViewParams.addRule(CENTER_VERTICAL, TRUE);
        rightTextViewParams.setMargins(0, 0, DisplayUtil.dip2px(context, 30), 0);
        rightTextView.setText(rightTextViewTitle);
        if (rightTextViewTextSize != 0)
            rightTextView.setTextSize(DisplayUtil.px2dip(context, rightTextViewTextSize));
        if (rightTextViewTextColor != 0)
            rightTextView.setTextColor(rightTextViewTextColor);
        addView(rightTextView, rightTextViewParams);
        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException at
     * the caller's assignment.
     */
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    public void setViewGone(int id) {
        // Ids of 0 or less are skipped; View.NO_ID is -1.
        if (id > 0)
            findViewById(id).setVisibility(GONE);
    }

    public void setViewVisible(int id) {
        if (id > 0)
            findViewById(id).setVisibility(VISIBLE);
    }

    public void setCenterTitle(int title) {
        if (centerTextView != null)
            centerTextView.setText(title);
    }

    public void setCenterTitle(String title) {
        if (centerTextView != null)
            centerTextView.setText(title);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored; ids other than the two side views fall through
        // the switch.
        if (onTopbarClickListener != null)
            switch (v.getId()) {
                case R.id.left_title:
                    onTopbarClickListener.onLeftClick();
                    break;
                case R.id.right_button:
                    onTopbarClickListener.onRightClick();
                    break;
            }
    }

    //暴露出去一个接口，供其他位置调用
    public void setOnTopbarClickListener(OnTopbarClickListener onTopbarClickListener) {
        this.onTopbarClickListener = onTopbarClickListener;
    }

    public interface OnTopbarClickListener {
        void onLeftClick();
        void onRightClick();
    }
}
