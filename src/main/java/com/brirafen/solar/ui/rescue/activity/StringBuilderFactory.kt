/*
 * Returns a new, empty StringBuilder each time it is invoked.
 */
package com.brirafen.solar.ui.rescue.activity

internal val StringBuilderFactory: () -> StringBuilder = {
    StringBuilder()
}
