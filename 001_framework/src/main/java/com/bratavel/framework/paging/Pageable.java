/*
 * Describes a pagination view over a record list: totals, page size, the current page number, and
 * neighbouring page numbers derived from them.
 */
package com.bratavel.framework.paging;

public interface Pageable {

	/**
	 * 获得总记录数
	 */
	public int getTotalRecords();
	
	/**
	 * 获得总页数
	 */
	public int getTotalPages();
	
	/**
	 * 页面大小
	 */
	public int getPageSize();
	
	/**
	 * 当前页号
	 */
	public int getPageNow();
	
	/**
	 * 是否第一页
	 */
	public boolean isFirstPage();
	
	/**
	 * 是否最后一页
	 */
	public boolean isLastPage();
	
	/**
	 * 下一页
	 */
	public int getNextPage();
	
	/**
	 * 上一页
	 */
	public int getPrePage();
	
	/**
	 * 最后一页
	 */
	public int getLastPage();
}
