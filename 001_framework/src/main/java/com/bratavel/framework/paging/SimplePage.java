/*
 * Holds a clamped page position over a record count; setters swap negative or zero input for
 * defaults, and derived page numbers are recomputed on each call.
 */
package com.bratavel.framework.paging;

public class SimplePage implements Pageable {
	
	public static final int DEF_COUNT=15;
	
	protected int totalRecords=0;
	protected int pageSize=DEF_COUNT;
	protected int pageNow=1;
	
	public SimplePage(){}

	public SimplePage(int pageNow,int pageSize,int totalRecords){
		setTotalRecords(totalRecords);
		setPageSize(pageSize);
		setPageNow(pageNow);
		// Runs after all three setters because it needs size and total; e.g. page 9 with 32
		// records at size 15 becomes page 3.
		adjustPageNo();
	}

	public void adjustPageNo(){
		if(pageNow==1){
			return;
		}
		int tp=getTotalPages();
		if(pageNow>tp){
			pageNow=getLastPage();
		}
	}

	public int getPageNow() {
		return pageNow;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public int getTotalPages() {
		// Ceiling division: 31 records at size 15 gives (31+14)/15 = 3 pages, and zero records
		// gives 0.
		return (totalRecords+pageSize-1)/pageSize;
	}

	public boolean isFirstPage() {
		return pageNow<=1;
	}

	public boolean isLastPage() {
		return pageNow>=getTotalPages();
	}

	public int getNextPage() {
		if(isLastPage()){
			return pageNow;
		}
		return pageNow+1;
	}

	public int getPrePage() {
		if(isFirstPage()){
			return pageNow;
		}
		return pageNow-1;
	}

	public void setTotalRecords(int totalRecords) {
		if(totalRecords<0){
			this.totalRecords=0;
		}else{
			this.totalRecords=totalRecords;
		}
	}

	public void setPageSize(int pageSize) {
		if(pageSize<1){
			this.pageSize=DEF_COUNT;
		}else{
			this.pageSize=pageSize;
		}
	}

	public void setPageNow(int pageNow) {
		if(pageNow<1){
			this.pageNow=1;
		}else{
			this.pageNow=pageNow;
		}
	}

	public int getLastPage() {
		// Returns 1 rather than 0 when there are no records.
		return getTotalPages()==0?1:getTotalPages();
	}
	
	public int getFirstResult(){
		// Zero-based row offset, e.g. page 3 at size 15 starts at 30.
		return (pageNow-1)*pageSize;
	}
}
