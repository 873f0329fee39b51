/*
 * Mutable static settings shared app-wide: a camera position, two service endpoint URLs and a
 * class type.
 */
package com.velmevo.utils;

public class SystemConst {

	public static int cameraPosition = 1;

	public static String userInputIPAddress_zh = "http://203.0.113.1:8088/scorewcf/Service1.svc";

	public static String userInputIPAddress_yz = "http://203.0.113.2:8098/scorewcf/Service1.svc";

	public static String classType = "A";

}
