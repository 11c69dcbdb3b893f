// Stand-in for the serialization library's descriptor implementation, whose fields the library keeps private.
package z6

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Only element names and descriptors are kept, while the library's SerialDescriptorImpl also holds
 * a serial name, kind and annotations and implements SerialDescriptor.
 */
class SerialDescriptorImpl(val elementNames: List<String>, val elementDescriptors: List<SerialDescriptor>)
