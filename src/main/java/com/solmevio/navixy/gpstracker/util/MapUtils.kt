/*
 * Supplies Google Maps helpers: marker bitmaps decoded from drawables and scaled from dp to
 * pixels, a heading angle between two coordinates, and camera moves that frame a list of
 * positions. Every function is stateless and takes its Context or GoogleMap from the caller.
 */
package com.solmevio.navixy.gpstracker.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import kotlin.math.abs

object MapUtils {
    private const val TAG = "MapUtils"

    /**
     * Decodes the drawable on each call and scales it to 32×64 dp through DensityUtil. Filter
     * false means nearest-neighbour scaling, so edges stay hard rather than smoothed.
     */
    fun getCarOnlineBitmap(context: Context): Bitmap {
        return Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_car_white),
            DensityUtil.dip2px(context, 32),
            DensityUtil.dip2px(context, 64),
            false
        )
    }

    fun getCarOfflineBitmap(context: Context): Bitmap {
        return Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_car_yellow),
            DensityUtil.dip2px(context, 32),
            DensityUtil.dip2px(context, 64),
            false
        )
    }

    fun getCarMovingBitmap(context: Context): Bitmap {
        return Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_car_green),
            DensityUtil.dip2px(context, 32),
            DensityUtil.dip2px(context, 64),
            false
        )
    }

    /**
     * The model must match exactly and case-sensitively, so "ts02" or any unknown model falls back
     * to total_station. The result is 42×64 dp.
     */
    fun getTotalStationBitmap(context: Context, model: String): Bitmap {
        val resource =
            when (model) {
                "HTS" -> R.drawable.hts_720_01
                "AT70" -> R.drawable.at70
                "TS02" -> R.drawable.ts02
                "TS06" -> R.drawable.ts06
                "TC407" -> R.drawable.tc407
                "TC805" -> R.drawable.tc805
                else -> R.drawable.total_station
            }
        return Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(context.resources, resource),
            DensityUtil.dip2px(context, 42),
            DensityUtil.dip2px(context, 64),
            false
        )
    }

    /**
     * Draws a 20×20 opaque black square. The sizes are raw pixels, not dp, and RGB_565 has no
     * alpha channel.
     */
    fun getDestinationBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)

        val paint = Paint()
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        val side = 20f

        canvas.drawRect(0f, 0f, side, side, paint)

        return bitmap
    }

    /**
     * Gives a heading in degrees, clockwise from north, by taking atan(lngDiff/latDiff) and
     * placing it in the quadrant of travel. Degrees of latitude and longitude are treated as equal
     * plane distances.
     */
    fun getRotation(start: LatLng, end: LatLng): Float { // 旋转角度计算
        //  A
        //  |____
        //  B    C
        //  tan = get_shortest_distance(A,B)/get_shortest_distance(B,C)
        val latDiff = abs((start.latitude - end.latitude))
        val lngDiff = abs((start.longitude - end.longitude))
        val rotation: Float
        rotation =
            if ((start.latitude < end.latitude) && (start.longitude < end.longitude)) { // 右上
                // North-east: start (0,0) to end (1,1) gives atan(1)=45°, so 45.
                val tan = Math.atan(lngDiff / latDiff)
                Math.toDegrees(tan).toFloat()
            } else if ((start.latitude >= end.latitude) && (start.longitude < end.longitude)) { // 右下
                // South-east, including due east: a zero latDiff makes the ratio infinite, atan
                // gives 90°, and 180−90 yields 90.
                val tan = Math.atan(lngDiff / latDiff)
                val toDegrees = Math.toDegrees(tan)
                (90 - toDegrees + 90).toFloat()
            } else if ((start.latitude >= end.latitude) && (start.longitude >= end.longitude)) { // 左下
                // South-west: 180 plus the angle, so 45° gives 225.
                val tan = Math.atan(lngDiff / latDiff)
                val toDegrees = Math.toDegrees(tan)
                (180 + toDegrees).toFloat()
            } else if ((start.latitude < end.latitude) && (start.longitude >= end.longitude)) { // 左上
                // North-west: 360 minus the angle, so 45° gives 315.
                val tan = Math.atan(lngDiff / latDiff)
                val toDegrees = Math.toDegrees(tan)
                (90 - toDegrees + 270).toFloat()
            } else {
                -1f // 错误值
            }
        Log.d(TAG, "getRotation: $rotation")
        return rotation
    }

    fun animateCameraToBoundBox(map: GoogleMap?, positions: List<Position>?) {
        // A null list throws through !!, a null map skips the camera move, and an empty list does
        // nothing.
        if (positions!!.isNotEmpty()) {
            if (positions.size > 1) {
                val builder = LatLngBounds.builder()
                for (p in positions) {
                    builder.include(LatLng(p.latitude, p.longitude))
                }
                map?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200))
            }
            if (positions.size == 1) {
                // A single point has no area to fit, so the camera centres on it at zoom 15
                // instead.
                map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            positions[0].latitude,
                            positions[0].longitude
                        ), 15f
                    )
                )
            }
        }
    }

    fun moveCameraToBoundBox(map: GoogleMap?, positions: List<Position>?) {
        if (positions!!.isNotEmpty()) {
            val builder = LatLngBounds.builder()
            for (p in positions) {
                builder.include(LatLng(p.latitude, p.longitude))
            }
            // Unlike animateCameraToBoundBox, a single position still goes through bounds here,
            // giving a zero-size box, and the padding is 300 px.
            map?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300))
        }
    }
}
