/*
 * Screen that lists provinces and forwards a city choice back to whoever opened it. initData
 * requests the province list with mHandler as the reply target. handleMessage parses the reply and
 * fills the ListView. Tapping a row opens CityActivity with request code 12. The result of that
 * request is set as this screen's own result before it finishes.
 */
package com.app.bywindow.ui.activity.me;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.adapter.ProvinceAdapter;
import com.app.bywindow.bean.ProvinceBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ProvinceActivity extends BaibuActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.province_lv)
    ListView mLvProvince;

    List<ProvinceBean> provinceBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_province;
    }

    @Override
    protected void initView() {
        super.initView();
        // The activity itself is the item click listener, so taps arrive in onItemClick below.
        mLvProvince.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The request is sent from initData with null parameters, rather than from dataOnline as
        // on the other screens.
        UserRequest.getInstance(getApplicationContext()).province(null, mHandler);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, CityActivity.class);
        // The province_id extra takes getProvince() and the province extra takes
        // getProvince_name() of the tapped row.
        intent.putExtra("province_id",provinceBean.get(position).getProvince());
        intent.putExtra("province",provinceBean.get(position).getProvince_name());
        // Request code 12 must match the check in onActivityResult, or the result is not
        // forwarded.
        startActivityForResult(intent,12);
    }

    @Override
    public boolean handleMessage(Message message) {
        // onItemClick indexes this list by the tapped row position, so it and the adapter are
        // built from the same parse.
        provinceBean = commenDataParse(message, new TypeToken<List<ProvinceBean>>() {
        });
        ProvinceAdapter provinceAdapter = new ProvinceAdapter(this, provinceBean);
        mLvProvince.setAdapter(provinceAdapter);
        return super.handleMessage(message);
    }

    // The city picker's result is handed straight back to the caller
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code skips setResult and finish and reaches only the superclass call
        // below.
        if (requestCode == 12) {
            setResult(resultCode, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
