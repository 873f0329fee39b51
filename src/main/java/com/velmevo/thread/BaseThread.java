/*
 * Holds the state that every web-service thread class here shares: the caller's context and
 * Handler, the SOAP namespace and endpoint, and the parameter name and value arrays that each run
 * fills.
 */
package com.velmevo.thread;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

/**
 * 动态调用WebService服务:BaseThread基类
 */
public class BaseThread {
	protected Context context;														 //上下文：调用者的context  
	protected byte[] by=null;
	protected Camera.Face[] faces;
	protected Handler handler=null;
	protected android.graphics.Camera camera=null;   
	protected String nameSpace="http://tempuri.org/";  	//命令空间：服务提供商提供
	/**
	 * Empty unless the two-argument constructor sets it.
	 */
	protected String url="";   										     	//url：存放服务提供商提供的地址
	protected String[] methodNames;   												//存放调用的方法的参数名
	protected Object[] methodValues;                                                //存放调用的方法的参数值
	
	public BaseThread(){
		super();
	}
	public BaseThread(String nameSpace, String url) {
		super();
		this.nameSpace = nameSpace;
		this.url = url;
	}
	

}
