package com.brirafen.solar.ui.rescue.custom.energy

import com.google.gson.d_2

/**
 * Each call constructs a new d_2 instance; none is reused across calls.
 */
object GsonSupplier: () -> d_2 {

    override fun invoke(): d_2 {
        return d_2()
    }

}
