/*
 * City picker. initData requests the cities of the province passed in as province_id.
 * handleMessage parses the reply into cityList and shows it in the list. Tapping a row returns
 * that city's name to the caller as the city extra, with RESULT_OK. The tap handler reads
 * cityList, so it depends on the reply having arrived first.
 */
package com.app.bywindow.ui.activity.me;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.adapter.CityAdapter;
import com.app.bywindow.bean.CityBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityActivity extends BaibuActivity implements AdapterView.OnItemClickListener  {

    /**
     * Filled by handleMessage and read by position in onItemClick; positions match because the
     * adapter is built from this same list.
     */
    List<CityBean> cityList;

    @Bind(R.id.city_lv)
    ListView mLvCity;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_city;
    }

    @Override
    protected void initView() {
        super.initView();
        mLvCity.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String province = getIntent().getStringExtra("province_id");
        Map<String, String> map = new HashMap<>();
        map.put("province", province);
        UserRequest.getInstance(getApplicationContext()).city(map, mHandler);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reuses the launching intent as the result, so province_id goes back to the caller along
        // with city.
        Intent intent = getIntent();
        intent.putExtra("city", cityList.get(position).getCity_name());
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is parsed as a city list, and each reply replaces the list's adapter.
        cityList =  commenDataParse(msg, new TypeToken<List<CityBean>>() {});
        CityAdapter cityAdapter = new CityAdapter(this, cityList);
        mLvCity.setAdapter(cityAdapter);
        return super.handleMessage(msg);
    }
}
