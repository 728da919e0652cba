/*
 * Wraps the dated series entries that CaseListAdapter turns into rows.
 */
package welvirex.breakchain

data class CasesTimeSeries(val cases_time_series: List<CaseSeries>)
