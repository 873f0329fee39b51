/*
 * Fetches GetGiveScoreRecords for a Code, with paging values page and pageCount plus time and
 * ticket, through SoapService. It posts the SoapObject reply to the Handler under its own numeric
 * code, or a timeout or server-error code when the call fails or returns nothing.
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

public class GetGiveScoreThread extends BaseThread implements Runnable {
	private String methodName = "GetGiveScoreRecords";
	private String Code;
	private String page;
	private String pageCount;
	private String time;
	private String ticket;

	public GetGiveScoreThread() {
		super();
	}

	public GetGiveScoreThread(Context context, Handler handler, String Code,
			String page, String pageCount, String time, String ticket) {
		super();
		this.handler = handler;
		this.Code = Code;
		this.page = page;
		this.pageCount = pageCount;
		this.time = time;
		this.ticket = ticket;
		this.context = context;
	}

	@Override
	public void run() {
		// page and pageCount are passed as strings exactly as given; nothing here checks that they
		// are numeric or in range.
		methodNames = new String[] { "Code", "page", "pageCount", "time",
				"ticket" };
		methodValues = new Object[] { Code, page, pageCount, time, ticket };
		SoapService soapService = new SoapService(context, nameSpace,
				methodName, url, methodNames, methodValues);
		SoapObject result = null;
		try {
			result = soapService.LoadResult();
			if (result != null) {
				// A reply goes out as message 25.
				handler.obtainMessage(25, result).sendToTarget();
				// Logs only the first property of the reply to standard output, after the message
				// has already been posted.
				System.out.println("WCF\ufffd\ufffd\ufffd\u0635\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01e3\ufffd"
						+ result.getProperty(0));
			} else {
				// An empty reply comes back as null.
				handler.obtainMessage(SystemCode.CODE_MSG_SERVER_INTERNAL_ERROR)
						.sendToTarget();
			}
		} catch (SocketTimeoutException e) {
			// A timeout and a refused connection share one code, so the handler cannot tell them
			// apart.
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
		this.methodName = methodName;
	}

}
