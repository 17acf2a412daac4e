/*
 * Mutable holder for one row: label, time text, two integers and an image resource.
 */
package com.solmevio.navixy.gpstracker.activities

class ListData(
   var name: String,
   var time: String,
   var ingredients: Int,
   var desc: Int,
   var image: Int
)
