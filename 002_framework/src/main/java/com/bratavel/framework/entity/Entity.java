/*
 * Marker type for persistent domain objects; it adds no members and only requires Serializable.
 */
package com.bratavel.framework.entity;

import java.io.Serializable;

public interface Entity extends Serializable {

}
