/*
 * Gathers static helpers, marked @JvmStatic so Java can call them without going through the
 * object's instance. Each helper wraps a short, fixed sequence of steps: string concatenation and
 * StringBuilder chains, Kotlin Intrinsics null checks, small integer and floating-point formulas,
 * Parcel reads and writes, map and list bookkeeping, a canvas restore and text colouring. The
 * object holds no state, so each result depends only on the arguments and on what the helper does
 * to the objects passed in. Helpers that take a builder append to that same builder, so the caller
 * sees the added text afterwards.
 */
package app.helpers

import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.gms.dynamic.IObjectWrapper

import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker


object CodeHelpers {
    @JvmStatic
    fun concatLong(prefix: String, value: Long): String = prefix + value

    /**
     * Reads one item through the creator at the parcel's current position, which moves that
     * position on, and appends the item to target. The result is nextIndex + consumedBytes, for
     * example 4 + 8 = 12.
     */
    @JvmStatic
    fun addParcelItem(creator: Parcelable.Creator<*>, source: Parcel, target: ArrayList<Any?>, nextIndex: Int, consumedBytes: Int): Int {
        target.add(creator.createFromParcel(source))
        return nextIndex + consumedBytes
    }

    @JvmStatic
    fun concatUri(prefix: String, source: Uri): String = prefix + source

    /**
     * Checks the three pairs in order, so when several values are null the error names the first
     * null one. Each name goes only into the exception message.
     */
    @JvmStatic
    fun checkNotNullPairs(valueA: String?, nameA: String, valueB: String?, nameB: String, valueC: String?, nameC: String): Unit {
        Intrinsics.checkNotNullParameter(valueA, nameA)
        Intrinsics.checkNotNullParameter(valueB, nameB)
        Intrinsics.checkNotNullParameter(valueC, nameC)
    }

    @JvmStatic
    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String = prefix + fragment + suffix

    @JvmStatic
    fun appendStringCharString(builder: StringBuilder, prefix: String, separator: Char, suffix: String): Unit {
        builder.append(prefix).append(separator).append(suffix)
    }

    /**
     * A null value is added as the text "null".
     */
    @JvmStatic
    fun concatObject(prefix: String, value: Any?): String = prefix + value

