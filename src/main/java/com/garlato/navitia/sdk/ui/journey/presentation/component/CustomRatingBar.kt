/*
 * A read-only rating bar whose star images are redrawn as rounded, bitmap-tiled shapes, tinted
 * grey for the empty track and with a rating color for the fill. At construction the inherited
 * progress drawable is rebuilt recursively by toRoundedDrawable, which also stores the first star
 * bitmap it meets. onMeasure then uses that bitmap's width to size the view to exactly numStars
 * stars.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import androidx.appcompat.widget.AppCompatRatingBar
import com.garlato.navitia.sdk.engine.design.R
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat

class CustomRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    /**
     * The first bitmap met while rebuilding the drawable; while it is null, onMeasure keeps the
     * width from super.
     */
    private var starBitmap: Bitmap? = null

    init {
        setIsIndicator(true)

        // Logique pour gérer la taille et la couleur
        // progressDrawable conserve les informations de la vue grâce au wrapper
        val rawProgress = progressDrawable
        val progressDrawable = toRoundedDrawable(rawProgress, false) as LayerDrawable

        // gris pour le background
        progressDrawable.findDrawableByLayerId(android.R.id.background).apply {
            tint(context.getColorCompat(R.color.navitia_gray_cc))
        }
        // couleur de notation pour la progression
        progressDrawable.findDrawableByLayerId(android.R.id.progress).apply {
            tint(context.getColorCompat(com.garlato.navitia.sdk.ui.journey.R.color.navitia_journey_rating_start))
        }
        setProgressDrawable(progressDrawable)
    }

    /**
     * Convertir un BitmapDrawable en ShapeDrawable avec des coins arrondis à 5 px
     */
    @SuppressLint("RestrictedApi")
    private fun toRoundedDrawable(drawable: Drawable, clip: Boolean): Drawable {
        // Wrappers keep their own state, so only the inner drawable is replaced and the same
        // wrapper is returned.
        if (drawable is DrawableWrapperCompat) {
            drawable.apply {
                this.drawable?.let {
                    this.drawable = toRoundedDrawable(it, clip)
                }
            }
            return drawable
        }
        if (drawable is LayerDrawable) {
            val numberOfLayers: Int = drawable.numberOfLayers
            val drawablesArray: Array<Drawable?> = arrayOfNulls<Drawable>(numberOfLayers)
            // Each layer is rebuilt; progress and secondary progress layers are clipped so they
            // fill by level, while the background stays whole.
            for (i in 0 until numberOfLayers) {
                val id = drawable.getId(i)
                drawablesArray[i] = toRoundedDrawable(
                    drawable.getDrawable(i),
                    id == android.R.id.progress || id == android.R.id.secondaryProgress
                )
            }
            // A new LayerDrawable does not carry the layer ids over, so they are copied back; the
            // findDrawableByLayerId calls in init depend on them.
            return LayerDrawable(drawablesArray).apply {
                for (i in 0 until numberOfLayers) {
                    this.setId(i, drawable.getId(i))
                }
            }
        }
        if (drawable is BitmapDrawable) {
            val tileBitmap = drawable.bitmap
            // Only the first bitmap is kept, so the measured width comes from the first layer
            // visited.
            if (starBitmap == null) {
                starBitmap = tileBitmap
            }
            // Eight radii give each of the four corners an x and y radius of 5 pixels.
            val shapeDrawable = ShapeDrawable(RoundRectShape(floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f), null, null))
            // REPEAT tiles the star horizontally, so one bitmap draws every star across the width;
            // CLAMP extends the edge pixels vertically.
            shapeDrawable.paint.shader = BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            shapeDrawable.paint.colorFilter = drawable.paint.colorFilter
            // A START-anchored horizontal ClipDrawable shows only the fraction given by its level,
            // e.g. a rating of 3 out of 5 shows the left 60 percent.
            return if (clip) ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL) else shapeDrawable
        }
        // Les autres drawables sont rendus dans un bitmap puis convertis
        val bitmap = Bitmap.createBitmap(
            /* width = */ drawable.intrinsicWidth,
            /* height = */ drawable.intrinsicHeight,
            /* config = */ Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        // Other drawables are rasterized at their intrinsic size and passed back through the
        // BitmapDrawable branch above.
        return toRoundedDrawable(BitmapDrawable(resources, bitmap), clip)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (starBitmap != null) {
            // Example: a 48-pixel star bitmap and numStars 5 ask for 240 pixels, which
            // resolveSizeAndState fits to the width spec; the height stays as super measured it.
            val width = starBitmap!!.width * numStars
            setMeasuredDimension(
                View.resolveSizeAndState(width, widthMeasureSpec, 0),
                measuredHeight
            )
        }
    }
}
