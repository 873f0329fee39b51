/*
 * Wraps one ksoap2 call to a .NET-style web service: a constructor fixes the endpoint, SOAP
 * action, parameter arrays and timeout, and LoadResult then pairs names with values, posts the
 * envelope over HTTP and returns the reply body. The first constructor picks the endpoint from a
 * district stored in shared preferences, while the second uses the given url and timeout
 * unchanged.
 */
package com.velmevo.soap;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmevo.utils.SystemConst;

import java.io.IOException;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 动态调用WebService的通用方法：
 */
public class SoapService implements ISoapService {
	private Context context;
	private String M_district;
	private String nameSpace;
	private String methodName;
	private String url;
	private String[] methodNames;
	private Object[] methodValues;
	private String soapAction;
	private HashMap<String, Object> maps;
	private int methodLenth = 0;
	private int timeoutInMill = 5000;

	/**
	 *
	 * @param nameSpace
	 *            wcf或webservice的命令空间：服务提供商提供
	 * @param methodName
	 *            wcf或webservice中的调用的方法名：服务提供商提供
	 * @param url
	 *            wcf或webservice的url
	 * @param methodNames
	 *            wcf或webservice中的调用的方法名的参数名(以String[]方式传进来的)
	 * @param methodValues
	 *            wcf或webservice中的调用的方法名的参数值(以Object[]方式传进来的)
	 */
	public SoapService(Context context, String nameSpace, String methodName,
			String url, String methodNames[], Object methodValues[]) {
		this.context = context;
		SharedPreferences preferences = context.getSharedPreferences("district",
				Context.MODE_PRIVATE);
		M_district = preferences.getString("M_district", "");
		
		this.nameSpace = nameSpace;
		this.methodName = methodName;
		// The url argument is used only when the stored district matches one of the two names
		// checked here and that district's SystemConst address is empty; a non-empty SystemConst
		// address replaces it.
		if (M_district.equals("镇海区")) {
			if ("".equals(SystemConst.userInputIPAddress_zh)) {
				this.url = url;
			} else {
				this.url = SystemConst.userInputIPAddress_zh;
			}
			
		}else if (M_district.equals("鄞州区")) {
			if ("".equals(SystemConst.userInputIPAddress_yz)) {
				this.url = url;
			} else {
				this.url = SystemConst.userInputIPAddress_yz;
			}
		}
		this.methodNames = methodNames;
		this.methodValues = methodValues;
		
		this.soapAction = this.nameSpace + "IService1/" + this.methodName;// 调用方法的路径
		this.maps = new HashMap<String, Object>();
	}

	public SoapService(Context context, String nameSpace, String methodName,
			String url, String methodNames[], Object methodValues[],
			int timeoutInMill) {
		this.context = context;
		SharedPreferences preferences = context.getSharedPreferences("district",
				Context.MODE_PRIVATE);
		M_district = preferences.getString("M_district", "");
		
		this.nameSpace = nameSpace;
		this.methodName = methodName;
		this.url = url;
		this.methodNames = methodNames;
		this.methodValues = methodValues;
		this.soapAction = this.nameSpace + "IService1/" + this.methodName;// 调用方法的路径
		this.maps = new HashMap<String, Object>();
		this.timeoutInMill = timeoutInMill;
	}

	/**
	 * 参数赋值
	 * @return
	 */
	private boolean isMethodMapsOk() {
		// Unequal array lengths return false and leave the map untouched. Duplicate names keep the
		// last value: names {"a","a"} with values {1,2} store a=2, so both properties that
		// LoadResult adds carry 2.
		boolean result = false;
		int lenthN = methodNames.length;
		int lenthV = methodValues.length;

		if (lenthN != lenthV) {
			result = false;
		} else {
			result = true;
			for (int i = 0; i < lenthV; i++) {
				this.maps.put(methodNames[i], methodValues[i]);
			}
			methodLenth = methodValues.length;
		}
		return result;
	}

	@Override
	public SoapObject LoadResult() throws IOException, XmlPullParserException {
		// Stays null when the arrays differ in length or the envelope has no response; transport
		// and parse failures propagate to the caller.
		SoapObject soapObject = null;
		SoapObject request = new SoapObject(nameSpace, methodName);
		if (this.isMethodMapsOk()) {
			for (int i = 0; i < methodLenth; i++) {
				request.addProperty(methodNames[i],
						maps.get(methodNames[i]));
			}
			SoapSerializationEnvelope realEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER10);
			realEnvelope.bodyOut = request;
			realEnvelope.dotNet = true;
			realEnvelope.setOutputSoapObject(request);
			HttpTransportSE ht = new HttpTransportSE(url, timeoutInMill);
			ht.debug = true;
			ht.call(soapAction, realEnvelope);

			if (!(realEnvelope.getResponse() == null)) {
				soapObject = (SoapObject) realEnvelope.bodyIn;
			}
		}
		return soapObject;
	}
}
