/*
 * Enumerates map display modes; Serializable lets values go wherever Java serialization is
 * required.
 */
package com.brirovio.mybook.place

import java.io.Serializable

enum class MapType : Serializable {
    NORMAL,
    HYBRID,
    SATELLITE,
    TERRAIN,
    NONE
}
