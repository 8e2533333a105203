package modelloader

/** Turns a model (e.g. a Uri) into data (e.g. an InputStream) for image loading. */
interface ModelLoader<Model, Data>
