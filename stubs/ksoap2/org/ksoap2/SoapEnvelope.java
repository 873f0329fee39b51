// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope: holds the outgoing and the parsed
// incoming SOAP body. Written for this project from its callers; not the ksoap2 source.
package org.ksoap2;

public class SoapEnvelope {
	/** SOAP 1.1 (the only version this stand-in speaks). */
	public static final int VER10 = 100;

	/** The parsed reply body (a SoapObject), set by the transport. */
	public Object bodyIn;
	/** The request body (a SoapObject) the transport sends. */
	public Object bodyOut;

	public SoapEnvelope(int version) {
	}
}
