/*
 * Lists one editable price form per window and keeps each form's amounts and total current as the
 * user types. The many EditText fields are adapter state shared by all rows, so every path first
 * points them at one row through initView. convert does this on bind, each row's own watcher does
 * it before recomputing, and the clear button does it before clearing. refreshView then derives
 * each amount from the inputs, sums them into the row's total, stores that in the ZongheBean and
 * calls OnRefreshMoney. The showOrHide flag in each bean decides whether that row's form is
 * expanded.
 */
package com.app.bywindow.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.bean.ZongheBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZongheAdapter extends BaseQuickAdapter<ZongheBean, BaseViewHolder> implements View.OnClickListener, TextWatcher {

    /**
     * These view fields are reassigned on every bind, and to the edited row's views before each
     * recompute or clear.
     */
    private BaseViewHolder helper;
    /**
     * The collapsible form body. convert hides it when the bean's showOrHide is false.
     */
    private View contentView;
    //窗高
    private EditText chuanggao;
    //宽
    private EditText chuangkuan;
    //倍率
    private EditText beilv;
    //布沙（㎡）
    private EditText busha;
    //布沙单价
    private EditText bushadanjia;
    //布沙金额
    private EditText bushaMoney;
    //罗马泉
    private EditText luomaquan;
    //罗马泉金额
    private EditText luomaquanMoney;
    private EditText gangui;
    private EditText ganguiMoney;
    //全购布代
    private EditText quangoubudai;
    //全购布代金额
    private EditText quangoubudaiMoney;
    //配布用量
    private EditText peibuyongliang;
    //配布單價
    private EditText peibudanjia;
    //配布金额
    private EditText peibuMoney;
    //画鞭水晶
    private EditText huabianshuijing;
    //水晶單價
    private EditText shuijingdanjia;
    //水晶金额
    private EditText shuijingMoney;
    //链头加工
    private EditText liantoujiagong;
    //链头加工金额
    private EditText liantoujiagongMoney;
    //拱城链
    private EditText gongchenglian;
    //拱城链单价
    private EditText gcldanjia;
    //拱城链金额
    private EditText gcldjMoney;
    //挂件配饰
    private EditText guajianpeishi;
    //总金额
    private EditText totalMoney;
    /**
     * Toggle label that switches between the expand and collapse texts to match showOrHide.
     */
    private TextView showHideTV;
    private TextView windowTitleTV;
    /**
     * This must be set before any watched field is edited, because refreshView calls it without a
     * null check.
     */
    private OnRefreshMoney onRefreshMoney;

    public void setOnRefreshMoney(OnRefreshMoney onRefreshMoney) {
        this.onRefreshMoney = onRefreshMoney;
    }

    public ZongheAdapter(@LayoutRes int layoutResId, @Nullable List<ZongheBean> data) {
        super(layoutResId, data);
    }

    /**
     * Binds one row: labels it with its one-based position, wires the clear and toggle buttons,
     * points the shared fields at this row and applies its expanded state.
     */
    @Override
    protected void convert(BaseViewHolder helper, ZongheBean item) {
        // refreshView reads the bean through this holder, so it must point at the row being
        // recomputed.
        this.helper = helper;
        contentView = helper.getView(R.id.layout_content);
        windowTitleTV = helper.getView(R.id.window_title_tv);
        // Row 0 is labelled 窗户1.
        windowTitleTV.setText("窗户" + (helper.getAdapterPosition() + 1));
        TextView clearAllTV = helper.getView(R.id.clear_all_tv);
        clearAllTV.setTag("clear");
        // initView runs first so that onClick clears this row's fields, not those of whichever row
        // was bound last.
        clearAllTV.setOnClickListener(v -> { initView(helper); onClick(v); });
        showHideTV = helper.getView(R.id.show_hide_tv);
        showHideTV.setTag("showhide");
        showHideTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the bean's flag. notifyDataSetChanged then rebinds every row, so convert
                // reapplies the visibility and the label.
                if (item.showOrHide) {
                    item.showOrHide = false;
                } else {
                    item.showOrHide = true;
                }
                notifyDataSetChanged();
            }
        });
        initView(helper);
        if (!item.showOrHide) {
            contentView.setVisibility(View.GONE);
            showHideTV.setText("展开");
        } else {
            contentView.setVisibility(View.VISIBLE);
            showHideTV.setText("收起");
        }
    }

    /**
     * Points every shared field at the given row's views, then attaches that row's watcher a
     * single time.
     */
    private void initView(final BaseViewHolder helper) {
        chuanggao = helper.getView(R.id.chuanggao);
        chuangkuan = helper.getView(R.id.chuangkuan);
        beilv = helper.getView(R.id.beilv);
        busha = helper.getView(R.id.busha);
        bushadanjia = helper.getView(R.id.bushadanjia);
        bushaMoney = helper.getView(R.id.bushaMoney);
        luomaquan = helper.getView(R.id.luomaquan);
        luomaquanMoney = helper.getView(R.id.luomaquanMoney);
        gangui = helper.getView(R.id.gangui);
        ganguiMoney = helper.getView(R.id.ganguiMoney);
        quangoubudai = helper.getView(R.id.quangoubudai);
        quangoubudaiMoney = helper.getView(R.id.quangoubudaiMoney);
        peibuyongliang = helper.getView(R.id.peibuyongliang);
        peibudanjia = helper.getView(R.id.peibudanjia);
        peibuMoney = helper.getView(R.id.peibuMoney);
        huabianshuijing = helper.getView(R.id.huabianshuijing);
        shuijingdanjia = helper.getView(R.id.shuijingdanjia);
        shuijingMoney = helper.getView(R.id.shuijingMoney);
        liantoujiagong = helper.getView(R.id.liantoujiagong);
        liantoujiagongMoney = helper.getView(R.id.liantoujiagongMoney);
        gongchenglian = helper.getView(R.id.gongchenglian);
        gcldanjia = helper.getView(R.id.gcldanjia);
        gcldjMoney = helper.getView(R.id.gcldjMoney);
        guajianpeishi = helper.getView(R.id.guajianpeishi);
        totalMoney = helper.getView(R.id.totalMoney);
        // 每行只挂一次自己的监听；编辑时先把字段指回这一行再计算
        if (helper.itemView.getTag() != null) return;
        // The watcher captures this row's holder. An edit therefore recomputes the row it came
        // from, even after other rows have been bound since.
        TextWatcher rowWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable editable) {
                ZongheAdapter.this.helper = helper;
                initView(helper);
                ZongheAdapter.this.afterTextChanged(editable);
            }
        };
        // Storing the watcher as the item view's tag marks the row as wired. Later binds of the
        // same recycled view stop at the check above, so listeners never pile up.
        helper.itemView.setTag(rowWatcher);

        // Only these inputs trigger a recompute. Height has no watcher, and the computed amount
        // fields are not watched, so writing results never re-enters refreshView.
        chuangkuan.addTextChangedListener(rowWatcher);
        beilv.addTextChangedListener(rowWatcher);
        bushadanjia.addTextChangedListener(rowWatcher);
        luomaquan.addTextChangedListener(rowWatcher);
        gangui.addTextChangedListener(rowWatcher);
        quangoubudai.addTextChangedListener(rowWatcher);
        peibuyongliang.addTextChangedListener(rowWatcher);
        peibudanjia.addTextChangedListener(rowWatcher);
        huabianshuijing.addTextChangedListener(rowWatcher);
        shuijingdanjia.addTextChangedListener(rowWatcher);
        liantoujiagong.addTextChangedListener(rowWatcher);
        gongchenglian.addTextChangedListener(rowWatcher);
        gcldanjia.addTextChangedListener(rowWatcher);
        guajianpeishi.addTextChangedListener(rowWatcher);
    }

    /**
     * Recomputes every amount from the current inputs. Each input must parse as a double;
     * afterTextChanged skips text such as a lone "-" until it does. Results are written
     * with String.valueOf, so whole numbers show as "30.0". Height does not enter any amount.
     */
    private void refreshView() {
        // busha is width times ratio, so width 2 and ratio 2.5 give 5.0. bushaMoney multiplies
        // that by bushadanjia, so a price of 30 gives 150.0.
        if (!TextUtils.isEmpty(beilv.getText()) && !TextUtils.isEmpty((chuangkuan.getText().toString()) + ""))
            busha.setText(String.valueOf((Double.valueOf(chuangkuan.getText().toString())) * Double.valueOf(beilv.getText().toString())));
        else
            busha.setText("");
        if (!TextUtils.isEmpty(beilv.getText()) && !TextUtils.isEmpty(bushadanjia.getText().toString()) && !TextUtils.isEmpty(chuangkuan.getText().toString()))
            bushaMoney.setText(String.valueOf((Double.valueOf(chuangkuan.getText().toString())) * Double.valueOf(beilv.getText().toString()) * Double.valueOf(bushadanjia.getText().toString())));
        else
            bushaMoney.setText("");

        // luomaquanMoney is 6 × width × ratio × the entered value. With width 2, ratio 2.5 and
        // value 1.5 it is 45.0.
        if (!TextUtils.isEmpty(chuangkuan.getText()) && (!TextUtils.isEmpty(beilv.getText().toString()) && (!TextUtils.isEmpty(luomaquan.getText().toString()))))
            luomaquanMoney.setText(String.valueOf(6 * (Double.valueOf(chuangkuan.getText().toString())) * Double.valueOf(beilv.getText().toString()) * Double.valueOf(luomaquan.getText().toString())));
        else
            luomaquanMoney.setText("");
        // Ratio must be filled in but does not enter the product, so width 2 and value 10 give
        // 20.0.
        if (!TextUtils.isEmpty(chuangkuan.getText()) && (!TextUtils.isEmpty(beilv.getText().toString()) && (!TextUtils.isEmpty(gangui.getText().toString()))))
            ganguiMoney.setText(String.valueOf((Double.valueOf(chuangkuan.getText().toString())) * 1 * Double.valueOf(gangui.getText().toString())));
        else
            ganguiMoney.setText("");
        if (!TextUtils.isEmpty(chuangkuan.getText()) && (!TextUtils.isEmpty(beilv.getText().toString()) && (!TextUtils.isEmpty(quangoubudai.getText().toString()))))
            quangoubudaiMoney.setText(String.valueOf((Double.valueOf(chuangkuan.getText().toString())) * 1 * Double.valueOf(beilv.getText().toString()) * Double.valueOf(quangoubudai.getText().toString())));
        else
            quangoubudaiMoney.setText("");
        // peibuMoney, shuijingMoney and gcldjMoney are a quantity field times a price field, so 3
        // × 12 gives 36.0. liantoujiagongMoney is width times its own value.
        if (!TextUtils.isEmpty(peibuyongliang.getText()) && (!TextUtils.isEmpty(peibudanjia.getText().toString())))
            peibuMoney.setText(String.valueOf(Double.valueOf(peibuyongliang.getText().toString()) * 1 * Double.valueOf(peibudanjia.getText().toString())));
        else
            peibuMoney.setText("");
        if (!TextUtils.isEmpty(huabianshuijing.getText()) && (!TextUtils.isEmpty(shuijingdanjia.getText().toString())))
            shuijingMoney.setText(String.valueOf(Double.valueOf(huabianshuijing.getText().toString()) * 1 * Double.valueOf(shuijingdanjia.getText().toString())));
        else
            shuijingMoney.setText("");
        if (!TextUtils.isEmpty(chuangkuan.getText()) && (!TextUtils.isEmpty(liantoujiagong.getText().toString())))
            liantoujiagongMoney.setText(String.valueOf((Double.valueOf(chuangkuan.getText().toString())) * 1 * Double.valueOf(liantoujiagong.getText().toString())));
        else
            liantoujiagongMoney.setText("");
        if (!TextUtils.isEmpty(gongchenglian.getText()) && (!TextUtils.isEmpty(gcldanjia.getText().toString())))
            gcldjMoney.setText(String.valueOf((Double.valueOf(gongchenglian.getText().toString())) * 1 * Double.valueOf(gcldanjia.getText().toString())));
        else
            gcldjMoney.setText("");

        // The total adds the eight computed amounts plus guajianpeishi as entered. An amount left
        // empty because one of its inputs is missing adds nothing.
        double total = 0;
        if (!TextUtils.isEmpty(bushaMoney.getText().toString()))
            total += Double.valueOf(bushaMoney.getText().toString());
        if (!TextUtils.isEmpty(luomaquanMoney.getText().toString()))
            total += Double.valueOf(luomaquanMoney.getText().toString());
        if (!TextUtils.isEmpty(ganguiMoney.getText().toString()))
            total += Double.valueOf(ganguiMoney.getText().toString());
        if (!TextUtils.isEmpty(quangoubudaiMoney.getText().toString()))
            total += Double.valueOf(quangoubudaiMoney.getText().toString());
        if (!TextUtils.isEmpty(peibuMoney.getText().toString()))
            total += Double.valueOf(peibuMoney.getText().toString());
        if (!TextUtils.isEmpty(shuijingMoney.getText().toString()))
            total += Double.valueOf(shuijingMoney.getText().toString());
        if (!TextUtils.isEmpty(liantoujiagongMoney.getText().toString()))
            total += Double.valueOf(liantoujiagongMoney.getText().toString());
        if (!TextUtils.isEmpty(gcldjMoney.getText().toString()))
            total += Double.valueOf(gcldjMoney.getText().toString());
        if (!TextUtils.isEmpty(guajianpeishi.getText().toString()))
            total += Double.valueOf(guajianpeishi.getText().toString());
        // 12.3456 becomes 1234.56, rounds to 1235 and divides back to 12.35.
        total = Math.round(total * 100) / 100.0; // 分
        totalMoney.setText(String.valueOf(total));

        // The rounded total is stored in the edited row's bean before the listener runs, so the
        // listener can read every row's current totalMoney.
        ZongheBean zongheBean = getItem(helper.getAdapterPosition());
        zongheBean.totalMoney = total;
        onRefreshMoney.refreshMoney();
    }


    /**
     * Only a view tagged "clear" does anything. Each watched field cleared here fires the row's
     * watcher, so refreshView runs several times. The last run, after liantoujiagong, finds every
     * input empty and leaves the total at 0.0 in both the field and the bean.
     */
    @Override
    public void onClick(View view) {
        if ("clear".equals(view.getTag())) {
            chuanggao.setText("");
            chuangkuan.setText("");
            busha.setText("");
            beilv.setText("");
            bushadanjia.setText("");
            bushaMoney.setText("");
            luomaquan.setText("");
            luomaquanMoney.setText("");
            gangui.setText("");
            ganguiMoney.setText("");
            quangoubudai.setText("");
            quangoubudaiMoney.setText("");
            peibuyongliang.setText("");
            peibudanjia.setText("");
            peibuMoney.setText("");
            huabianshuijing.setText("");
            shuijingdanjia.setText("");
            shuijingMoney.setText("");
            liantoujiagongMoney.setText("");
            gongchenglian.setText("");
            gcldanjia.setText("");
            gcldjMoney.setText("");
            guajianpeishi.setText("");
            totalMoney.setText("");
            liantoujiagong.setText("");
        }

    }

    /**
     * beforeTextChanged and onTextChanged are required by TextWatcher and do nothing; only
     * afterTextChanged does work.
     */
    @Override
    public void beforeTextChanged(CharSequence chars, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int before, int count) {

    }

    /**
     * Reached from a row watcher after the shared fields have been pointed at that row.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // refreshView writes its results in order. A parse failure partway through leaves the
        // earlier amounts updated and the later ones and the total unchanged until the next valid
        // edit.
        try {
            refreshView();
        } catch (NumberFormatException e) {
            // 正在输入的 "." 或 "-"：等输入成数字再计算
        }
    }

    /**
     * Called once per successful recompute, after the row's bean total has been updated.
     */
    public interface OnRefreshMoney {
        public void refreshMoney();
    }
}
