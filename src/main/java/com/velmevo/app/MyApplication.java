/*
 * Keeps a static reference to the running Application in app and, at startup, loads saved supplier
 * info into ConprationInfoUtil.conpration, clearing stored data when the remember flag is off.
 */
package com.velmevo.app;

import android.app.Application;

import com.velmevo.utils.ConprationInfoUtil;

/**
 * Application 生成对象供全局使用，(定义全局变量)
 */
public class MyApplication extends Application {

	public static MyApplication app;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		InitData();

	}


	private void InitData() {
		ConprationInfoUtil cInfoUtil = ConprationInfoUtil.getInstance(getApplicationContext());
		ConprationInfoUtil.conpration = cInfoUtil.getPersonInfo();
		
		// 未勾选记住密码时清除保存的信息
		if(!ConprationInfoUtil.conpration.getIsRemember()){
			cInfoUtil.clear();
		}
	}

}
