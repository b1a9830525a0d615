package app.ad

import android.content.Context
import app.cell.StickyCellAdapter

/**
 * The home list's popular-search cell type: while one is attached, HomeChildAttachListener lets the
 * popular searches scroll (WPickStateHolder.blockScroll). No list of this version adds one.
 */
abstract class PopularSearchCell(context: Context?) : StickyCellAdapter(context)
