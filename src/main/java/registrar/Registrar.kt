package registrar

/** Marks an object that registers services when its module starts. */
interface Registrar
