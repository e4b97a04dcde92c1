/*
 * Creates a view model by scanning the given initializers for those whose class equals the
 * requested class and invoking each one with the creation extras. When several match, the result
 * of the last one is kept. If none match, or the last match returns something that is not a
 * ViewModel, it throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/* 工厂类 */
internal class InitializerFactory(
    vararg val initializers: ViewModelInitializer
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = super.create(modelClass)
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val viewModel = initializers.fold<ViewModelInitializer, ViewModel?>(null) { acc, initializer ->
            if (initializer.clazz == modelClass) {
                initializer.initializer.invoke(extras) as? ViewModel
            } else {
                acc
            }
        }
        requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
