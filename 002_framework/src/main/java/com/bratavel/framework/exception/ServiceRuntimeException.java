/*
 * Unchecked; with only the default constructor it carries no message or cause.
 */
package com.bratavel.framework.exception;

/**
 * 服务层的运行时异常
 */
public class ServiceRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
