package modelloader

/** Looks up the loader registered for a model and data class. */
interface LoaderRegistry {
    fun <Model, Data> getLoader(modelClass: Class<Model>, dataClass: Class<Data>): ModelLoader<Model, Data>
}
