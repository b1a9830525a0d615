/*
 * Groups standalone helpers on a companion object, each marked @JvmStatic so that Java callers
 * reach them as static methods of d_2. They cover null checks that delegate to Kotlin's Intrinsics
 * and name the offending value with a passed string, StringBuilder joins, Parcel writes of a flag
 * followed by a value, bulk HashMap puts, and thin wrappers over ActionEventBuilder, LogCode and
 * Log.w. No method calls another, so callers can use them in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.exoplayer2.extractor

import analytics.event.ActionEventBuilder
import app.analytics.customlog.LogCode
import kotlin.jvm.internal.Intrinsics

import android.net.Uri
import android.os.Parcel

import com.google.android.exoplayer2.util.Log


/**
 * Static helpers that app code calls (action events, LogCode fields, string joins, parcel writes,
 * map puts); this class holds no state.
 */
class d_2 {
    companion object {
        @JvmStatic
        fun unsupportedOperation(
            uri: Uri?,
            str: String?
        ): UnsupportedOperationException {
            // Throws if uri is null, naming str in the message; otherwise the new exception is
            // returned for the caller to throw, not thrown here.
            Intrinsics.checkNotNullParameter(uri, str)
            return UnsupportedOperationException()
        }

        @JvmStatic
        fun formatChecked(
            args: Array<out Any?>,
            count: Int,
            format: String,
            valueDescription: String?
        ): String {
            // copyOf(count) truncates or pads with nulls: three args with count 2 passes only two,
            // while count 4 adds a null, which %s prints as null.
            val result = String.format(format, *args.copyOf(count))
            Intrinsics.checkNotNullExpressionValue(result, valueDescription)
            return result
        }

        @JvmStatic
        fun lengthOffset(
            s: String?,
            offset: Int
        ): Int {
            // A null s becomes the text null, so (null, 2) gives 6 and ("abc", 1) gives 4.
            return s.toString().length + offset
        }

        @JvmStatic
        fun writeFlagAndValue(parcel: Parcel, flag: Int, value: Int?) {
            // A reader must take the flag int first and then the value, in this order.
            parcel.writeInt(flag)
            // If value is null, flag has already been written, so the parcel is left holding a
            // partial record.
            parcel.writeInt(value!!)
        }

        @JvmStatic
        fun iteratorOfIterable(
            iterable: Iterable<*>?,
            allItems: String?,
            transform: ((Any?) -> CharSequence)?,
            separator: String?
        ): Iterator<*> {
            // Each check throws when its value is null and names it with the string that follows
            // it.
            Intrinsics.checkNotNullParameter(iterable, allItems)
            Intrinsics.checkNotNullParameter(transform, separator)
            return iterable!!.iterator()
        }

        @JvmStatic
        fun putFourMappings(
            v1: Int,
            target: HashMap<String, Int>,
            k1: String,
            v2: Int,
            k2: String,
            v3: Int,
            k4: String,
            v4: Int,
            k5: String
        ) {
            // k4 receives v3 and k5 receives v4; put overwrites, so when two keys are equal the
            // later value stays, for example k1 == k2 keeps v2.
            target.apply {
                put(k1, v1)
                put(k2, v2)
                put(k4, v3)
                put(k5, v4)
            }
        }

        @JvmStatic
        fun putFourMappingsAlt(
            v1: Int,
            target: HashMap<String, Int>,
            k1: String,
            v2: Int,
            k2: String,
            v3: Int,
            k4: String,
            v4: Int,
            k5: String
        ) {
            // Makes the same puts, in the same order, as putFourMappings.
            target.apply {
                put(k1, v1)
                put(k2, v2)
                put(k4, v3)
                put(k5, v4)
            }
        }

        @JvmStatic
        fun putNewList(
            container: LinkedHashMap<Any, ArrayList<Any>>,
            key: Any
        ): ArrayList<Any> {
            val newList = ArrayList<Any>()
            // Replaces any list already stored at key; LinkedHashMap keeps that key's original
            // place in iteration order, and the new empty list is returned.
            container[key] = newList
            return newList
        }

        @JvmStatic
        fun writeFlagAndValue(parcel: Parcel, flag: Int, value: Long?) {
            // Writes a 4-byte int flag, then an 8-byte long.
            parcel.writeInt(flag)
            parcel.writeLong(value!!)
        }

        @JvmStatic
        fun concatFour(
            a: String,
            b: String,
            c: String,
            d: String
        ): String {
            return a + b + c + d
        }

        @JvmStatic
        fun concatWithInt(
            bufferSize: Int,
            str1: String,
            number: Int
        ): String {
            // bufferSize only sets the starting capacity and does not change the text: (16, "id=",
            // 7) gives "id=7".
            var sb = StringBuilder(bufferSize)
            sb.append(str1)
            sb.append(number)
            val result = sb.toString()
            return result
        }

        @JvmStatic
        fun concatThree(
            size: Int,
            a: String,
            b: String,
            c: String
        ): String {
            // size is only the starting capacity, as in concatWithInt.
            val sb = StringBuilder(size)
            sb.append(a)
            sb.append(b)
            sb.append(c)
            val result = sb.toString()
            return result
        }

        @JvmStatic
        fun concatLong(
            baseStr: String,
            longValue: Long
        ): String {
            // ("t", 12L) gives "t12".
            return StringBuilder(baseStr).append(longValue).toString()
        }

        @JvmStatic
        fun actionEvent(
            category: String,
            action: String
        ): ActionEventBuilder {
            return ActionEventBuilder(category).addAction(action)
        }

        @JvmStatic
        fun concatTwo(
            size: Int,
            a: String,
            b: String
        ): String {
            var sb = StringBuilder(size)
            sb.append(a)
            sb.append(b)
            return sb.toString()
        }

        @JvmStatic
        fun actionEventWithLabel(
            category: String,
            action: String,
            label: String
        ): ActionEventBuilder {
            return ActionEventBuilder(category).addAction(action).addLabel(label)
        }

        @JvmStatic
        fun applyToCharAt(original: CharSequence, index: Int, action: (Char) -> Any?): Any? {
            // index must lie in 0 until original.length; the result of action is returned
            // unchanged.
            return action(original[index])
        }

        @JvmStatic
        fun setLogCode(codeAction: LogCode, page: String, slot: String, action: String) {
            // Mutates the passed LogCode in place and returns nothing.
            codeAction.page = page
            codeAction.slot = slot
            codeAction.action = action
        }

        @JvmStatic
        fun logWarning(prefix: String, message: String?, tag: String) {
            // A null message is appended as null, so ("err: ", null) logs "err: null".
            Log.w(tag, StringBuilder(prefix).append(message).toString())
        }
    }
}
