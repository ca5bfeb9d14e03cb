package com.pelnelio.scm.application.utils.adapter_delegate

/**
 * Marker for the rows of a delegate-driven list; each delegate claims its own ModuleData type.
 */
interface AdapterDelegateModuleItem
