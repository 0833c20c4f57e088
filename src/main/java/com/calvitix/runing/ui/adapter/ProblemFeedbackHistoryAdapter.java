/*
 * Binds ProblemFeedBackHistoryEntity records to rows of the problem_feedback_item layout. Each row
 * shows a category label chosen from the entry's type code, a reply state taken from its reply id,
 * and its add time formatted as a date. Rows are inflated only when no recycled view is passed in.
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.presenter.ProblemFeedBackHistoryEntity;
import com.calvitix.runing.util.DateUtil;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class ProblemFeedbackHistoryAdapter extends BaseAdapter
{
    Context context;
    List<ProblemFeedBackHistoryEntity> list;

    public ProblemFeedbackHistoryAdapter(Context context,List<ProblemFeedBackHistoryEntity> list)
    {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount()
    {
        // A null list gives zero rows, and getItem then returns null.
        if (list==null)
        {
            return 0;
        }else
        {
            return list.size();
        }
    }

    @Override
    public Object getItem(int i)
    {
        if (list==null)
        {
            return null;
        }else
        {
            return list.get(i);
        }
    }

    @Override
    public long getItemId(int i)
    {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        if (view==null)
        {
            view=View.inflate(context, R.layout.problem_feedback_item,null);
        }
        TextView problemFeedBackItemName= ViewHolder.get(view,R.id.problem_feedback_item_name);
        // Codes are compared by their string form: 1 user issue, 2 exchange issue, 3 step count or
        // 闪点 issue, 4 shop issue, 5 other. Any other value sets no label text.
        String type=list.get(i).getType()+"";
        if (type.equals("1"))
        {
            problemFeedBackItemName.setText("用户问题");
        }else if (type.equals("2"))
        {
            problemFeedBackItemName.setText("交换问题");
        }else if (type.equals("3"))
        {
            problemFeedBackItemName.setText("计步/闪点问题");
        }else if (type.equals("5"))
        {
            problemFeedBackItemName.setText("其他问题");
        }else if (type.equals("4"))
        {
            problemFeedBackItemName.setText("商城问题");
        }
        TextView problemFeedBackItemTime= ViewHolder.get(view,R.id.problem_feedback_item_time);
        TextView problemFeedBackItemType= ViewHolder.get(view,R.id.problem_feedback_item_type);

        // A reply id whose text is "null" or "0" counts as unanswered and shows 待回复 on the yellow
        // background. Any other id shows 已回复 on the grey background.
        String replayType=list.get(i).getReplyid()+"";
        if (replayType.equals("null")||replayType.equals("0"))
        {
            problemFeedBackItemType.setText("待回复");
            problemFeedBackItemType.setBackgroundResource(R.drawable.textview_bg_sumbit_yellow_sharetwodp);
        }else
        {
            problemFeedBackItemType.setText("已回复");
            problemFeedBackItemType.setBackgroundResource(R.drawable.textview_bg_sumbit_huise_share);
        }
        try
        {
            // The add time is converted through its string form with Long.parseLong, then
            // formatted as yyyy-MM-dd. A non-numeric or null value throws, is caught, and leaves
            // the time view with its prior text.
            long datlong=Long.parseLong(list.get(i).getAddtime()+"");
            String dateTime=DateUtil.longToString(datlong, "yyyy-MM-dd");
            problemFeedBackItemTime.setText(dateTime);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return view;
    }

}
