// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: an envelope
// whose dotNet flag makes the transport qualify parameters with the method's namespace.
// Written for this project from its callers; not the ksoap2 source.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** When true, request parameters are written in the method's namespace (what WCF expects). */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The first property of the reply body, or null when there is no reply body or it is empty. */
	public Object getResponse() {
		if (!(bodyIn instanceof SoapObject)) {
			return null;
		}
		SoapObject body = (SoapObject) bodyIn;
		return body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}
}
