// Stand-ins for the serialization library's object serializer and plugin-generated descriptor, whose
// fields the library keeps private.
package B6

import kotlinx.serialization.descriptors.SerialDescriptor

class ObjectSerializer(val annotations: List<Annotation>)

/**
 * The library's descriptor is built from a serial name and element count and gets its names
 * through addElement. This stub takes finished lists and does not implement SerialDescriptor.
 */
class PluginGeneratedSerialDescriptor(val names: List<String>, private val elements: List<SerialDescriptor>) {
    fun getElementDescriptor(index: Int) = elements[index]
}
