/*
 * Bundles a success flag, a status string and a whole-day count as one immutable value.
 */
package com.normeza.tvlink

data class LicenseResult(val ok: Boolean, val status: String, val daysLeft: Int)
