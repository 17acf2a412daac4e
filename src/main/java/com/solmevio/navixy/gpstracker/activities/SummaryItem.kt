package com.solmevio.navixy.gpstracker.activities

import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.ReportSummary

/**
 * The day's summary as the server reports it: one entry per device.
 */
typealias SummaryItem = List<ReportSummary>
