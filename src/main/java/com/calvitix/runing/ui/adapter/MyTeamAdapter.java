/*
 * Binds a list of MyTeamEntity records to rows of the my_team_item layout for a list view. getView
 * inflates a row only when no recycled view is given, then fills the logo, three counters and a
 * masked mobile number from the entry at that position. The entry's isrealauth value picks which
 * of two overlay images is shown and whether the counters use the normal or the hint text color.
 * Every view that getView touches is set or reset on each call, so a recycled row keeps nothing
 * from the entry it showed before.
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.RoundedImageView;
import com.calvitix.runing.ui.entity.MyTeamEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class MyTeamAdapter extends MyBaseAdapter
{
    Context context;
    List<MyTeamEntity> list;

    /**
     * The list is kept as given and read on every call, so the row count and contents follow its
     * current state; a null list yields zero rows.
     */
    public MyTeamAdapter(Context context, List<MyTeamEntity> list)
    {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount()
    {
        if (list == null)
        {
            return 0;
        } else
        {
            return list.size();
        }
    }

    @Override
    public Object getItem(int i)
    {
        if (list == null)
        {
            return null;
        } else
        {
            return list.get(i);
        }
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        if (view == null)
        {
            view = View.inflate(context, R.layout.my_team_item, null);
        }
        RoundedImageView myTeamLogo = ViewHolder.get(view,R.id.my_team_logo);
        // A logo that is null, empty or the literal text "null" counts as absent and shows the
        // bundled default image; any other value is loaded through getImage inherited from
        // MyBaseAdapter.
        String logo=list.get(i).getLogo();
        if (logo!=null&&logo!=null&&!logo.equals("null")&&!logo.equals(""))
        {
            getImage(context,myTeamLogo,logo);
        }else
        {
            myTeamLogo.setImageResource(R.mipmap.logo_default);
        }

        TextView myTeamActive = ViewHolder.get(view, R.id.my_team_active);
        // Counters become text by appending an empty string, so a count of 12 shows as "12".
        myTeamActive.setText(list.get(i).getActivity() + "");

        TextView myTeamNumber = ViewHolder.get(view, R.id.my_team_number);
        myTeamNumber.setText(list.get(i).getOfflineCount() + "");

        TextView myTeamAllActive = ViewHolder.get(view, R.id.my_team_all_active);
        myTeamAllActive.setText(list.get(i).getTeamactivity() + "");

        ImageView itemLay= ViewHolder.get(view,R.id.my_team_item_lay);
        ImageView itemLayNon= ViewHolder.get(view,R.id.my_team_item_lay_non);

        // Only isrealauth equal to 1 shows my_team_item_lay with show_textcolor, while any other
        // value shows my_team_item_lay_non with the hint color. Each branch sets both
        // visibilities, so a recycled row never shows both images.
        if (list.get(i).getIsrealauth()==1)
        {
            itemLay.setVisibility(View.VISIBLE);
            myTeamActive.setTextColor(context.getResources().getColor(R.color.show_textcolor));
            myTeamNumber.setTextColor(context.getResources().getColor(R.color.show_textcolor));
            myTeamAllActive.setTextColor(context.getResources().getColor(R.color.show_textcolor));
            itemLayNon.setVisibility(View.GONE);
        }else
        {
            itemLay.setVisibility(View.GONE);
            myTeamActive.setTextColor(context.getResources().getColor(R.color.textcolor_hint_9));
            myTeamNumber.setTextColor(context.getResources().getColor(R.color.textcolor_hint_9));
            myTeamAllActive.setTextColor(context.getResources().getColor(R.color.textcolor_hint_9));
            itemLayNon.setVisibility(View.VISIBLE);
        }

        TextView phone= ViewHolder.get(view,R.id.myteam_number);
        // Cleared first, so a recycled row does not keep the previous entry's number when this
        // entry's mobile is empty or too short.
        phone.setText("");
        try
        {
            if (!TextUtils.isEmpty(list.get(i).getMobile()))
            {
                // Masking needs more than 6 characters so that positions 3 to 6 all exist. Shorter
                // numbers leave the view empty.
                if (list.get(i).getMobile().length() > 6)
                {
                    // mask the 4th to 7th digits of the mobile number
                    StringBuilder sb = new StringBuilder();
                    // For "13812345678", indexes 3 to 6 become stars, giving "138****5678"; a
                    // seven-character value such as "1234567" gives "123****".
                    for (int j = 0; j < list.get(i).getMobile().length(); j++)
                    {
                        char c = list.get(i).getMobile().charAt(j);
                        if (j >= 3 && j <= 6)
                        {
                            sb.append('*');
                        } else
                        {
                            sb.append(c);
                        }
                    }
                    phone.setText(sb.toString());
                }
            }
        }catch (Exception e)
        {
            // A failure while masking is only logged, and the phone view then stays empty.
            e.printStackTrace();
        }

        return view;
    }
}
