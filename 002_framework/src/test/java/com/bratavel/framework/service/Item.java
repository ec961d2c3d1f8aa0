/*
 * Annotated entity for the service tests, with the no-argument constructor that Hibernate needs.
 */
package com.bratavel.framework.service;

import com.bratavel.framework.entity.Entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * The caller's mapped entity: alias "item" gives the entity name "Item".
 */
@javax.persistence.Entity
public class Item implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until saved; the tests read it after addEntity to find the row.
	 */
	@Id
	@GeneratedValue
	private Long id;
	/**
	 * No length is given, so the mapping default applies; the tests expect a 300-character name to
	 * fail on insert.
	 */
	private String name;
	private int qty;

	public Item() {
	}

	public Item(String name, int qty) {
		this.name = name;
		this.qty = qty;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}
}
