package com.velmevo.soap;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 通过接口屏蔽实现细节
 */
public interface ISoapService {
	/**
	 * 封装解析方法
	 * @return 返回一个SoapObject
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public SoapObject LoadResult() throws IOException, XmlPullParserException;

}
