/*
 * Checks how SimplePage(pageNow, pageSize, totalRecords) derives its numbers and clamps
 * out-of-range input.
 */
package com.bratavel.framework.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimplePageTest {

	@Test
	public void countsPagesAndStopsAtTheEnds() {
		// 31 records at 15 per page make 3 pages, so page 9 is pulled back to 3; next stays 3 and
		// the offset is (3-1)*15 = 30.
		SimplePage page = new SimplePage(9, 15, 31);
		assertEquals(3, page.getTotalPages());
		assertEquals(3, page.getPageNow());
		assertTrue(page.isLastPage());
		assertEquals(3, page.getNextPage());
		assertEquals(2, page.getPrePage());
		assertEquals(30, page.getFirstResult());

		// 30 records fill exactly 2 pages; on page 1 the previous page stays 1.
		SimplePage first = new SimplePage(1, 15, 30);
		assertEquals(2, first.getTotalPages());
		assertTrue(first.isFirstPage());
		assertFalse(first.isLastPage());
		assertEquals(1, first.getPrePage());
		assertEquals(2, first.getNextPage());
		assertEquals(0, first.getFirstResult());
	}

	@Test
	public void fallsBackToPageOneWithoutRecordsAndMendsBadValues() {
		// With no records there are 0 pages, yet the last and current page are both 1.
		SimplePage empty = new SimplePage(4, 15, 0);
		assertEquals(0, empty.getTotalPages());
		assertEquals(1, empty.getLastPage());
		assertEquals(1, empty.getPageNow());

		// A negative page and negative records become 1 and 0; a size of 0 becomes DEF_COUNT.
		SimplePage bad = new SimplePage(-2, 0, -5);
		assertEquals(1, bad.getPageNow());
		assertEquals(SimplePage.DEF_COUNT, bad.getPageSize());
		assertEquals(0, bad.getTotalRecords());
	}
}
