package com.solmevio.navixy.gpstracker.util

object UnitsConverter {

    /** One knot is one nautical mile (1.852 km) per hour. */
    private const val KPH_PER_KNOT = 1.852

    fun kphFromKnots(knots: Double): Double = knots * KPH_PER_KNOT
}
