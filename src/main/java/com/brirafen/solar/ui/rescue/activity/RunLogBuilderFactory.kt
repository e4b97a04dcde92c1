package com.brirafen.solar.ui.rescue.activity

/**
 * Each call returns a fresh, empty StringBuilder for the run log.
 */
object RunLogBuilderFactory : () -> StringBuilder {
    override fun invoke(): StringBuilder {
        return StringBuilder()
    }
}
