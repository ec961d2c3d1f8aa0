package com.bratavel.framework.response;

/**
 * <p>
 * 响应状态 <br>
 * success : 		成功<br>
 * warning : 		警告，此种情况下，业务只完成了部分，并没有全部提交，提交成功的部分，可能要回滚<br>
 * fail : 			失败，此种情况，流程已经回滚，没有提交任何的内容，也不需要回滚<br>
 * error : 			错误，此种情况已经导致后台系统无法再支付业务<br>
 * </p>
 *
 */
public enum ResponseState {
	/**
	 * These lower-case names are what name() returns and what valueOf() accepts.
	 */
	success,warning,fail,error
}
