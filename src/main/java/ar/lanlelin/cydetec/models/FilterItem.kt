package ar.lanlelin.cydetec.models

import android.graphics.Bitmap

/** One entry of a glitch list: its name, its thumbnail (replaced once rendered) and its filter. */
class FilterItem(@JvmField val name: String, @JvmField var bitmap: Bitmap, @JvmField val filter: j.a.a.a.a.g.c_2)
