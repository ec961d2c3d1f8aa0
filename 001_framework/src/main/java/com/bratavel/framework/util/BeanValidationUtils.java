/*
 * Runs Bean Validation constraints on an object and turns each violation into an ErrorField
 * holding the property path and message.
 */
package com.bratavel.framework.util;

import com.bratavel.framework.response.ErrorField;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

/**
 * bean属性校验
 */
public class BeanValidationUtils {

	public static List<ErrorField> validation(Object o) {

		// A new default factory is built on every call; a valid bean yields an empty list.
		ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
		Validator validator = factory.getValidator();

		Set<ConstraintViolation<Object>> violations = validator.validate(o);

		List<ErrorField> ls = new ArrayList<ErrorField>();
		for (ConstraintViolation<Object> v : violations) {
			ErrorField e = new ErrorField();
			e.setName(v.getPropertyPath().toString());
			e.setErrorMsg(v.getMessage());
			ls.add(e);
		}

		return ls;

	}

}
