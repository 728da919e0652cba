/*
 * Wraps the list of per-state figures under one statewise field.
 */
package welvirex.breakchain

data class CaseStatewise(val statewise: List<CasePerState>)
