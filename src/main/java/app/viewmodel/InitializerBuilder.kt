/*
 * Collects one ViewModelInitializer per addInitializer call, each pairing a class's Java form with
 * its creating lambda. build turns the current list into an InitializerFactory, where a later
 * duplicate class wins.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class InitializerBuilder {
    val initializers = mutableListOf<ViewModelInitializer>()

    fun <VM : ViewModel> addInitializer(
        clazz: KClass<VM>,
        initializer: (CreationExtras) -> VM
    ) {
        initializers += ViewModelInitializer(
            clazz.java,
            initializer
        )
    }

    fun build(): ViewModelProvider.Factory =
        InitializerFactory(*initializers.toTypedArray())
}
