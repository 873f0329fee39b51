/*
 * Submits phone, name and password, along with a time and ticket, to the RegisterCorpration SOAP
 * operation and reports the reply through a Handler. The constructor only stores the values, and
 * nothing is sent until run() executes. run() maps the five fields to parameter names and asks
 * SoapService for the result. It posts what 0 with the SoapObject on success, or a SystemCode
 * error code with no object.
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

public class RegisterThread extends BaseThread implements Runnable {

	/**
	 * 注册线程
	 */
	private String methodName = "RegisterCorpration";
	private String phone;
	private String name;
	private String password;
	private String time;
	private String ticket;

	/**
	 * Leaves every request field null, so run() would put nulls into methodValues; handler and
	 * context keep whatever BaseThread gives them.
	 */
	public RegisterThread() {

	}

	public RegisterThread(Context context, Handler handler, String phone, String name,
			String password, String time, String ticket) {
		this.handler = handler;
		this.phone = phone;
		this.name = name;
		this.password = password;
		this.time = time;
		this.ticket = ticket;
		this.context = context;
	}

	@Override
	public void run() {
		methodNames = new String[] { "phone", "name", "password",
				"time", "ticket" };
		methodValues = new Object[] { phone, name, password,
				time, ticket };
		SoapService mSoapService = new SoapService(context, nameSpace,
				methodName, url, methodNames, methodValues);
		try {
			SoapObject detail = mSoapService.LoadResult();

			if (detail != null) {
				// sendToTarget() delivers the message on the thread of the Handler's Looper, so
				// the receiver runs there rather than on this worker; what 0 marks success for
				// this request.
				handler.obtainMessage(0, detail).sendToTarget();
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
