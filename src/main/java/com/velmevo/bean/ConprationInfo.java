/*
 * Plain holder for one supplier's account details: nine string fields plus a remember-password
 * flag, each reached only through its getter and setter.
 */
package com.velmevo.bean;

/*供应商信息 存在这里*/
public class ConprationInfo {
	private String c_id;
	public String getC_id() {
		return c_id;
	}

	public void setC_id(String c_id) {
		this.c_id = c_id;
	}

	public String getC_phone() {
		return c_phone;
	}

	public void setC_phone(String c_phone) {
		this.c_phone = c_phone;
	}

	public String getC_name() {
		return c_name;
	}

	public void setC_name(String c_name) {
		this.c_name = c_name;
	}

	public String getC_OrgCode() {
		return c_OrgCode;
	}

	public void setC_OrgCode(String c_OrgCode) {
		this.c_OrgCode = c_OrgCode;
	}

	public String getC_CorName() {
		return c_CorName;
	}

	public void setC_CorName(String c_CorName) {
		this.c_CorName = c_CorName;
	}

	public String getC_TotalScore() {
		return c_TotalScore;
	}

	public void setC_TotalScore(String c_TotalScore) {
		this.c_TotalScore = c_TotalScore;
	}

	public String getC_State() {
		return c_State;
	}

	public void setC_State(String c_State) {
		this.c_State = c_State;
	}

	public String getC_Type() {
		return c_Type;
	}

	public void setC_Type(String c_Type) {
		this.c_Type = c_Type;
	}

	public String getC_ProjectName() {
		return c_ProjectName;
	}

	public void setC_ProjectName(String c_ProjectName) {
		this.c_ProjectName = c_ProjectName;
	}

	public String getC_Pass() {
		return c_Pass;
	}

	public void setC_Pass(String c_Pass) {
		this.c_Pass = c_Pass;
	}

	private String c_phone;
	private String c_name;
	private String c_OrgCode;
	private String c_CorName;
	private String c_TotalScore;
	private String c_State;
	private String c_Type;
	private String c_ProjectName;
	private String c_Pass;
	/**
	 * A new object defaults to false, and MyApplication clears the saved info whenever this reads
	 * false at startup.
	 */
	private boolean isRemember;
	
	public boolean getIsRemember() {
		return isRemember;
	}
	
	public void setIsRemember(boolean isRemember) {
		this.isRemember = isRemember;
	}
	
	@Override
	public String toString(){
		String result = "";
		// Joins the ten string fields in declaration order with no separators, so c_id "7" and
		// c_phone "123" begin the result as "7123". Calling toString on each getter result means
		// any unset field throws NullPointerException. isRemember is not included.
		result += getC_id().toString()
				+ getC_phone().toString() 
				+ getC_name().toString()
				+getC_OrgCode().toString()
				+getC_CorName().toString()
				+getC_TotalScore().toString()
				+getC_State().toString()
				+getC_Type().toString()
				+getC_ProjectName().toString()
				+getC_Pass().toString();
		return result;
	}
}
