/*
 * Plain holder for a platform sign-in result; only openid has a getter, so validation and action
 * can be set but not read here.
 */
package com.mobcent.share.model;

public class PlatformLoginInfoModel {
	private String openid;
	private boolean validation;
	private String action;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setValidation(boolean validation) {
		this.validation = validation;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