    @JvmStatic
    fun appendStringLongString(builder: StringBuilder, prefix: String, value: Long, suffix: String): Unit {
        builder.append(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun concatStrings(prefix: String, suffix: String): String = prefix + suffix

    /**
     * The message stays in the builder after logging, so a later call on the same builder will log
     * it again.
     */
    @JvmStatic
    fun logBuilderWarning(builder: StringBuilder, message: String, tag: String): Unit {
        Log.w(tag, builder.append(message).toString())
    }

    @JvmStatic
    fun concatThreeStrings(first: String, second: String, third: String): String = first + second + third

    @JvmStatic
    fun appendThreeStrings(builder: StringBuilder, first: String, second: String, third: String): Unit {
        builder.append(first).append(second).append(third)
    }

    /**
     * toString returns the whole builder, including any text it held before this call, not just
     * the two appended parts.
     */
    @JvmStatic
    fun appendIntCharToString(builder: StringBuilder, value: Int, suffix: Char): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendFourStrings(builder: StringBuilder, first: String, second: String, third: String, fourth: String): Unit {
        builder.append(first).append(second).append(third).append(fourth)
    }

    @JvmStatic
    fun appendIntStringToString(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /**
     * The set ignores duplicates, so it grows by anywhere from zero to four entries.
     */
    @JvmStatic
    fun addFourToSet(target: HashSet<String>, first: String, second: String, third: String, fourth: String): Unit {
        target.add(first)
        target.add(second)
        target.add(third)
        target.add(fourth)
    }

    /**
     * For (3, 4, 5, 10) the result is 10 + 12 + 5 = 27. Int overflow wraps around without an
     * error.
     */
    @JvmStatic
    fun multiplyAdd(multiplicand: Int, multiplier: Int, addend: Int, base: Int): Int =
        base + multiplicand * multiplier + addend


    @JvmStatic
    fun appendLongStringToString(builder: StringBuilder, value: Long, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /**
     * The field reads its bit or bits out of flags. The null check names expression in its message
     * if the boxed result is null.
     */
    @JvmStatic
    fun getBooleanFlag(flagField: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
        val value = flagField.get(flags)
        Intrinsics.checkNotNullExpressionValue(value, expression)
        return value
    }

    /**
     * A null value is appended as "null".
     */
    @JvmStatic
    fun appendObjectString(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    // A null text counts as "null", as with String.valueOf
    @JvmStatic
    fun stringLengthPlus(text: String?, suffixLength: Int): Int = text.toString().length + suffixLength

    @JvmStatic
    fun appendStringCharCast(builder: StringBuilder, prefix: String, separator: Char): String =
        builder.append(prefix).append(separator).toString()

    @JvmStatic
    fun appendStringChar(builder: StringBuilder, prefix: String, separator: Char): String =
        builder.append(prefix).append(separator).toString()

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, prefix: String, suffix: String): String =
        builder.append(prefix).append(suffix).toString()

    @JvmStatic
    fun appendThreeStringsBuild(builder: StringBuilder, first: String, second: String, third: String): String =
        builder.append(first).append(second).append(third).toString()

    @JvmStatic
    fun appendFourStringsBuild(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String =
        builder.append(first).append(second).append(third).append(fourth).toString()

    /**
     * The list is appended through its toString, such as "[1, 2]", followed by the separator.
     */
    @JvmStatic
    fun appendListChar(builder: StringBuilder, list: List<Any?>, separator: Char): String =
        builder.append(list).append(separator).toString()

    @JvmStatic
    fun appendBooleanChar(builder: StringBuilder, value: Boolean, separator: Char): String =
        builder.append(value).append(separator).toString()

    /**
     * copyOf cuts args down to length or pads them with nulls. With three args and length 2 only
     * the first two can be formatted; with length 4 a trailing null is passed. Kotlin's format
     * then calls String.format with the default locale.
     */
    @JvmStatic
    fun formatArgs(args: Array<Any?>, length: Int, format: String, expression: String): String {
        val trimmedArgs = args.copyOf(length)
        val formatted = format.format(*trimmedArgs)
        Intrinsics.checkNotNullExpressionValue(formatted, expression)
        return formatted
    }

    /**
     * The multiplication comes before the truncating integer division. For (7, 3, 2, 1) the result
     * is 1 + 21 / 2 = 11. A zero divisor throws ArithmeticException.
     */
    @JvmStatic
    fun multiplyDivideAdd(multiplicand: Int, multiplier: Int, divisor: Int, addend: Int): Int =
        addend + multiplicand * multiplier / divisor

    /**
     * StringBuffer is the synchronized counterpart of StringBuilder.
     */
    @JvmStatic
    fun newStringBuffer(initial: String): StringBuffer = StringBuffer().append(initial)

    @JvmStatic
    fun newBuilderChar(value: Char): StringBuilder = StringBuilder().append(value)

    /**
     * capacity only sets the initial buffer size, and the builder grows if the text is longer.
     */
    @JvmStatic
    fun newBuilderMixed(capacity: Int, first: String, second: Int, third: String, fourth: Int): StringBuilder {
        return StringBuilder(capacity)
            .append(first)
            .append(second)
            .append(third)
            .append(fourth)
    }

    @JvmStatic
    fun newBuilderFourStrings(capacity: Int, first: String, second: String, third: String, fourth: String): StringBuilder {
        return StringBuilder(capacity)
            .append(first)
            .append(second)
            .append(third)
            .append(fourth)
    }

    @JvmStatic
    fun newBuilderString(value: String): StringBuilder = StringBuilder().append(value)

    @JvmStatic
    fun newBuilderStringIntString(prefix: String, value: Int, suffix: String): StringBuilder {
        return StringBuilder().append(prefix).append(value).append(suffix)
    }

    /**
     * The angle is in radians. With angle 0, scale 2 and bias 5 the result is 5 − 1·2 = 3.
     */
    @JvmStatic
    fun cosineSubtract(angle: Double, scale: Double, bias: Double): Double = bias - kotlin.math.cos(angle) * scale

    @JvmStatic
    fun newBuilderFiveMixed(first: String, second: Int, third: String, fourth: Int, fifth: String): StringBuilder {
        return StringBuilder()
            .append(first)
            .append(second)
            .append(third)
            .append(fourth)
            .append(fifth)
    }

    /**
     * With angle π/2, scale 2 and bias 1 the result is 1·2 + 1 = 3.
     */
    @JvmStatic
    fun sineAdd(angle: Double, scale: Double, bias: Double): Double = kotlin.math.sin(angle) * scale + bias

    /**
     * The builder starts out holding initial, with room for its length plus 16 more characters.
     */
    @JvmStatic
    fun newBuilderWithInitial(initial: String, value: String): StringBuilder {
        return StringBuilder(initial).append(value)
    }

    /**
     * Int overflow in the addition or the product wraps around without an error.
     */
    @JvmStatic
    fun hashCodeScale(text: String, delta: Int, multiplier: Int): Int = multiplier * (text.hashCode() + delta)

    @JvmStatic
    fun newBuilderTwoStrings(first: String, second: String): StringBuilder = StringBuilder().append(first).append(second)

    /**
     * endInclusive is the last value in the range, so 1..5 with delta 1 gives 6.
     */
    @JvmStatic
    fun endInclusivePlus(range: IntRange, delta: Int): Int = range.endInclusive + delta

    @JvmStatic
    fun newBuilderThreeStrings(first: String, second: String, third: String): StringBuilder {
        return StringBuilder().append(first).append(second).append(third)
    }

    @JvmStatic
    fun bundleWithString(key: String, value: String): Bundle {
        return Bundle().apply { putString(key, value) }
    }

    /**
     * The division comes first and truncates. For (7, 2, 3, 1) the result is 1 + 3·3 = 10.
     */
    @JvmStatic
    fun divideMultiplyAdd(dividend: Int, divisor: Int, multiplier: Int, addend: Int): Int =
        addend + dividend / divisor * multiplier

    /**
     * The layout is inflated with host's context, not parent's. When attachToRoot is true,
     * LayoutInflater returns parent instead of the new view.
     */
    @JvmStatic
    fun inflateView(host: ViewGroup, layoutRes: Int, parent: ViewGroup, attachToRoot: Boolean, expression: String): View {
        val view = LayoutInflater.from(host.context).inflate(layoutRes, parent, attachToRoot)
        Intrinsics.checkNotNullExpressionValue(view, expression)
        return view
    }

    /**
     * marker is appended through its toString.
     */
    @JvmStatic
    fun newBuilderWithMarker(first: String, marker: SimpleTypeMarker, last: String): StringBuilder {
        return StringBuilder().append(first).append(marker).append(last)
    }

    /**
     * The parcel is recycled after the binder is read, so the caller must not touch it again.
     */
    @JvmStatic
    fun readBinderWrapper(parcel: Parcel): IObjectWrapper {
        val binder = parcel.readStrongBinder()
        val wrapper = IObjectWrapper.Stub.asInterface(binder)
        parcel.recycle()
        return wrapper
    }

    /**
     * target replaces any list already stored under key. The returned list is new and holds entry
     * as its only element.
     */
    @JvmStatic
    fun putListAndCreate(key: Int, map: HashMap<Int, ArrayList<Any?>>, target: ArrayList<Any?>, capacity: Int, entry: String): ArrayList<Any?> {
        map.put(key, target)
        return ArrayList<Any?>(capacity).apply { add(entry) }
    }


    /**
     * entry goes into target, while value, not target, is stored under key. The returned list is
     * new and empty.
     */
    @JvmStatic
    fun addAndPutNewList(target: ArrayList<Any?>, entry: String, key: Int, map: HashMap<Int, ArrayList<Any?>>, value: ArrayList<Any?>, capacity: Int): ArrayList<Any?> {
        target.add(entry)
        map.put(key, value)
        return ArrayList(capacity)
    }


    /**
     * Any existing list under key is replaced. The returned list is the same object the map holds,
     * so items added to it show up in the map.
     */
    @JvmStatic
    fun putNewListInMap(map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
        return ArrayList<Any?>().also { map.put(key, it) }
    }

    /**
     * An index outside the text throws before mapper runs.
     */
    @JvmStatic
    fun mapCharAt(text: CharSequence, index: Int, mapper: (Char) -> Any?): Any? = mapper(text[index])

    /**
     * Works like putNewListInMap for any mutable map: it replaces the current entry and returns
     * the stored list.
     */
    @JvmStatic
    fun putNewListIntoMap(map: MutableMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
        return ArrayList<Any?>().also { map.put(key, it) }
    }

    @JvmStatic
    fun buildStringInts(capacity: Int, prefix: String, suffix: Int): String =
        StringBuilder(capacity).append(prefix).append(suffix).toString()

    /**
     * Writes flags and then the item count. The caller then writes each item from the iterator, so
     * a reader meets the header, the count and the items in that order.
     */
    @JvmStatic
    fun writeSizeAndIterate(destination: Parcel, flags: Int, values: List<Any?>): Iterator<Any?> {
        destination.writeInt(flags)
        destination.writeInt(values.size)
        return values.iterator()
    }

    @JvmStatic
    fun buildStringAroundInt(capacity: Int, first: String, second: Int, third: String): String =
        StringBuilder(capacity).append(first).append(second).append(third).toString()


    /**
     * The offset is added in place of the start value. With end 10, start 2, fraction 0.5 and
     * offset 2 the result is 8·0.5 + 2 = 6.
     */
    @JvmStatic
    fun lerpFloat(endValue: Float, startValue: Float, fraction: Float, offset: Float): Float {
        return (endValue - startValue) * fraction + offset
    }

    /**
     * Only canvas and saveCount are used. The canvas goes back to its state at the time save()
     * returned saveCount, dropping every save made after it.
     */
    @JvmStatic
    fun restoreCanvasFinally(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int): Unit {
        canvas.restoreToCount(saveCount)
    }

    @JvmStatic
    fun buildStringFive(capacity: Int, prefix: String, middle: Int, suffix: String, extra: Int): String =
        StringBuilder(capacity).append(prefix).append(middle).append(suffix).append(extra).toString()

    /**
     * A separate string is built with the given capacity and then appended as a whole to builder.
     */
    @JvmStatic
    fun appendBuiltString(capacity: Int, prefix: String, middle: Int, suffix: String, builder: StringBuilder): Unit {
        builder.append(StringBuilder(capacity).append(prefix).append(middle).append(suffix).toString())
    }

    @JvmStatic
    fun buildStringTwo(capacity: Int, prefix: String, suffix: String): String =
        StringBuilder(capacity).append(prefix).append(suffix).toString()

    @JvmStatic
    fun appendBuiltStringThree(capacity: Int, prefix: String, middle: String, suffix: String, builder: StringBuilder): Unit {
        builder.append(StringBuilder(capacity).append(prefix).append(middle).append(suffix).toString())
    }

    @JvmStatic
    fun buildStringThree(capacity: Int, prefix: String, middle: String, suffix: String): String =
        StringBuilder(capacity).append(prefix).append(middle).append(suffix).toString()

    /**
     * The returned sum does not depend on the appended text; for example, left 3 and right 4 give
     * 7.
     */
    @JvmStatic
    fun appendBuiltAndSum(capacity: Int, prefix: String, middle: String, suffix: String, builder: StringBuilder, left: Int, right: Int): Int {
        builder.append(StringBuilder(capacity).append(prefix).append(middle).append(suffix).toString())
        return left + right
    }

    @JvmStatic
    fun buildStringFour(capacity: Int, prefix: String, middle: String, suffix: String, extra: String): String =
        StringBuilder(capacity).append(prefix).append(middle).append(suffix).append(extra).toString()


    /**
     * Integer.toHexString writes lowercase digits with no prefix, and negative numbers appear in
     * two's complement, so 255 gives "ff" and −1 gives "ffffffff".
     */
    @JvmStatic
    fun appendHexString(value: Int, builder: StringBuilder, suffix: String): String =
        builder.append(Integer.toHexString(value)).append(suffix).toString()

    /**
     * Writes the header and then 1 for true or 0 for false. A null value throws
     * NullPointerException after the header has already been written.
     */
    @JvmStatic
    fun writeBoolean(destination: Parcel, header: Int, value: Boolean?): Unit {
        destination.writeInt(header)
        destination.writeInt(if (value!!) 1 else 0)
    }

    /**
     * getName gives the binary name, so a nested class appears as "java.util.Map$Entry".
     */
    @JvmStatic
    fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String): String =
        builder.append(type.getName()).append(suffix).toString()

    /**
     * Writes the header and then the value. A null value throws after the header has already been
     * written.
     */
    @JvmStatic
    fun writeInteger(destination: Parcel, header: Int, value: Int?): Unit {
        destination.writeInt(header)
        destination.writeInt(value!!)
    }

    /**
     * getSimpleName drops the package and any enclosing class, so Map.Entry appears as "Entry".
     */
    @JvmStatic
    fun appendClassSimpleName(type: Class<*>, builder: StringBuilder, suffix: String): String =
        builder.append(type.getSimpleName()).append(suffix).toString()


    @JvmStatic
    fun concatInt(prefix: String, value: Int): String = prefix + value


    /**
     * The end index is length + offset, so offset is zero or negative. For "abcdef" with offset −2
     * and start 1 the result is substring(1, 4) = "bcd".
     */
    @JvmStatic
    fun substringOffset(text: String, offset: Int, start: Int): String = text.substring(start, text.length + offset)


    /**
     * For "abcdef" with trimEnd 1 and trimStart 2 the result is substring(2, 5) = "cde". Bounds
     * that cross or leave the text throw StringIndexOutOfBoundsException.
     */
    @JvmStatic
    fun substringTrim(text: String, trimEnd: Int, trimStart: Int): String = text.substring(trimStart, text.length - trimEnd)

    /**
     * The null check applies to view, while the colour is applied to target. If view is null, the
     * call throws before any colour is set.
     */
    @JvmStatic
    fun applyTextColorInt(view: MTextView?, expression: String, color: Int, target: MTextView): Unit {
        Intrinsics.checkNotNullExpressionValue(view, expression)
        applyTextColor(target, color)
    }

    @JvmStatic
    fun multiplySubtract(minuend: Int, subtrahend: Int, factor: Int, addend: Int): Int =
        addend + (minuend - subtrahend) * factor

    /**
     * Same as applyTextColorInt, but the colour is taken from params.textBlackColor.
     */
    @JvmStatic
    fun applyTextBlackColor(view: MTextView?, expression: String, params: UiParams, target: MTextView): Unit {
        Intrinsics.checkNotNullExpressionValue(view, expression)
        applyTextColor(target, params.textBlackColor)
    }

    @JvmStatic
    fun concatStringIntString(prefix: String, value: Int, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun appendClassNameOnly(type: Class<*>, builder: StringBuilder, suffix: String): Unit {
        builder.append(type.getName()).append(suffix)
    }

    @JvmStatic
    fun concatStringIntStringInt(prefix: String, value: Int, suffix: String, trailingNumber: Int): String =
        prefix + value + suffix + trailingNumber

    /**
     * The maps are keyed by binary class name, and existing entries are overwritten. If both
     * classes are the same, secondValue wins.
     */
    @JvmStatic
    fun putClassNames(firstClass: Class<*>, map: HashMap<String, String>, firstValue: String, secondClass: Class<*>, secondValue: String): Unit {
        map.put(firstClass.getName(), firstValue)
        map.put(secondClass.getName(), secondValue)
    }
}
