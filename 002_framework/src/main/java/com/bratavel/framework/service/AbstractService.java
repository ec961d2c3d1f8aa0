/*
 * Base class for services that gives each subclass a logger and a message source resolver. The
 * logger is named after the runtime subclass. The resolver is null unless a subclass or the setter
 * assigns it.
 */
package com.bratavel.framework.service;

import com.bratavel.framework.il8n.MessageSourceResolver;

import java.io.Serializable;

import org.jboss.logging.Logger;

public abstract class AbstractService implements Serializable {

	private static final long serialVersionUID = -6012040252143046733L;
	protected Logger log = Logger.getLogger(getClass());
	protected MessageSourceResolver messageSourceResolver;

	public MessageSourceResolver getMessageSourceResolver() {
		return messageSourceResolver;
	}

	public void setMessageSourceResolver(MessageSourceResolver messageSourceResolver) {
		this.messageSourceResolver = messageSourceResolver;
	}

}
