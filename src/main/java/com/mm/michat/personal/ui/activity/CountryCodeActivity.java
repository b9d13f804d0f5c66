package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.CityModel;
import com.mm.michat.personal.ui.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the phone area code for the phone-number forms (register, bind, find account...). The
 * regions are listed by the letter of their name (NameSort); the letter bar on the side jumps to
 * a letter. A tap returns the chosen CityModel under "citymodel" with result code 87, which the
 * callers read for their request code 86.
 */
public class CountryCodeActivity extends MichatBaseActivity {

    public static final int RESULT_CODE = 87;

    public ListView mCityLit;
    public MyLetterListView letterListView;
    public RelativeLayout cityLayout;

    private final List<CityModel> regions = new ArrayList<>();

    /** Name, sort letter, area code; in letter order. */
    private static final String[][] REGIONS = {
            {"澳大利亚", "A", "+61"},
            {"澳门", "A", "+853"},
            {"德国", "D", "+49"},
            {"俄罗斯", "E", "+7"},
            {"法国", "F", "+33"},
            {"菲律宾", "F", "+63"},
            {"韩国", "H", "+82"},
            {"加拿大", "J", "+1"},
            {"马来西亚", "M", "+60"},
            {"美国", "M", "+1"},
            {"日本", "R", "+81"},
            {"台湾", "T", "+886"},
            {"泰国", "T", "+66"},
            {"香港", "X", "+852"},
            {"新加坡", "X", "+65"},
            {"新西兰", "X", "+64"},
            {"意大利", "Y", "+39"},
            {"印度", "Y", "+91"},
            {"印度尼西亚", "Y", "+62"},
            {"英国", "Y", "+44"},
            {"越南", "Y", "+84"},
            {"中国大陆", "Z", "+86"},
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_countrycode;
    }

    @Override
    public String getBarTitle() {
        return "选择国家和地区";
    }

    @Override
    public void initView() {
        titleBar.setCenterText(getBarTitle(), R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        regions.clear();
        for (String[] r : REGIONS) {
            CityModel model = new CityModel();
            model.setCityName(r[0]);
            model.setNameSort(r[1]);
            model.setAreaCode(r[2]);
            regions.add(model);
        }
        mCityLit.setAdapter(new RegionAdapter());
        mCityLit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("citymodel", regions.get(position));
                setResult(RESULT_CODE, data);
                finish();
            }
        });
        letterListView.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                for (int i = 0; i < regions.size(); i++) {
                    if (regions.get(i).getNameSort().equals(letter)) {
                        mCityLit.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    class RegionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return regions.size();
        }

        @Override
        public Object getItem(int position) {
            return regions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(CountryCodeActivity.this).inflate(R.layout.item_countrycode, parent, false);
            }
            CityModel model = regions.get(position);
            TextView letter = (TextView) convertView.findViewById(R.id.tv_letter);
            TextView name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView code = (TextView) convertView.findViewById(R.id.tv_code);
            // The letter header shows on the first region of each letter.
            boolean first = position == 0 || !regions.get(position - 1).getNameSort().equals(model.getNameSort());
            letter.setVisibility(first ? View.VISIBLE : View.GONE);
            letter.setText(model.getNameSort());
            name.setText(model.getCityName());
            code.setText(model.getAreaCode());
            return convertView;
        }
    }
}
