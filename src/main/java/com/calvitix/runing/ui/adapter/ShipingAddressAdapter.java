/*
 * Shows a list of shipping addresses, one row per AddressEntity, with a checked icon on the
 * default address and province, city, area and street joined into one line. getView fills a
 * recycled or newly inflated row from list.get(position). The row's edit text opens
 * AddressEditorActivity in "update" mode, passing every field of that address as a string extra.
 * The hosting Activity starts it with request code 100, so the result comes back to that
 * Activity's onActivityResult. The list is kept by reference, so later changes by the caller show
 * up the next time rows are bound.
 */
package com.calvitix.runing.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.activity.AddressEditorActivity;
import com.calvitix.runing.ui.entity.AddressEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class ShipingAddressAdapter extends BaseAdapter{
    /**
     * Held as an Activity rather than a plain Context because the edit click calls
     * startActivityForResult, which only an Activity has.
     */
    Activity context;
    List<AddressEntity> list;
    public ShipingAddressAdapter(Activity context, List<AddressEntity> list) {
        super();
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // The list must not be null here, since size() is called on it without a check.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A null convertView means there is no recycled row, so a new one is inflated. A reused
        // row has every view below overwritten, so nothing from the address it showed before
        // remains.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.shiping_address_item, null);
        }
        ImageView check_image= ViewHolder.get(convertView,R.id.shiping_address_check);
        // Only isdefault equal to 1 shows the checked icon; any other value, such as 0, shows the
        // unchecked one.
        if (list.get(position).getIsdefault() == 1) {
            check_image.setImageResource(R.mipmap.address_check);
        } else {
            check_image.setImageResource(R.mipmap.address_check_no);
        }
        TextView name_text= ViewHolder.get(convertView,R.id.shiping_address_name);
        name_text.setText(list.get(position).getName());
        TextView number_text= ViewHolder.get(convertView,R.id.shiping_address_number);
        number_text.setText(list.get(position).getMobile());
        TextView editor_text= ViewHolder.get(convertView,R.id.shiping_address_editor);
        // A new listener replaces the old one on each bind. It reads list.get(position) at click
        // time with the final position captured here, so it edits whatever entry sits at that
        // index when tapped.
        editor_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, AddressEditorActivity.class);
                intent.putExtra("type", "update");
                // Every value is turned into text with ""+..., so a null field reaches the editor
                // as the string "null" and numeric ids arrive as decimal text.
                intent.putExtra("id",""+list.get(position).getId());
                intent.putExtra("name",""+list.get(position).getName());
                intent.putExtra("number",""+list.get(position).getMobile());
                intent.putExtra("address",""+list.get(position).getAddress());
                intent.putExtra("areaid",""+list.get(position).getAreaid());
                intent.putExtra("areaname",""+list.get(position).getAreaname());
                intent.putExtra("cityid",""+list.get(position).getCityid());
                intent.putExtra("cityname",""+list.get(position).getCityname());
                intent.putExtra("proid",""+list.get(position).getProid());
                intent.putExtra("proname",""+list.get(position).getProname());
                // The row index travels as text too, e.g. "3" for the fourth row.
                intent.putExtra("position",""+position);
                intent.putExtra("isdefault",""+list.get(position).getIsdefault());
                context.startActivityForResult(intent,100);
            }
        });
        TextView content_text= ViewHolder.get(convertView,R.id.shiping_address_content);
        // The parts are joined with no separator, e.g. proname "A", cityname "B", areaname "C" and
        // address "D" give "ABCD".
        content_text.setText(list.get(position).getProname()+list.get(position).getCityname()+list.get(position).getAreaname()+list.get(position).getAddress());
        return convertView;
    }
}
