/*
 * One validation failure: name is the property path, dotted when nested (address.city), and
 * errorMsg is the constraint's message.
 */
package com.bratavel.framework.response;

/**
 * 校验失败的字段：属性路径和错误信息
 */
public class ErrorField {

	private String name;
	private String errorMsg;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
