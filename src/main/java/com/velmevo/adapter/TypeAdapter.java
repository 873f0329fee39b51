/*
 * Lists Type entries as rows with the entry's bid and a checkbox labelled with its project name.
 * projectList holds the bid strings of ticked rows and is handed out live through getProjectList.
 * Each user tick or untick adds or removes that bid and then opens a popup under the checkbox
 * showing the entry's detail text. Because ticks are restored from projectList on every bind, they
 * survive row recycling.
 */
package com.velmevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmevo.activity.R;
import com.velmevo.bean.Type;

import java.util.ArrayList;

/**
 *申请页面 复选框适配器
 */
public class TypeAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Stores bids as strings; remove deletes only the first equal entry, and setTypeList does not
	 * clear it, so bids from an earlier list stay.
	 */
	private ArrayList<String> projectList = new ArrayList<String>();
	private ArrayList<Type> typelist;
	public void setTypeList(ArrayList<Type> typelist) {
		this.typelist = typelist;
	}
	/**
	 * Returns the same list the listeners change, so later ticks show up in what the caller holds.
	 */
	public ArrayList<String> getProjectList(){
		return projectList;
	}
	public TypeAdapter(Context context,ArrayList<Type> typelist){
		this.typelist = typelist;
		this.context = context;
	}
	@Override
	public int getCount() {
		return typelist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Type at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater view = LayoutInflater.from(context);
		
		if(convertView == null){
			holder = new ViewHolder();
			convertView = view.inflate(R.layout.activity_apply_item, null);
			
			holder.idTxt = (TextView) convertView.findViewById(R.id.aai_txt);
			holder.cb = (CheckBox) convertView.findViewById(R.id.aai_cb);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.idTxt.setText(typelist.get(position).getBid().toString());
		holder.cb.setText(typelist.get(position).getBproject().toString());
		
		// The listener reads the row's position from this tag rather than from the bind call.
		holder.cb.setTag(position);
		// A recycled checkbox takes this row's tick from projectList, with no listener attached
		// while it is set, so that rebinding changes neither the list nor shows a popup.
		holder.cb.setOnCheckedChangeListener(null);
		holder.cb.setChecked(projectList.contains(typelist.get(position).getBid().toString()));
		holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton view, boolean isChecked) {
				// The popup opens on both tick and untick, once per change made by the user.
				if(isChecked){
					//将选中的项目Id存放到集合中(String)
					projectList.add(typelist.get((Integer) view.getTag()).getBid().toString());
				}else{
					//否则移除
					projectList.remove(typelist.get((Integer) view.getTag()).getBid().toString());
				}
				//调用弹出框
				showPopupWindow(view, typelist.get((Integer)view.getTag()).getBprojectDetail().toString());
			}
		});
		return convertView;
	}

	class ViewHolder{
		TextView idTxt;
		CheckBox cb;
	}
	
	/**
	 * Creates a new focusable popup on each call; nothing here keeps or dismisses it.
	 */
	private void showPopupWindow(View view,String content) {
		// 加载布局资源
		LayoutInflater inflater = LayoutInflater.from(context);
		
		// 解析布局文件,得到view对象
		View contentView = inflater.inflate(R.layout.popwindow_item, null);
		
		// 把contentView内容显示在popWindow中
		TextView txt = (TextView) contentView.findViewById(R.id.text);
		txt.setText(content);
		
		// 创建弹框实例
		PopupWindow popupWindow = new PopupWindow(contentView,
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT, true);

		// 取得背景资源文件,可以实现点击弹出框其它区域会消失
		popupWindow.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.bg_popwindow));
		// 显示在view下面
		popupWindow.showAsDropDown(view);
	}
}
