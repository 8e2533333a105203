package component

import com.google.firebase.components.ComponentContainer

/** Builds one component from the other components in container (a Firebase component factory). */
interface ComponentProvider {
    fun provideComponents(container: ComponentContainer): Any
}
