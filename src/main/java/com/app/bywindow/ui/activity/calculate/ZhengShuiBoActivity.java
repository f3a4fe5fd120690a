/*
 * Takes the calculator picked elsewhere from the shuibo extra, collects three sizes from the user
 * and posts them with its calc_id. The reply comes back in handleMessage with arg2 1, where the
 * parsed result is laid out as one labelled line per value. The server does the calculation
 * itself; this screen only checks that no field is empty.
 */
package com.app.bywindow.ui.activity.calculate;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.bean.CalculateBean;
import com.app.bywindow.bean.ZsbCalBean;
import com.app.bywindow.request.CalculateRequest;
import com.app.bywindow.ui.activity.BaibuActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 正水波计算器：输入帘头宽度、水波个数、水波高度，服务器算出 ZsbCalBean 的 calc_result
 */
public class ZhengShuiBoActivity extends BaibuActivity implements View.OnClickListener {

    private CalculateBean.ShuiboBean shuiboBean;
    private EditText widthET, waveNumET, heightET;
    private TextView resultTV;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_zheng_shui_bo;
    }

    @Override
    protected void initView() {
        super.initView();
        // The shuibo extra is required: without it shuiboBean is null and the next line throws.
        shuiboBean = getIntent().getParcelableExtra("shuibo");
        setCenterTitle(shuiboBean.getName());
        widthET = findViewByIdJ(R.id.width_et);
        waveNumET = findViewByIdJ(R.id.wave_num_et);
        heightET = findViewByIdJ(R.id.height_et);
        resultTV = findViewByIdJ(R.id.result_tv);
        findViewByIdJ(R.id.calculate_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.calculate_tv) {
            calculate();
        }
    }

    private void calculate() {
        String width = widthET.getText().toString();
        String waveNum = waveNumET.getText().toString();
        String height = heightET.getText().toString();
        // Only emptiness is checked; the text is sent exactly as typed, so range and format are
        // left to the server.
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(waveNum) || TextUtils.isEmpty(height)) {
            showShortToast("请输入完整的尺寸");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // calc_id ties the sizes to the chosen calculator; width, wave_num and height are the form
        // field names sent.
        map.put("calc_id", shuiboBean.getCalc_id());
        map.put("width", width);
        map.put("wave_num", waveNum);
        map.put("height", height);
        CalculateRequest.getInstance(getApplicationContext()).zsbCalculateRequest(map, mHandler);
        // Loading is shown after the request is queued; the reply arrives later on the handler.
        showLoading();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg2 == 1) {
            ZsbCalBean zsbCalBean = commenDataParse(msg, ZsbCalBean.class);
            // A null bean or a missing calc_result clears any earlier result instead of leaving it
            // on screen.
            if (zsbCalBean != null && zsbCalBean.getCalc_result() != null) {
                showResult(zsbCalBean.getCalc_result());
            } else {
                resultTV.setText("");
            }
        }
        return super.handleMessage(msg);
    }

    // 逐行显示计算结果，服务器未给出的项不显示
    private void showResult(ZsbCalBean.CalcResultBean result) {
        // Label and value pairs in display order; adding a line means adding a pair here.
        String[][] rows = {
                {"水波宽度", result.getWave_width()}, {"水波深度", result.getWave_sd()}, {"水波个数", result.getNums()},
                {"裁剪宽度", result.getCut_width()}, {"裁剪高度", result.getCut_height()},
                {"外弧全长", result.getOut_arc_all()}, {"外弧半长", result.getOut_arc_half()}, {"弧差", result.getArc_differ()},
                {"每侧褶数", result.getAverage()}, {"褶距", result.getAve_len()}, {"半山高", result.getHalf_hill()},
                {"波底深度", result.getDish()}, {"四分点深度", result.getDish_d()}, {"上距", result.getDistance_top()},
                {"下距", result.getDistance_bottom()}, {"肩宽", result.getShoulder()}, {"车距", result.getCar_distance()},
                {"中心点偏移", result.getCenter_dot_move()}, {"常数", result.getConstX()},
                {"左上常数", result.getConst_top_left()}, {"左上角常数", result.getConst_left_top()},
                {"右上常数", result.getConst_top_right()}, {"右下常数", result.getConst_bottom_right()}};
        StringBuilder sb = new StringBuilder();
        for (String[] row : rows) {
            // TextUtils.isEmpty treats null and empty alike. Example: if only wave width 40 and
            // count 3 came back, the text is the two lines 水波宽度：40 and 水波个数：3, and trim removes
            // the final newline.
            if (!TextUtils.isEmpty(row[1])) {
                sb.append(row[0]).append("：").append(row[1]).append("\n");
            }
        }
        resultTV.setText(sb.toString().trim());
    }
}
