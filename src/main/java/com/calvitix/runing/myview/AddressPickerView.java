/*
 * A three-step picker. The region tree is read once from assets when the view is built. One list
 * then shows the provinces, the chosen province's cities or the chosen city's districts, according
 * to level. Picking an item clears the choices below it and moves one level down, and the header
 * labels jump back up. Sure passes the joined names and three codes to the listener only once a
 * district is chosen.
 */
package com.calvitix.runing.myview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvitix.runing.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker over the region table in assets/region.json (the server reads
 * the same file to name the regions from their codes).
 */
public class AddressPickerView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);
    }

    public interface OnAddressCancelListener {
        void onCancelClick();
    }

    /** One row of the region table: a code, a name and the regions under it. */
    static class Region {
        /**
         * Filled by Gson by field name. children stays null for a region with nothing under it.
         */
        String code;
        String name;
        List<Region> children;
    }

    private List<Region> provinces = new ArrayList<>();
    private Region province, city, district;
    private int level; // 0 province, 1 city, 2 district
    private TextView tvProvince, tvCity, tvDistrict;
    private ListView lvRegion;
    private OnAddressPickerSureListener sureListener;
    private OnAddressCancelListener cancelListener;

    public AddressPickerView(Context context) {
        super(context);
        init(context);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.address_picker_view, this, true);
        tvProvince = findViewById(R.id.tvProvince);
        tvCity = findViewById(R.id.tvCity);
        tvDistrict = findViewById(R.id.tvDistrict);
        lvRegion = findViewById(R.id.lvRegion);
        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        lvRegion.setOnItemClickListener(this);
        // try-with-resources closes the reader. On an IOException the stack trace is printed and
        // provinces stays the empty list, so the picker opens with no rows.
        try (Reader r = new InputStreamReader(context.getAssets().open("region.json"), "UTF-8")) {
            List<Region> list = new Gson().fromJson(r, new TypeToken<List<Region>>() {
            }.getType());
            // Gson gives null for empty input. Keeping the empty list in that case means current()
            // never hands back a null list.
            if (list != null) {
                provinces = list;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Must come after the view lookups and the load, since show() fills lvRegion and the
        // labels.
        show(0);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.sureListener = listener;
    }

    public void setOnAddressCancelSure(OnAddressCancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Level 1 lists the province's children and level 2 the city's. A region with null children
     * gives an empty list, so the ListView is simply blank. This relies on province being set
     * before level 1 and city before level 2, which onItemClick and onClick ensure.
     */
    private List<Region> current() {
        if (level == 0) return provinces;
        Region parent = level == 1 ? province : city;
        return parent.children != null ? parent.children : new ArrayList<Region>();
    }

    /**
     * Rebuilds the adapter on every call. Each label shows the chosen name, "请选择" at the current
     * or a higher open level, or blank below. For example, after a province is picked the view is
     * at level 1: the province name, city "请选择", district blank.
     */
    private void show(int level) {
        this.level = level;
        List<String> names = new ArrayList<>();
        for (Region region : current()) {
            names.add(region.name);
        }
        lvRegion.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        tvProvince.setText(province != null ? province.name : "请选择");
        tvCity.setText(city != null ? city.name : (level >= 1 ? "请选择" : ""));
        tvDistrict.setText(district != null ? district.name : (level == 2 ? "请选择" : ""));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter was built from, because current() depends
        // only on level and the parents, and neither has changed since show().
        Region chosen = current().get(position);
        if (level == 0) {
            province = chosen;
            city = null;
            district = null;
            show(1);
        } else if (level == 1) {
            city = chosen;
            district = null;
            show(2);
        } else {
            // At the district level a pick changes only the district. The list stays on that
            // city's districts, so another one can still be chosen.
            district = chosen;
            show(2);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvProvince) {
            // Going back to level 0 keeps the earlier choices until a new province is picked,
            // which then clears city and district.
            show(0);
        } else if (id == R.id.tvCity && province != null) {
            show(1);
        } else if (id == R.id.tvCancel) {
            if (cancelListener != null) cancelListener.onCancelClick();
        } else if (id == R.id.tvSure) {
            // A chosen district means a city and a province were chosen too, since each pick
            // clears the levels below it. So all the names and codes read below are set. The
            // address is the three names joined with no separator.
            if (district == null) {
                Toast.makeText(getContext(), "请选择完整的省市区", Toast.LENGTH_SHORT).show();
            } else if (sureListener != null) {
                sureListener.onSureClick(province.name + city.name + district.name,
                        province.code, city.code, district.code);
            }
        }
    }
}
