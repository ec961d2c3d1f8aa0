/*
 * Unchecked and declares no constructor, so it is thrown without a message or cause.
 */
package com.bratavel.framework.exception;

/**
 * 数据访问层的运行时异常
 */
public class DaoRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
