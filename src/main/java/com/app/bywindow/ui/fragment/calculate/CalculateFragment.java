/*
 * Calculator screen that loads its catalogue in two stages. A main category request returns a
 * reply with arg2 1, which fans out one request per category. The per-category replies, with arg2
 * 2, are gathered into caluMap until every category has answered, and refreshView then rebuilds
 * caluParentLayout with a titled grid per category, tagging each grid with its type_no so
 * onItemClick can find the list behind it. An item click opens the VIP fee dialog for limit_status
 * 2, ZongHeCaculateActivity for the synthetic other entry, and ZhengShuiBoActivity otherwise. The
 * pay buttons send an order request chosen by type, and payCallback restarts the whole load.
 */
package com.app.bywindow.ui.fragment.calculate;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.adapter.CalcuateAdapter;
import com.app.bywindow.bean.CalculateBean;
import com.app.bywindow.bean.CaluMainCategoryBean;
import com.app.bywindow.request.CalculateRequest;
import com.app.bywindow.request.PayRequest;
import com.app.bywindow.ui.activity.ZongHeCaculateActivity;
import com.app.bywindow.ui.activity.calculate.ZhengShuiBoActivity;
import com.app.bywindow.ui.activity.me.GradeActivity;
import com.app.bywindow.ui.fragment.BaibuFragment;
import com.app.bywindow.widget.PayPlugin;
import com.app.bywindow.widget.VipFeeDialog;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalculateFragment extends BaibuFragment implements AdapterView.OnItemClickListener {

    private TextView tvCenterTitle;
    private TextView tvLeft;
    @Bind(R.id.gridview1)
    GridView gridView1;
    @Bind(R.id.gridview2)
    GridView gridView2;
    @Bind(R.id.gridview3)
    GridView gridView3;
    @Bind(R.id.layout_parent_calu)
    LinearLayout caluParentLayout;
    /**
     * Counts the category replies of the current round; compared with the main category count to
     * know when all lists are in.
     */
    private int categoryReplies = 0;

    private CalcuateAdapter adapter1;
    private CalcuateAdapter adapter2;
    private CalcuateAdapter adapter3;
    private List<CaluMainCategoryBean> caluMainCategoryBeen;
    /**
     * Lists keyed by the calc_type of their first item, while refreshView and onItemClick look
     * them up by type_no, so the two must match for a grid to get its items.
     */
    private HashMap<String, List<CalculateBean.ShuiboBean>> caluMap = new HashMap<>();

    private HashMap<String, TextView> titleMap = new HashMap<>();
    private HashMap<String, GridView> gridViewMap = new HashMap<>();
    private HashMap<String, CalcuateAdapter> adapterMap = new HashMap<>();

    PayPlugin payPlugin;
    VipFeeDialog vipFeeDialog;

    /**
     * Selects the order request in onClick: 2 goes to the Alipay request, and any other value,
     * including the default 1, goes to the WeChat one.
     */
    private int type = 1;//支付类型
    /**
     * Sent through string concatenation, so 0.01 goes out as "0.01".
     */
    private double payMoney = 0.01;

    public static CalculateFragment newInstance() {
        CalculateFragment fragment = new CalculateFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_calculate;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        tvLeft = (TextView) mView.findViewById(R.id.left_title);
        tvCenterTitle = findViewById(R.id.center_title);
        tvCenterTitle.setText("计算器");
        tvLeft.setVisibility(View.GONE);

        payPlugin = new PayPlugin(getActivity());
        payPlugin.initDialog();
        vipFeeDialog = new VipFeeDialog(getActivity(), payPlugin);

    }

    @Override
    protected void initData() {
        super.initData();
        gridView1.setOnItemClickListener(this);
        gridView2.setOnItemClickListener(this);
        gridView3.setOnItemClickListener(this);

    }

    @Override
    protected void dataOnline() {
        super.dataOnline();
        // Only the main category list is requested here; the per-category requests follow from its
        // reply in handleMessage.
        CalculateRequest.getInstance(getActivity().getApplicationContext()).calculateMainCategoryRequest(mHandler);

        showLoading();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_close:
                dialog.dismiss();
                break;
            case R.id.update_tv:
                dialog.dismiss();
                readyGo(GradeActivity.class);
                break;
            // Both pay buttons close the plugin's pay dialog; pay_tv then places an order whose
            // request depends on type.
            case R.id.paymoney_tv://稍后，关闭弹层
                payPlugin.dismissPayDialog();
                break;
            case R.id.pay_tv:
                payPlugin.dismissPayDialog();
                if (type == 2) {
                    //使用支付宝充值
                    Map<String, String> map = new HashMap<>();
                    map.put("money", "" + payMoney);
                    map.put("pay_mode", "pay_alipay");
                    PayRequest.getInstance(getActivity().getApplicationContext()).aliPayOrderRequest(map, mHandler);
                } else {
                    //使用微信充值
                    Map<String, String> map = new HashMap<>();
                    map.put("money", "" + payMoney);
                    map.put("pay_mode", "pay_wx");
                    PayRequest.getInstance(getActivity().getApplicationContext()).wxPayOrderRequest(map, mHandler);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's tag is the type_no set in refreshView, and position indexes the same list the
        // adapter was built from.
        List<CalculateBean.ShuiboBean> shuiboBeen = caluMap.get(parent.getTag().toString());
        CalculateBean.ShuiboBean calShuibo = shuiboBeen.get(position);
        // limit_status 2 is checked first, so a locked entry opens the fee dialog even if it is
        // the synthetic quote entry.
        if (calShuibo.getLimit_status() == 2) {
            vipFeeDialog.showDialog(VipFeeDialog.TYPE_CAL, calShuibo.getCalc_id(), calShuibo.getName());
        } else if ("other".equals(shuiboBeen.get(position).getCalc_type()) &&
                "综合报价器".equals(shuiboBeen.get(position).getName())) {
            readyGo(ZongHeCaculateActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("shuibo", shuiboBeen.get(position));
            readyGo(ZhengShuiBoActivity.class, bundle);
        }
    }

    /**
     * All category requests go out at once. Replies arrive in any order and are counted in
     * categoryReplies by handleMessage.
     */
    private void getCaluType() {
        // Reset before sending, so a repeat load, such as one from payCallback, counts its own
        // round from zero.
        categoryReplies = 0;
        for (int i = 0; i < caluMainCategoryBeen.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("type_no", caluMainCategoryBeen.get(i).type_no);
            CalculateRequest.getInstance(getActivity().getApplicationContext()).calculateCategoryRequest(map, mHandler);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.arg2) {
                case 1:
                    caluMainCategoryBeen = commenDataParse(msg, new TypeToken<List<CaluMainCategoryBean>>() {
                    });
                    if (caluMainCategoryBeen != null && caluMainCategoryBeen.size() > 0)
                        getCaluType();
                    break;
                case 2:
                    // Counted before parsing, so failed or empty replies still advance the round;
                    // otherwise refreshView would never fire after one bad reply.
                    categoryReplies++;

                    List<CalculateBean.ShuiboBean> shuiboBeans = commenDataParse(msg, new TypeToken<List<CalculateBean.ShuiboBean>>() {
                    });

                    // Only the list whose first item has calc_type other gets the extra entry,
                    // inserted at index 0 so it shows first and the list's key stays other.
                    if (shuiboBeans != null && shuiboBeans.size() > 0
                            && "other".equals(shuiboBeans.get(0).getCalc_type())) {// 综合报价器
                        CalculateBean.ShuiboBean shuiboBean = new CalculateBean.ShuiboBean();
                        shuiboBean.setCalc_id("11");
                        shuiboBean.setCalc_type("other");
                        shuiboBean.setLevel("LV0");
                        shuiboBean.setLimit_name("免费");
                        shuiboBean.setName("综合报价器");
                        shuiboBean.setPicture("http://www.shop.example/Application/Static/image/7/zonghe.png");
                        shuiboBeans.add(0, shuiboBean);
                    }
                    // Empty or failed lists are not stored, so their category keeps whatever list
                    // an earlier round left, or none.
                    if (shuiboBeans != null && shuiboBeans.size() > 0)
                        caluMap.put(shuiboBeans.get(0).getCalc_type(), shuiboBeans);

                    // getCaluType resets categoryReplies, so the grids are rebuilt once per round of
                    // replies.
                    if (categoryReplies == caluMainCategoryBeen.size()) {
                        // With three main categories, the third reply makes categoryReplies 3 and
                        // triggers the rebuild, whatever order the replies came in.
                        refreshView();
                    }
                    break;
            }
        }
        return false;
    }

    private void refreshView() {
        // Views are removed first so a repeat round replaces the sections instead of appending to
        // them; the three maps are overwritten by type_no for the same reason.
        caluParentLayout.removeAllViews();
        for (int i = 0; i < caluMainCategoryBeen.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_calu,null,false);
            TextView textView = (TextView) view.findViewById(R.id.calu_title);
            GridView gridView = (GridView) view.findViewById(R.id.calu_gridview);
            titleMap.put(caluMainCategoryBeen.get(i).type_no,textView);
            gridViewMap.put(caluMainCategoryBeen.get(i).type_no,gridView);
            textView.setText(caluMainCategoryBeen.get(i).type_name);
            CalcuateAdapter adapter = new CalcuateAdapter(getActivity(), caluMap.get(caluMainCategoryBeen.get(i).type_no));
            gridView.setAdapter(adapter);
            gridView.setTag(caluMainCategoryBeen.get(i).type_no);
            gridView.setOnItemClickListener(this);
            adapterMap.put(caluMainCategoryBeen.get(i).type_no,adapter);
            caluParentLayout.addView(view);
        }

        // handleMessage here does not call the base version, so this is where the loading dialog
        // shown in dataOnline is closed.
        dismissLoading();
    }

    public void payCallback(){
        // Restarting from the main category request repeats both stages and rebuilds every grid.
        CalculateRequest.getInstance(getActivity().getApplicationContext()).calculateMainCategoryRequest(mHandler);
    }
}
