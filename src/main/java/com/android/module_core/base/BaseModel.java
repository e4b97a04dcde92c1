/*
 * Empty abstract base type; subclasses inherit no state or behaviour.
 */
package com.android.module_core.base;

public abstract class BaseModel {
}
