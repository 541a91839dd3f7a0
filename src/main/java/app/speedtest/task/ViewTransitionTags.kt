package app.speedtest.task

import androidx.constraintlayout.motion.widget.ViewTransition

/*
 * The tag ids a ViewTransition sets and clears on the views it moves (its "setsTag" and
 * "clearsTag" attributes, -1 when unset). The library keeps them in private fields, so they are
 * read by reflection for SpeedTestTask's type 0.
 */

private val setsTagField = ViewTransition::class.java.getDeclaredField("mSetsTag").apply { isAccessible = true }
private val clearsTagField = ViewTransition::class.java.getDeclaredField("mClearsTag").apply { isAccessible = true }

/** Tag id stamped with System.nanoTime() on each moved view (mSetsTag). */
internal val ViewTransition.setsTag: Int
    get() = setsTagField.getInt(this)

/** Tag id cleared on each moved view (mClearsTag). */
internal val ViewTransition.clearsTag: Int
    get() = clearsTagField.getInt(this)
