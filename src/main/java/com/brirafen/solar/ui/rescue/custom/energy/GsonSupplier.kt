package com.brirafen.solar.ui.rescue.custom.energy

import com.google.gson.Gson

/**
 * Each call constructs a new Gson instance; none is reused across calls.
 */
object GsonSupplier: () -> Gson {

    override fun invoke(): Gson {
        return Gson()
    }

}
