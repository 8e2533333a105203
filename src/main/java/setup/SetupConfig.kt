package setup

/** Options a module may be set up with; none are defined, so every set-up uses the defaults. */
class SetupConfig
