// Stand-in for Dp and dp of the pre-release Compose androidx.ui.unit (2020 dev builds), which no
// registry serves: a density-independent length in dp, holding its value.
package androidx.ui.unit

@JvmInline
value class Dp(val value: Float) {
    constructor(value: Int) : this(value.toFloat())
}

/** This Int as a length in dp. */
val Int.dp: Dp get() = Dp(this.toFloat())
