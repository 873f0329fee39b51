/*
 * Gives subclasses a shared back button and title: initBaseView binds both views, then
 * initBaseData sets the title and makes the back button close the screen with a backward slide.
 */
package com.velmevo.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * <p>描述：公共父类</p>
 */
public class BaseActivity extends Activity{

	private Button btnBack;//返回公用按钮
	private TextView txtTitle;//标题公用控件
	
	//封装的获取控件的方法
	protected void initBaseView(){
		// Must run after setContentView and before initBaseData, which uses both views.
		btnBack = (Button) super.findViewById(R.id.back);
	    txtTitle = (TextView) super.findViewById(R.id.title);
	}
	/**
	 * 公共方法设置，title和点击回退键的事件
	 * @param Title 标题字符串
	 */
	protected void initBaseData(String Title){
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BaseActivity.this.finish();
				BaseActivity.this.overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		
		txtTitle.setText(Title);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
