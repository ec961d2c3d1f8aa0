package com.bratavel.framework.config;

import java.io.Serializable;

/**
 * 
 * <p>
 * 查询系统参数
 * </p>
 *
 */
public interface SystemConfig extends Serializable
{
	/**
	 * 系统参数key
	 * @param key
	 * @return 参数值
	 */
	public String getValue(String key);
}
