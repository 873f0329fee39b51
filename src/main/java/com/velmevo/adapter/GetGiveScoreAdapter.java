/*
 * Binds a list of GetGiveScore records to rows built from activity_score_item, showing each
 * record's ID number, time and score, plus a status label and score colour chosen from gStatus.
 * Only a record with status "0" whose time falls on the current day (per Utils.isSameDay) shows
 * the apply button. Tapping that button opens a confirm dialog, and confirming posts a Message
 * carrying the record's gid to the Handler passed at construction. The adapter reads the caller's
 * list by reference throughout, so the list must stay non-null and in step with the rows on
 * screen.
 */
package com.velmevo.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.velmevo.activity.R;
import com.velmevo.activity.ScoreActivity;
import com.velmevo.bean.GetGiveScore;
import com.velmevo.dialog.BaseDialog;
import com.velmevo.utils.Utils;

import java.util.ArrayList;

/**
 * 赋分记录列表，适配器
 */
public class GetGiveScoreAdapter extends BaseAdapter
{
    private Context mContext;
    LayoutInflater mInflater;
    ArrayList<GetGiveScore> scorelist;
    /**
     * Only the most recent confirm dialog is kept; each ApplyBackScore call overwrites it.
     */
    private BaseDialog mDialog;
    /**
     * Receives the refund request message; whoever owns this Handler decides what happens next.
     */
    private Handler mHandler;
    private int orange;
    public GetGiveScoreAdapter(Context context, ArrayList<GetGiveScore> scorelist, Handler mHandler)
    {
        // Parsed once here so getView reuses the int colour instead of parsing it for every row.
        this.orange = Color.parseColor("#FFA500");
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.scorelist = scorelist;
        this.mHandler = mHandler;
    }
    /**
     * Swaps the reference only; rows already on screen keep their old contents until the adapter
     * is redrawn.
     */
    public void setScorelist(ArrayList<GetGiveScore> scorelist)
    {
        this.scorelist = scorelist;
    }
    @Override
    public int getCount()
    {
        // A null list makes this throw, so callers must pass an empty list rather than null.
        return scorelist.size();
    }
    @Override
    public Object getItem(int i)
    {
        return scorelist.get(i);
    }
    @Override
    public long getItemId(int i)
    {
        return i;
    }
    /**
     * Caches the five child views of a row so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder
    {
        public TextView gIDNum;
        public TextView gScore;
        public TextView gTime;
        public TextView gStatus;
        public Button gApply;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup)
    {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.activity_score_item,null);
            holder.gIDNum=(TextView)convertView.findViewById(R.id.asi_IDNum);
            holder.gScore=(TextView)convertView.findViewById(R.id.asi_givescore);
            holder.gTime=(TextView)convertView.findViewById(R.id.asi_time);
            holder.gStatus=(TextView)convertView.findViewById(R.id.asi_status);
            holder.gApply=(Button)convertView.findViewById(R.id.asi_apply);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        holder.gIDNum.setText(scorelist.get(position).gIDNum);
        holder.gTime.setText(scorelist.get(position).gTime);

        // gStatus must be non-null or equals throws here. A status "0" record from an earlier day
        // fails this test and falls to the final else, which shows the same success label but
        // hides the button.
        if (scorelist.get(position).gStatus.equals("0")&&Utils.isSameDay(scorelist.get(position).gTime)){   //判断在不在是今天的范围内
            //可以申请退分
            holder.gStatus.setText("赋分成功");
            holder.gScore.setText(scorelist.get(position).gScore);
            holder.gScore.setTextColor(Color.GREEN);
            // Every branch sets the button's visibility because a recycled row may still show the
            // button from the position it last held.
            holder.gApply.setVisibility(View.VISIBLE);
        }   else if (scorelist.get(position).gStatus.equals("1")){
            //不可以申请退分
            holder.gStatus.setText("申请退分中");
            holder.gScore.setText(scorelist.get(position).gScore);
            // Orange marks a refund request in progress; the failed-refund row goes back to green.
            holder.gScore.setTextColor(orange);
            holder.gApply.setVisibility(View.GONE);
        }   else if(scorelist.get(position).gStatus.equals("2")) {
            holder.gStatus.setText("退分失败");
            holder.gScore.setText(scorelist.get(position).gScore);
            holder.gScore.setTextColor(Color.GREEN);
            holder.gApply.setVisibility(View.GONE);
        }   else if (scorelist.get(position).gStatus.equals("3")){
            holder.gStatus.setText("退分成功");
            holder.gScore.setText(scorelist.get(position).gScore);
            holder.gScore.setTextColor(orange);
            holder.gApply.setVisibility(View.GONE);
        }   else{
            //正常
            holder.gStatus.setText("赋分成功");
            holder.gScore.setText(scorelist.get(position).gScore);
            holder.gScore.setTextColor(Color.GREEN);
            holder.gApply.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so a recycled button acts on the current
        // position, not the one it was first built for.
        holder.gApply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ApplyBackScore(position);
            }
        });
        return convertView;
    }

    /**
     * Builds a two-button dialog: confirm dismisses it and sends the request, cancel only cancels
     * it and sends nothing.
     */
    private void ApplyBackScore(final int position)
    {
        mDialog = BaseDialog.getDialog(mContext, "提示", "确定退分吗?",
                "确定", new android.content.DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();

                        Message message = new Message();
                        // what tells the Handler which action this is, and obj carries the gid
                        // string that identifies the record.
                        message.what = ScoreActivity.APPLYBACKSCORE;
                        message.obj = scorelist.get(position).getgid();//申请退分打gID发送给handler
                        mHandler.sendMessage(message);
                    }
                },
                "取消",
                new android.content.DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });
        // The confirm button's background is set before show so it appears styled on first
        // display.
        mDialog.setButton1Background(R.drawable.btn_default_popsubmit);
        mDialog.show();
    }

}
