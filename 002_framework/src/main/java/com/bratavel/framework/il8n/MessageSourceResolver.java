package com.bratavel.framework.il8n;

/**
 * 国际化消息解析，由调用方实现并设置到AbstractService
 */
public interface MessageSourceResolver {

}
