/*
 * Checks that BeanValidationUtils.validation turns each constraint violation into one ErrorField
 * and returns an empty list for a valid bean.
 */
package com.bratavel.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratavel.framework.response.ErrorField;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.junit.Test;

public class BeanValidationUtilsTest {

	static class Address {
		@NotNull(message = "city is required")
		String city;
	}

	static class Form {
		@NotNull(message = "name is required")
		String name;
		@Size(max = 3, message = "code is too long")
		String code;
		@Valid
		Address address = new Address();
	}

	@Test
	public void reportsOneFieldPerViolation() {
		// name and address.city are null and code has four characters, giving three violations.
		Form form = new Form();
		form.code = "abcd";
		List<ErrorField> found = BeanValidationUtils.validation(form);
		assertEquals(3, found.size());
		// Keyed by name, since the check does not depend on the order of the list.
		Map<String, String> errors = new TreeMap<String, String>();
		for (ErrorField e : found) {
			errors.put(e.getName(), e.getErrorMsg());
		}
		assertEquals("name is required", errors.get("name"));
		assertEquals("code is too long", errors.get("code"));
		assertEquals("city is required", errors.get("address.city"));

		form.name = "n";
		// Three characters is the most @Size(max = 3) accepts.
		form.code = "abc";
		form.address.city = "c";
		assertTrue(BeanValidationUtils.validation(form).isEmpty());
	}
}
