package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

/**
 * Province, city and county wheels over the address list in assets/city.json (a JSON array of
 * provinces with their cities and counties). execute() loads the list, selects the given names
 * and shows the picker; a list that cannot be read is reported through onInitFailed. A hidden
 * province wheel keeps the province given to execute(); a hidden county wheel reports null.
 */
public class AddressPicker extends PickerBase {
    public static final String ADDRESS_ASSET = "city.json";

    private final List<Province> provinces = new ArrayList<>();
    private boolean hideProvince;
    private boolean hideCity;
    private boolean hideCounty;
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView countyWheel;
    private OnAddressPickListener listener;

    public interface OnAddressPickListener {
        void onInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    public interface OnAddressPickedListener extends OnAddressPickListener {
    }

    public interface OnAddressSelectedListener extends OnAddressPickListener {
    }

    public AddressPicker(Activity activity) {
        super(activity);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void setOnAddressPickedListener(OnAddressPickListener listener) {
        setOnAddressPickListener(listener);
    }

    public void setOnAddressSelectedListener(OnAddressPickListener listener) {
        setOnAddressPickListener(listener);
    }

    public void setCallback(OnAddressPickListener listener) {
        setOnAddressPickListener(listener);
    }

    public void setHideProvince(boolean hide) {
        hideProvince = hide;
    }

    public void setShowProvince(boolean show) {
        setHideProvince(!show);
    }

    public void setProvinceVisible(boolean visible) {
        setHideProvince(!visible);
    }

    public void setHideCity(boolean hide) {
        hideCity = hide;
    }

    public void setShowCity(boolean show) {
        setHideCity(!show);
    }

    public void setCityVisible(boolean visible) {
        setHideCity(!visible);
    }

    public void setCityEnabled(boolean enabled) {
        setHideCity(!enabled);
    }

    public void setHideCounty(boolean hide) {
        hideCounty = hide;
    }

    public void setShowCounty(boolean show) {
        setHideCounty(!show);
    }

    public void setCountyVisible(boolean visible) {
        setHideCounty(!visible);
    }

    public void setCountyEnabled(boolean enabled) {
        setHideCounty(!enabled);
    }

    /** Only the province wheel is shown. */
    public void setProvinceOnly(boolean provinceOnly) {
        if (provinceOnly) {
            hideProvince = false;
            hideCity = true;
            hideCounty = true;
        }
    }

    /** Province and city wheels are shown, not the county. */
    public void setCityOnly(boolean cityOnly) {
        if (cityOnly) {
            hideCounty = true;
        }
    }

    public void setCycleEnable(boolean cycleEnable) {
        setCycleDisable(!cycleEnable);
    }

    /** Loads the list, selects the given province, city and county names and shows the picker. */
    public void execute(String... selected) {
        if (provinces.isEmpty() && !loadProvinces()) {
            if (listener != null) {
                listener.onInitFailed();
            }
            return;
        }
        provinceIndex = find(provinces, selected, 0);
        cityIndex = find(provinces.get(provinceIndex).getCities(), selected, 1);
        countyIndex = find(counties(provinceIndex, cityIndex), selected, 2);
        show();
    }

    private boolean loadProvinces() {
        try {
            InputStream in = activity.getAssets().open(ADDRESS_ASSET);
            try {
                List<Province> list = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                        new TypeToken<List<Province>>() {
                        }.getType());
                if (list == null || list.isEmpty()) {
                    return false;
                }
                provinces.addAll(list);
                return true;
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.d("address list: " + e.getMessage());
            return false;
        }
    }

    private static int find(List<? extends cn.qqtheme.framework.entity.Area> areas, String[] names, int level) {
        if (areas == null || names == null || names.length <= level || names[level] == null) {
            return 0;
        }
        String name = names[level].trim();
        for (int i = 0; i < areas.size(); i++) {
            String areaName = areas.get(i).getAreaName();
            if (areaName != null && !name.isEmpty() && (areaName.equals(name) || areaName.startsWith(name) || name.startsWith(areaName))) {
                return i;
            }
        }
        return 0;
    }

    private List<City> cities(int province) {
        List<City> list = provinces.get(province).getCities();
        return list == null ? new ArrayList<City>() : list;
    }

    private List<County> counties(int province, int city) {
        List<City> cityList = cities(province);
        if (cityList.isEmpty()) {
            return new ArrayList<>();
        }
        List<County> list = cityList.get(Math.min(city, cityList.size() - 1)).getCounties();
        return list == null ? new ArrayList<County>() : list;
    }

    private void refreshCities() {
        provinceIndex = provinceWheel.getSelectedIndex();
        cityWheel.setItems(cities(provinceIndex));
        cityWheel.setSelectedIndex(0);
        refreshCounties();
    }

    private void refreshCounties() {
        cityIndex = cityWheel.getSelectedIndex();
        countyWheel.setItems(counties(provinceIndex, cityIndex));
        countyWheel.setSelectedIndex(0);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        provinceWheel = createWheel(provinces, provinceIndex);
        cityWheel = createWheel(cities(provinceIndex), cityIndex);
        countyWheel = createWheel(counties(provinceIndex, cityIndex), countyIndex);
        provinceWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                refreshCities();
            }
        });
        cityWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                refreshCounties();
            }
        });
        if (!hideProvince) {
            row.addView(provinceWheel);
        }
        if (!hideCity) {
            row.addView(cityWheel);
        }
        if (!hideCounty) {
            row.addView(countyWheel);
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        if (listener == null || provinces.isEmpty()) {
            return;
        }
        Province province = provinces.get(provinceWheel.getSelectedIndex());
        List<City> cityList = cities(provinceWheel.getSelectedIndex());
        City city = cityList.isEmpty() ? null : cityList.get(cityWheel.getSelectedIndex());
        County county = null;
        if (!hideCounty && city != null) {
            List<County> countyList = counties(provinceWheel.getSelectedIndex(), cityWheel.getSelectedIndex());
            county = countyList.isEmpty() ? null : countyList.get(countyWheel.getSelectedIndex());
        }
        listener.onAddressPicked(province, city, county);
    }
}
