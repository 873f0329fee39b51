/*
 * Looks up data for one IDNum through the GetInfoByIDNum SOAP operation and reports back through
 * the Handler given to the constructor. run() builds the three-entry name/value arrays and calls
 * SoapService.LoadResult(). It sends what 22 with the returned SoapObject on success. A timeout or
 * refused connection sends code 8, and a null reply or any other exception sends code 5.
 */
package com.velmevo.thread;

import android.content.Context;
import android.os.Handler;

import com.velmevo.soap.SoapService;
import com.velmevo.utils.SystemCode;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.ksoap2.serialization.SoapObject;

/**
 * 按身份证号查询信息的线程
 * 
 */
public class QueryThread extends BaseThread implements Runnable {

	/**
	 * 查询线程
	 */
	private String methodName = "GetInfoByIDNum";
	private String IDNum;
	private String time;
	private String ticket;

	public QueryThread() {

	}

	public QueryThread(Context context, Handler handler, String IDNum,
			String time, String ticket) {
		this.handler = handler;
		this.IDNum = IDNum;
		this.time = time;
		this.ticket = ticket;
		this.context = context;
	}

	@Override
	public void run() {
		methodNames = new String[] { "IDNum", "time", "ticket" };
		methodValues = new Object[] { IDNum, time, ticket };
		SoapService mSoapService = new SoapService(context, nameSpace,
				methodName, url, methodNames, methodValues);
		try {
			SoapObject detail = mSoapService.LoadResult();

			if (detail != null) {
				handler.obtainMessage(22, detail).sendToTarget();
				// This runs after the result message is already queued, so an exception thrown
				// here reaches the catch-all below and queues a second message, code 5, to the
				// same Handler.
				System.out.println("WCF返回的数据是：" + detail.getProperty(0));
			} else {
				// An empty reply comes back as null.
				handler.obtainMessage(SystemCode.CODE_MSG_SERVER_INTERNAL_ERROR)
						.sendToTarget();
			}
		} catch (SocketTimeoutException e) {
			handler.obtainMessage(SystemCode.CODE_MSG_CONNECT_TIMEOUT)
					.sendToTarget();
		} catch (ConnectException e) {
			handler.obtainMessage(SystemCode.CODE_MSG_CONNECT_TIMEOUT)
					.sendToTarget();
		} catch (IOException e) {
			handler.obtainMessage(SystemCode.CODE_MSG_SERVER_INTERNAL_ERROR)
					.sendToTarget();
		} catch (Exception e) {
			handler.obtainMessage(SystemCode.CODE_MSG_SERVER_INTERNAL_ERROR)
					.sendToTarget();
		}
	}

	/**
	 * @return methodName
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * @param methodName
	 *            要设置的 methodName
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

}
