/*
 * Holds one optional project offered on the application screen: its id, name, description and
 * organisation type, each a plain String; type has a setter only.
 */
package com.velmevo.bean;

/**
 * 申请页面的项目（附加项）实体类
 */
public class Type {
	private String bid; // 项目id
	private String bproject; // 项目名称
	private String bprojectDetail; // 项目说明
	private String type; // 机构类型

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getBproject() {
		return bproject;
	}

	public void setBproject(String bproject) {
		this.bproject = bproject;
	}

	public String getBprojectDetail() {
		return bprojectDetail;
	}

	public void setBprojectDetail(String bprojectDetail) {
		this.bprojectDetail = bprojectDetail;
	}

	public void setType(String type) {
		this.type = type;
	}
}
