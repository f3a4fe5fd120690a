/*
 * Shows the member's current level and a list of purchasable levels, and opens a payment dialog
 * for the level that is tapped. dataOnline sends the level request with mHandler as the reply
 * target. handleMessage then fills the shared levels list and binds it to the ListView, and
 * onItemClick reads the same list by position. The list must be filled before a tap can do
 * anything, because onItemClick indexes it directly.
 */
package com.app.bywindow.ui.activity.me;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.bywindow.widget.PayPlugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员等级：getlevel 返回 {"member_level": "LV1", "level_list": [{"level_id", "level_name", "money_text", "intro"}]}；
 * 选择一个等级套餐打开支付对话框（block_type 3，obj_id 为 level_id）
 */
public class GradeActivity extends BaibuActivity implements AdapterView.OnItemClickListener {
    /**
     * Passed as the third argument of every payment dialog opened here, alongside the chosen
     * level_id.
     */
    private static final String BLOCK_TYPE_LEVEL = "3";

    private TextView levelTV;
    private ListView gradeLV;
    /**
     * Holds one map per level row in the server's order. It backs the adapter and is indexed by
     * list position on a tap, so the adapter and the tap handler must always see the same list.
     */
    private List<Map<String, String>> levels = new ArrayList<>();
    private PayPlugin payPlugin;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_grade;
    }

    @Override
    protected void initView() {
        super.initView();
        levelTV = findViewByIdJ(R.id.member_level_tv);
        gradeLV = findViewByIdJ(R.id.grade_lv);
        gradeLV.setOnItemClickListener(this);
        // The pay dialog is created once here and reused for every tap on a level.
        payPlugin = new PayPlugin(this);
        payPlugin.initDialog();
    }

    @Override
    protected void dataOnline() {
        super.dataOnline();
        // The reply arrives later through mHandler into handleMessage, and the loading indicator
        // is shown as soon as the request call returns.
        UserRequest.getInstance(getApplicationContext()).upgradeRequest(mHandler);
        showLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight to levels because the adapter was built from this same list
        // in the same order.
        Map<String, String> level = levels.get(position);
        // money is stored as the raw server string and parsed here, so "30" becomes 30.0, and a
        // value that is not numeric throws NumberFormatException.
        payPlugin.showPayDialog(Double.valueOf(level.get("money")), level.get("level_id"), BLOCK_TYPE_LEVEL);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only messages with arg2 equal to 1 are parsed here. Every message, parsed or not, still
        // goes on to the base handler.
        if (msg.arg2 == 1) {
            ResponseBean bean = commonDataParse(msg);
            // Status 2 is taken as success. Any other non-null bean shows its msg as a toast, and
            // a null bean is ignored.
            if (bean != null && bean.status == 2) {
                try {
                    JSONObject info = new JSONObject(bean.info);
                    levelTV.setText("当前等级：" + info.getString("member_level"));
                    JSONArray list = info.getJSONArray("level_list");
                    // The list is cleared before refilling, so a repeated response replaces the
                    // rows instead of appending duplicates.
                    levels.clear();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject jo = list.getJSONObject(i);
                        Map<String, String> level = new HashMap<>();
                        // getString throws when a key is missing, which abandons the rest of the
                        // parse at the catch below. intro uses optString and becomes an empty
                        // string instead.
                        level.put("level_id", jo.getString("level_id"));
                        level.put("level_name", jo.getString("level_name"));
                        level.put("money", jo.getString("money"));
                        // The display text is built locally from money, so money "30" gives "￥30",
                        // while the plain value stays under money for payment.
                        level.put("money_text", "￥" + jo.getString("money"));
                        level.put("intro", jo.optString("intro"));
                        levels.add(level);
                    }
                    // A fresh adapter is set on each successful response. The three keys bind, in
                    // order, to the name, price and intro views of each row.
                    gradeLV.setAdapter(new SimpleAdapter(this, levels, R.layout.item_grade,
                            new String[]{"level_name", "money_text", "intro"},
                            new int[]{R.id.level_name_tv, R.id.level_money_tv, R.id.level_intro_tv}));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (bean != null) {
                showShortToast(bean.msg);
            }
        }
        return super.handleMessage(msg);
    }
}
