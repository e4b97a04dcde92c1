/*
 * Empty abstract type in the util package with no members or behaviour.
 */
package com.android.module_core.util;

public abstract class AbstractUtilMarker {
}
