/*
 * Shows a three-page swipe guide, but first a consent dialog that cannot be cancelled; once the
 * guide has been passed it forwards straight to MainActivity. initView reads the guide flag in
 * DataManageUtil and picks one of the two paths, and initData builds the pager pages. The dialog
 * text carries two clickable ranges that open WebActivity with a title and a url. Leaving the
 * guide always goes through gotoActivity, which writes the flag so later launches skip both the
 * guide and the dialog.
 */
package com.app.bywindow.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.adapter.GuidePageAdapter;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.bywindow.util.DataManageUtil;
import com.app.library.util.view.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaibuActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Pages in swipe order, filled once in initData and handed to GuidePageAdapter.
     */
    private List<View> views = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide_page;
    }

    @Override
    public void initData() {
        super.initData();
        // 获取 布局对象
        View view1 = LayoutInflater.from(this).inflate(R.layout.guide_first, null, false);
        View view2 = LayoutInflater.from(this).inflate(R.layout.guide_two, null, false);
        View view3 = LayoutInflater.from(this).inflate(R.layout.guide_three, null, false);
        // 添加到集合中
        views.add(view1);
        views.add(view2);
        views.add(view3);

        // Relies on viewPager having been assigned in initView; page-change events come back to
        // this activity, whose three handlers have empty bodies.
        GuidePageAdapter guidePageAdapter = new GuidePageAdapter(views);
        viewPager.setAdapter(guidePageAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initView() {
        viewPager = findViewByIdJ(R.id.viewPager);
        // When the guide was already passed, the dialog is skipped and the activity hands over to
        // MainActivity and finishes; the return keeps agreementDialog from running on a finishing
        // activity.
        if (!DataManageUtil.isGuidePageVisible(getApplicationContext())) { gotoActivity(); return; }
        agreementDialog();
    }

    public void agreementDialog() {
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_agreement, null, false);
        final Dialog dialog = DialogUtil.dialog(GuidePageActivity.this, view);

        // Not cancelable, so back presses and outside taps cannot close it; only the two buttons
        // below dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
        String agreementText = "欢迎使用星海书苑!\n星海书苑重视与保障您的个人隐私，为了您更好的使用星海书苑APP，请充分阅读并理解《用户协议》《隐私政策》内容。\n1.我们会遵循隐私政策收集、使用信息。并承诺用户的个人信息仅用于优化用户APP内的使用体验，未经您同意不会从第三方获取和共享您的信息。\n2.基于您的授权我们会获取您的相册以及本地存储权限，您有权拒绝或者取消授权。\n3.在您使用当前软件及服务时，我们需要收集您的设备Mac地址、唯一设备标识，以提供更优质的用户体验；我们会合理、合法、合规的收集您的个人信息，并保证仅将收集到的您的个人信息用于提升和改善您的使用体验。\n\n我们非常重视您的个人信息保护，如果您同意我们协议和隐私政策内容，请点击下方的'同意'按钮以继续使用我们的产品。";
        TextView tipsTV = view.findViewById(R.id.tv_tips);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(agreementText);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#327AF9"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#327AF9"));

        // Colour and click spans use fixed character offsets, 50 to 56 and 56 to 62, into
        // agreementText; any edit to the text before or inside those ranges must move these
        // numbers with it.
        spannableString.setSpan(foregroundColorSpan1, 50, 56, Spannable.SPAN_MARK_MARK);

        spannableString.setSpan(foregroundColorSpan2, 56, 62, Spannable.SPAN_MARK_MARK);

        spannableString.setSpan(new GuidePageActivity.UserAgreementSpan(), 50, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new GuidePageActivity.PrivacyPolicySpan(), 56, 62, Spannable.SPAN_MARK_MARK);

        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the text is
        // coloured but nothing responds. The transparent highlight hides the press background on
        // tap.
        tipsTV.setMovementMethod(LinkMovementMethod.getInstance());
        tipsTV.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tipsTV.setText(spannableString);

        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing only closes the dialog and leaves the guide pages on screen; consent is
                // not stored here, so the dialog returns on each launch until gotoActivity has
                // run.
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_unagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Declining ends the whole process, not just this activity.
                System.exit(0);
            }
        });
    }

    /**
     * Click target for the first coloured range; opens WebActivity through readyGo with a title
     * and page url. The empty updateDrawState replaces ClickableSpan's default styling, so no
     * underline or link colour is drawn and the look comes only from the ForegroundColorSpan.
     */
    private class UserAgreementSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "用户服务协议");
            bundle.putString("url", "http://www.edu-app.example/api.php/app/agree_html");
            readyGo(WebActivity.class, bundle);
        }
    }

    /**
     * Same pattern for the second range, with the privacy page title and url.
     */
    private class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私政策");
            bundle.putString("url", "http://www.edu-app.example/api.php/app/privacy_clause_html");
            readyGo(WebActivity.class, bundle);
        }
    }


    /**
     * 当页面被滑动时
     *
     * @param position             滑动的是哪一个view
     * @param positionOffset       偏移量
     * @param positionOffsetPixels 像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 当页面被选中时
     *
     * @param position 哪一个View
     */
    @Override
    public void onPageSelected(int position) {
    }

    /**
     * 页面滑动状态发生改变时
     *
     * @param state 改变之后的状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 监听点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Any click delivered here ends the guide, whichever view sent it.
        super.onClick(v);
        // 跳转到主界面
       gotoActivity();
    }

    private void gotoActivity() {
        // The flag is written before MainActivity starts so a relaunch from here on skips guide
        // and dialog; finish takes the guide off the back stack.
        DataManageUtil.setGuidePageInVisible(getApplicationContext());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
