/*
 * Each invoke call returns a new, empty StringBuffer; none is reused.
 */
package com.brirafen.solar.ui.rescue.custom.energy

object StringBufferSupplierB: () -> StringBuffer {

    override fun invoke(): StringBuffer {
        return StringBuffer()
    }

}
