package com.solmevio.navixy.gpstracker.service

/**
 * Language tag for Farsi as used in Afghanistan. It drives digit localization in alert times.
 */
const val FARSI_AFGHAN_LOCALE = "fa-af"
