/*
 * Declares a three-valued enum whose constants are None, Write and Edit.
 */
package com.renrito.review3.write

enum class Type {
    None,
    Write,
    Edit
}
