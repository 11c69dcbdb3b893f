package app.callback

import B6.*
import com.app.reelshort.Model.*
import org.junit.Assert.*
import org.junit.Test
import z6.*

fun call(target: Any?, case: Int, receiver: Any?) = CallbackDispatcher(target, case)(receiver)
val series = listOf(CommonInfo("s1", "Lost Heir"), CommonInfo("s2", "Night Bride"))

class LibraryCasesTest {
    @Test fun descriptors() {
        val string = g0_2.b
        val builder = a_2()
        call(x_2(listOf(Deprecated("old"))), 0, builder)
        assertEquals(listOf(Deprecated("old")), builder.b)
        assertEquals("b: kotlin.String", call(V_2(listOf("a", "b"), listOf(string, string)), 1, 1))
        assertEquals("f: kotlin.String", call(h_2("C", i_2.b, listOf("f"), listOf(string)), -1, 0))
        call(x6.d(kotlin.jvm.internal.e_2(String::class.java)), 14, builder)
        val value = builder.descriptors[1] as h_2
        assertEquals(listOf("type", "value"), builder.names)
        assertEquals(listOf(string, "kotlinx.serialization.Polymorphic<String>", i_2.b, emptyList<Any>()), listOf(builder.descriptors[0], value.a(), value.kind, builder.b))
    }

    @Test fun selfReferencesPrintAsText() {
        val list = ArrayList<Any>()
        val map = HashMap<Any, Any>()
        assertEquals(listOf("(this Collection)", "1"), listOf(call(list, 2, list), call(list, 2, 1)))
        assertEquals(listOf("(this Map)=1", "a=(this Map)"), listOf(mapOf(map to 1), mapOf("a" to map)).map { call(map, 3, it.entries.first()) })
    }

    @Test fun sameIdAndBlock() {
        assertEquals(listOf(true, false, 42), listOf(call(series[0], 12, CommonInfo("s1", "B")), call(series[0], 12, series[1]), call({ 42 }, 13, null)))
    }
}
