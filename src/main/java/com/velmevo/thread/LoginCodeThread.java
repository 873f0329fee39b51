/*
 * Requests GetVerificationCode2 for a phone number, with time and ticket, through SoapService. It
 * hands the SoapObject reply to the Handler with code 10, or posts a timeout or server-error code
 * when the call fails or returns nothing.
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

public class LoginCodeThread extends BaseThread implements Runnable {
	private String methodName = "GetVerificationCode2";
	private String phone;
	private String time;
	private String ticket;

	public LoginCodeThread() {
		super();
	}

	public LoginCodeThread(Context context, Handler handler, String phone,
			String time, String ticket) {
		super();
		this.handler = handler;
		this.phone = phone;
		this.time = time;
		this.ticket = ticket;
		this.context = context;
	}

	@Override
	public void run() {
		// The names must match the remote method's parameter names exactly, since ksoap2 writes
		// them as element names.
		methodNames = new String[] { "phone", "time", "ticket" };
		methodValues = new Object[] { phone, time, ticket };
		SoapService soapService = new SoapService(context, nameSpace,
				methodName, url, methodNames, methodValues);
		SoapObject result = null;
		try {
			result = soapService.LoadResult();
			if (result != null) {
				// Code 10 is posted instead of SystemCode.CODE_MSG_SUCCESS, so the handler has to
				// check for 10 to see this reply.
				handler.obtainMessage(10, result).sendToTarget();
				System.out.println("WCF返回的数据是：" + result.getProperty(0));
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

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		// The changed name is used from the next run on.
		this.methodName = methodName;
	}

}
