/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.android.module_core.dialog;

public abstract class DialogBaseO {
}
