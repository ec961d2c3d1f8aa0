/*
 * Adds the current page's record list to SimplePage's numbers; list stays null until set.
 */
package com.bratavel.framework.paging;

import java.util.List;

/**
 * 分页对象：页码信息和当前页的记录
 */
public class PageModel<T> extends SimplePage {

	private List<T> list;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
