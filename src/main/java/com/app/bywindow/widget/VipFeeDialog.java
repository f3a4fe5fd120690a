/*
 * Loads four VIP prices for a block type and object id from the server and shows them in a dialog
 * where the user picks one to pay. The flow is showDialog, then dataOnline, then the request
 * handler, then initDialog, and last the shared click listener. The fields id, blockType, the four
 * price strings and payMoney are written during loading and read by the listener. Tapping a price
 * row highlights it and sets payMoney, and confirming passes payMoney, id and blockType to the
 * PayPlugin. vipTitle exists only after initDialog has run, so setVipTitle works only once the
 * dialog has been built.
 */
package com.app.bywindow.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.request.PayRequest;
import com.app.library.util.view.DialogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipFeeDialog{
    /**
     * Sent as block_type, and compared in initDialog to pick the word shown in each price label.
     */
    public static String TYPE_COURSE="1";
    public static String TYPE_CAL="2";

    private Activity mContext;
    private Dialog vipDialog;
    private TextView vipTitle;

    private TextView singleYearTV;
    private TextView singleForeverTV;
    private TextView allYearTV;
    private TextView allForeverTV;

    private String single_year_money;
    private String single_forever_money;
    private String package_year_money;
    private String package_forever_money;
    private String titleName = "";
    /**
     * initDialog replaces this value with the single year price before the dialog appears, so
     * confirming without tapping a row pays the single year price.
     */
    private double payMoney = 0.01;
    private String id;
    private String blockType;

    private PayPlugin payPlugin;

    public VipFeeDialog (Activity mContext, PayPlugin payPlugin){
        this.payPlugin = payPlugin;
        this.mContext = mContext;
    }

    /**
     * type and id are stored before the request goes out because the click listener later passes
     * them to payPlugin. The result arrives asynchronously in the handler below.
     */
    private void dataOnline(String type,String id){
        blockType = type;
        this.id = id;
        Map<String, String> map = new HashMap<String, String>();
        map.put("block_type", type);
        map.put("obj_id", id);
        // new Handler() binds to the calling thread's Looper, so showDialog must be called from a
        // thread that has one, such as the main thread.
        PayRequest.getInstance(mContext).payFeeRequest(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ResponseBean response = null;
                // Anything that isn't a ResponseBean leaves response null, and nothing is shown.
                if(msg.obj!=null&&(msg.obj instanceof  ResponseBean)){
                    response = (ResponseBean)msg.obj;
                }
                // Only status 2 with non-empty info builds the dialog. Any other response, a
                // missing price key (getString throws JSONException) or a non-numeric single year
                // price shows nothing and only logs.
                if (response!=null&&response.status == 2 && !TextUtils.isEmpty(response.info)) {
                    try {
                        JSONObject json = new JSONObject(response.info);
                        single_year_money = json.getString("single_year_money");
                        single_forever_money = json.getString("single_forever_money");
                        package_year_money = json.getString("package_year_money");
                        package_forever_money = json.getString("package_forever_money");
                        initDialog(single_year_money, single_forever_money, package_year_money, package_forever_money);

                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Each call inflates a new view and creates a new Dialog, replacing the vipDialog and TextView
     * references from any earlier call.
     */
    private void initDialog(String single_year_money, String single_forever_money, String package_year_money, String package_forever_money) {
        // A price such as "12.5" becomes 12.5. A non-numeric price throws NumberFormatException,
        // which the caller catches.
        payMoney = Double.valueOf(single_year_money);
        String typeName = "";
        // Any other type leaves typeName empty.
        if(TYPE_COURSE.equals(blockType)){
            typeName = "课程";
        }else if(TYPE_CAL.equals(blockType)){
            typeName = "计算器";
        }
        View vipView = LayoutInflater.from(mContext).inflate(R.layout.vip_dialog, null, false);
        vipTitle = (TextView)vipView.findViewById(R.id.version_title);
        // titleName is only set by the three-argument showDialog and is never reset. After
        // showDialog(t, i, "X"), a later showDialog(t, i) still shows "X".
        vipTitle.setText(titleName);
        vipDialog = DialogUtil.dialog(mContext, vipView);
        vipView.findViewById(R.id.btn_noSend).setOnClickListener(onClickListener);
        vipView.findViewById(R.id.btn_yesSend).setOnClickListener(onClickListener);
        singleYearTV = (TextView)vipView.findViewById(R.id.single_year);
        // The price is inserted exactly as the server sent it. With TYPE_COURSE and "99" the text
        // reads 单个课程年费用：¥99元/年, with the 99 in red.
        singleYearTV.setText(Html.fromHtml("单个" + typeName+ "年费用：¥<font color='#FF0000' size='54'>" + single_year_money + "</font>元/年"));
        singleYearTV.setOnClickListener(onClickListener);
        singleForeverTV = (TextView)vipView.findViewById(R.id.single_forever);
        singleForeverTV.setText(Html.fromHtml("单个"+typeName+"永久费用：¥<font color='#FF0000' size='54'>" + single_forever_money + "</font>元/年"));
        singleForeverTV.setOnClickListener(onClickListener);
        allYearTV = (TextView)vipView.findViewById(R.id.all_year);
        allYearTV.setText(Html.fromHtml("全部" + typeName+"年费用：¥<font color='#FF0000' size='54'>" + package_year_money + "</font>元/年"));
        allYearTV.setOnClickListener(onClickListener);
        allForeverTV = (TextView)vipView.findViewById(R.id.all_forever);
        allForeverTV.setText(Html.fromHtml("全部"+typeName+"永久费用：¥<font color='#FF0000' size='54'>"+package_forever_money+"</font>元/年"));
        allForeverTV.setOnClickListener(onClickListener);
        vipDialog.show();
    }

    /**
     * Throws on a null vipTitle if called before the first dialog has been built.
     */
    public void setVipTitle(String name){
        vipTitle.setText(name);
    }

    public void showDialog(String type,String id){
        dataOnline(type, id);
    }

    public void showDialog(String type,String id,String titleName){
        this.titleName = titleName;
        dataOnline(type, id);
    }

    /**
     * The null check covers calls made before any response has built the dialog.
     */
    public void dismiss(){
        if(vipDialog!=null){
            vipDialog.dismiss();
        }
    }

    /**
     * Resets all four rows so that, after any tap, only the tapped row carries the highlighted
     * background.
     */
    private void setAllUnselected(){
        singleYearTV.setBackgroundResource(R.drawable.vip_fee_bg);
        singleForeverTV.setBackgroundResource(R.drawable.vip_fee_bg);
        allYearTV.setBackgroundResource(R.drawable.vip_fee_bg);
        allForeverTV.setBackgroundResource(R.drawable.vip_fee_bg);
    }

    /**
     * A single listener handles the confirm and cancel buttons and all four price rows,
     * dispatching on the view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.paymoney_tv:
                    payPlugin.dismissPayDialog();
                    break;
                // The dialog is closed first, then whichever price was last selected goes to
                // payment with the stored id and blockType.
                case R.id.btn_yesSend:
                    vipDialog.dismiss();
                    payPlugin.showPayDialog(payMoney, id, blockType);
                    break;
                case R.id.btn_noSend:
                    vipDialog.dismiss();
                    break;
                case R.id.single_year:
                    setAllUnselected();
                    singleYearTV.setBackgroundResource(R.drawable.vip_fee_bg2);
                    payMoney = Double.valueOf(single_year_money);
                    break;
                case R.id.single_forever:
                    setAllUnselected();
                    singleForeverTV.setBackgroundResource(R.drawable.vip_fee_bg2);
                    payMoney = Double.valueOf(single_forever_money);
                    break;
                case R.id.all_year:
                    setAllUnselected();
                    allYearTV.setBackgroundResource(R.drawable.vip_fee_bg2);
                    payMoney = Double.valueOf(package_year_money);
                    break;
                case R.id.all_forever:
                    setAllUnselected();
                    allForeverTV.setBackgroundResource(R.drawable.vip_fee_bg2);
                    payMoney = Double.valueOf(package_forever_money);
                    break;
            }
        }
    };
}
