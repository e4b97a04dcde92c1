/*
 * Declares an empty abstract base type that gives subclasses no fields or methods.
 */
package com.brirafen.solar.model.entity;

public abstract class BaseEntity {

}
